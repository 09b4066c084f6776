package app.fetch;

import java.util.concurrent.Executor;

/**
 * The thread a fetch result is delivered on.
 */
public interface CallbackExecutor extends Executor {
}
