package app.home

import com.fensanor.launcher.launcherOS.ActivityHome

/**
 * Background part of a home coroutine, run through withContext by SuspendTask kind 0 and LauncherSuspendAction
 * kind 0 (as a suspend CoroutineScope.() -> T block that completes without suspending): [mode] 1 caches the icons
 * of the home items, any other mode collects the widget groups (WidgetLoader).
 */
class HomeTask(val activity: ActivityHome, val completion: Any?, val mode: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(scope: Any?, continuation: Any?): Any? =
        WidgetLoader(activity, if (mode == 1) 1 else 0).load()
}
