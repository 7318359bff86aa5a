/*
 * Reacts to LauncherApps package events by running the launcher model update on a background
 * thread. Additions and changes run a PackageScanTask, removals run MultiTask kind 4, and
 * availability events are ignored. Each callback creates its own single-thread executor and calls
 * shutdown right after queueing. The queued task still runs, but that executor accepts nothing
 * more, and events that arrive close together can run at the same time on separate threads.
 */
package app.home

import android.content.pm.LauncherApps
import android.os.UserHandle
import app.launcher.PackageScanTask
import com.fensanor.launcher.launcherOS.MyApplication
import java.util.concurrent.Executors

class PackageChangeCallback(val app: MyApplication) : LauncherApps.Callback() {

    override fun onPackageAdded(packageName: String, user: UserHandle) {
        val apk = app

        val launcherModel = apk.startupManager

        val executor = Executors.newSingleThreadExecutor()
        executor.execute(
            PackageScanTask(
                launcherModel,
                packageName,
                apk,
                user
            )
        )
        executor.shutdown()
    }

    override fun onPackageChanged(packageName: String, user: UserHandle) {
        val apk = app
        val launcherModel = apk.startupManager
        val executor = Executors.newSingleThreadExecutor()
        // The arguments are in a different order from onPackageAdded, so this call goes to a
        // different PackageScanTask constructor.
        executor.execute(PackageScanTask(apk, packageName, user, launcherModel))
        executor.shutdown()
    }

    override fun onPackageRemoved(packageName: String, user: UserHandle) {
        val apk = app

        val launcherModel = apk.startupManager
        val executor = Executors.newSingleThreadExecutor()
        executor.execute(
            MultiTask(
                launcherModel,
                packageName,
                apk,
                4
            )
        )
        executor.shutdown()
    }

    override fun onPackagesAvailable(packageNames: Array<String>, user: UserHandle, replacing: Boolean) {
        // do nothing
    }

    override fun onPackagesUnavailable(packageNames: Array<String>, user: UserHandle, replacing: Boolean) {
        // do nothing
    }
}
