package observer

import androidx.lifecycle.Observer
import result.ResultBuilder

/**
 * Hands a request's Result (see coroutine.launchRequest) to a ResultBuilder. The result posts
 * only the outcome, so onStart runs once here, when the screen starts observing, which is before
 * it launches the request.
 */
class ResultObserver<T>(private val builder: ResultBuilder<T>) : Observer<Result<T>> {
    init {
        builder.onStart()
    }

    override fun onChanged(value: Result<T>) {
        value.fold({ data ->
            if (data == null || (data is Collection<*> && data.isEmpty())) builder.onEmpty() else builder.onSuccess(data)
        }, { builder.onFailed(it) })
    }
}
