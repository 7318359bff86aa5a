package app.home

import com.fensanor.launcher.launcherOS.BaseLibActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileMaintenanceLauncher(val kind: Int, val path: String, val activity: BaseLibActivity) {
    suspend fun launch() {
        // Listing, deleting and decoding files block, so the task runs on the IO dispatcher.
        // launch suspends until it finishes.
        withContext(Dispatchers.IO) {
            val task = FileMaintenanceTask(kind, path, activity)
            task.run()
        }
    }
}
