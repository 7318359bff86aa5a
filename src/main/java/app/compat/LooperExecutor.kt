package app.compat

import android.os.Handler
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

/**
 * Executor that runs each command on [handler]'s looper (the main thread for a main-looper handler), used where
 * Context.getMainExecutor is not available (below API 28). [kind] 0 is the only form the launcher builds.
 */
class LooperExecutor(val handler: Handler, val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        if (!handler.post(command)) {
            throw RejectedExecutionException("$handler is shutting down")
        }
    }
}
