package app.flow

import app.flow2.FlowCollector
import coroutine.context.ConfigSource
import flowstate.StateFlowFactory
import kotlin.coroutines.Continuation
import predicate.ConditionChecker
import ref.ChangeFlag
import ref.MutableHolder

/**
 * What source, state and delegate hold depends on stage; each emit branch casts them to the types
 * it expects.
 */
class FlowCollectorAdapter(
    val source: Any?,
    val state: Any?,
    val delegate: Any?,
    val stage: Int
) : FlowCollector {

    constructor(collector: FlowCollector, source: ConfigSource) : this(
        source, StateFlowFactory.create(source), CoroutineLauncher(collector, null), 0
    )

    // The interface's Java form: the frame (ResumeContinuationC) re-enters with the continuation, and
    // each forward passes it on and returns what the receiver returns (it may be the suspend marker).
    override fun emit(value: Any?, continuation: Continuation<*>?): Any? {
        when (stage) {
            // Forward the value within the source's context
            0 -> return SimReceiver.receive(source as ConfigSource, value, state, delegate as CoroutineLauncher, continuation)
            // Skip values equal to the last one forwarded
            1 -> {
                val holder = state as MutableHolder
                val current = holder.value
                // UNSET means nothing has been forwarded yet, so the first value always passes.
                if (current === SimReceiver.UNSET || current != value) {
                    holder.value = value
                    return (delegate as FlowCollector).emit(value, continuation)
                }
            }
            // Drop values while the condition holds, then forward everything
            else -> {
                val flag = source as ChangeFlag
                if (flag.changed) {
                    return (state as FlowCollector).emit(value, continuation)
                } else if (!(delegate as ConditionChecker).check(value)) {
                    // Once a value fails the check, the flag stays set and later values bypass the
                    // check.
                    flag.changed = true
                    return (state as FlowCollector).emit(value, continuation)
                }
            }
        }
        return Unit
    }
}
