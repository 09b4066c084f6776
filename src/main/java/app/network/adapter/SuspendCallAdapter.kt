/*
 * Adapts a service call for a suspending caller. It gets a Call from callFactory and takes the
 * caller's continuation from the last argument. It then starts an await on that continuation and
 * returns either the result or COROUTINE_SUSPENDED. unitResponse chooses awaitUnit over await.
 */
package app.network.adapter

import http.CallFactory
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class SuspendCallAdapter(requestFactory: RequestFactory,
                         clientFactory: CallFactory,
                         responseConverter: ResponseConverter,
                         val callFactory: Get,
                         val unitResponse: Boolean) : DispatchRunnable(requestFactory, clientFactory, responseConverter) {

    override fun adapt(path: ServiceCall, args: Array<Any?>): Any? {
        @Suppress("UNCHECKED_CAST")
        val call = callFactory.invoke(path) as Call<Any>
        // the suspending caller's continuation is passed as the last argument
        @Suppress("UNCHECKED_CAST")
        val continuation = args[args.size - 1] as Continuation<Any?>
        return try {
            if (unitResponse) {
                @Suppress("UNCHECKED_CAST")
                val unitCall = call as Call<Unit?>
                suspend { unitCall.awaitUnit() }.startCoroutineUninterceptedOrReturn(continuation)
            } else {
                suspend { call.await() }.startCoroutineUninterceptedOrReturn(continuation)
            }
        } catch (e: VirtualMachineError) {
            throw e
        } catch (e: ThreadDeath) {
            throw e
        } catch (e: LinkageError) {
            throw e
        } catch (e: Throwable) {
            // The start call's return value is discarded and COROUTINE_SUSPENDED is returned, so
            // the caller treats this path as suspended and waits on the continuation.
            suspend { e.throwAfterSuspend() }.startCoroutineUninterceptedOrReturn(continuation)
            COROUTINE_SUSPENDED
        }
    }

}
