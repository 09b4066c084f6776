package app.state

import androidx.lifecycle.Observer
import app.observer.ObserverHandlers

/**
 * Hands each Result a request posts (see app.network.request) to the screen's handlers: the data
 * to onSuccess, the exception to onFailure. kind only tells a screen's observers apart.
 */
class ResultObserver<T>(val kind: Int, private val handlers: ObserverHandlers<T>) : Observer<Result<T>> {
    override fun onChanged(value: Result<T>) {
        value.fold({ handlers.onSuccess(it) }, { handlers.onFailure(it) })
    }
}
