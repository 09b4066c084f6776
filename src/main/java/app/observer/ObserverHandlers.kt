package app.observer

/**
 * What a screen does with a request's outcome. Both start as no-ops, so a screen sets only the
 * one it cares about. kind only tells the screen's handler sets apart.
 */
class ObserverHandlers<T>(val kind: Int) {
    var onSuccess: (T) -> Unit = {}
    var onFailure: (Throwable) -> Unit = {}
}
