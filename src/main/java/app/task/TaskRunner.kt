package app.task

/**
 * Runs a transform over the data it holds and keeps what the transform returns. BaseScreen's
 * runAllSuspend hands back the data unchanged and uses the call only to collect its work first.
 */
interface TaskRunner {
    suspend fun execute(transform: suspend (Any?) -> Any?): Any?
}
