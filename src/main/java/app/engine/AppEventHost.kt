package app.engine

import android.util.Log
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Target of DispatchReceiver branch 6, which answers the measurement broadcasts (batches and
 * triggers available). It gives the receiver a logger, the flags and a dispatcher for the work the
 * broadcast starts. No flag is on unless set, so by default the broadcasts only get logged.
 */
class AppEventHost {
    val logger = EventLogger()
    val config = Config()
    val dispatcher = Dispatcher()

    class LogChannel(private val priority: Int) {
        fun log(message: String) {
            Log.println(priority, "AppEventHost", message)
        }
    }

    class EventLogger {
        val errorLog = LogChannel(Log.ERROR)
        val debugLog = LogChannel(Log.DEBUG)
    }

    class Config {
        // Flags switched on, as "flag" or "scope:flag"; empty, so every flag is off.
        val enabled: MutableSet<String> = java.util.Collections.synchronizedSet(HashSet())

        // scope names an app the flag is asked for; null asks for the flag as a whole.
        fun isEnabled(scope: String?, flag: String): Boolean =
            enabled.contains(flag) || (scope != null && enabled.contains("$scope:$flag"))
    }

    /** Runs the dispatched work off the main thread, one task at a time. */
    class Dispatcher {
        private val executor: Executor = Executors.newSingleThreadExecutor()

        fun dispatch(task: Runnable) {
            executor.execute(task)
        }
    }

    companion object {
        // The parts are made with the host; a missing one means the host was not set up.
        @JvmStatic
        fun requireInitialized(part: Any?) {
            if (part == null) {
                throw IllegalStateException("Component not created")
            }
        }
    }
}
