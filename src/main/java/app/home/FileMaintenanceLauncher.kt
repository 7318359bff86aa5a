package app.home

import com.fensanor.launcher.launcherOS.BaseLibActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CoroutineScope

class FileMaintenanceLauncher(val kind: Int, val path: String, val activity: BaseLibActivity) : suspend (CoroutineScope) -> Any? {

    /** Coroutine block that deletes the stored files whose names do not match [path] (FileMaintenanceTask state 0). */
    constructor(activity: BaseLibActivity, path: String, completion: Any?) : this(0, path, activity)

    /** Coroutine block that sets the wallpaper from the file at [path] (state 1). */
    constructor(path: String, activity: BaseLibActivity, completion: Any?) : this(1, path, activity)

    suspend fun launch() {
        // Listing, deleting and decoding files block, so the task runs on the IO dispatcher.
        // launch suspends until it finishes.
        withContext(Dispatchers.IO) {
            val task = FileMaintenanceTask(kind, path, activity)
            task.run()
        }
    }

    /** As a coroutine block, runs [launch]. */
    override suspend fun invoke(scope: CoroutineScope): Any? = launch()
}
