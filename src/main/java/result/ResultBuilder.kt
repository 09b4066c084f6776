package result

/**
 * What a screen does with each step of a request (see observer.ResultObserver). All start as
 * no-ops, so a screen sets only the ones it needs.
 */
class ResultBuilder<T> {
    /** Before the result arrives. */
    var onStart: () -> Unit = {}
    /** With data that is not null or an empty collection. */
    var onSuccess: (T) -> Unit = {}
    /** With no data: null or an empty collection. */
    var onEmpty: () -> Unit = {}
    /** With the failure. */
    var onFailed: (Throwable) -> Unit = {}
}
