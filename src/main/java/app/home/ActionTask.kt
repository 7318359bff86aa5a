/*
 * Wraps one of several deferred actions in a Runnable, with the type code choosing in run how the
 * untyped first and second values are cast and what happens to them. Type 0 either takes a home
 * item off the home screen, moving it to the app list and blocking its package, or only updates
 * the blocklist. Type 1 reads a fragment's enter transition callback. The other types forward
 * their values and the flag to ad SDK helpers.
 */
package app.home

import androidx.fragment.app.s0_2

import app.transition.SharedElementMap
import com.ironsource.pa
import com.fensanor.launcher.launcherOS.ActivityHome
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.unity3d.mediation.LevelPlayAdInfo

class ActionTask(val type: Int, val first: Any?, val second: Any?, val flag: Boolean) : Runnable{
    /**
     * Makes a type 1 task; isPop becomes the flag and sharedElements is not kept.
     */
    constructor(inState: s0_2, outState: s0_2, isPop: Boolean, sharedElements: SharedElementMap): this(1, inState, outState, isPop)
    /**
     * Makes a type 3 task with the message stored second, which run handles in its else branch.
     */
    constructor(controller: com.ironsource.sdk.controller.v_2.r_2, flag: Boolean, message: String): this(3, controller, message, flag)

    override fun run() {
        when(type){
            0 ->{
                val mainActivity = first as ActivityHome
                val itemHome = second as ItemHome

                // With the flag set, the item leaves its pages and moves from homeItems to
                // appItems; without it, only the model's updateBlocklist is called with true.
                if (flag) {
                    mainActivity.launcherApp().startupManager.removeFromPages(itemHome)
                    ActivityHome.showBottomBar(mainActivity)
                    val launcherModel = mainActivity.launcherApp().startupManager
                    val appContext = mainActivity.getApplicationContext()
                    // Move the item from the home list to the hidden list and block its package
                    itemHome.resetState()
                    launcherModel.homeItems.remove(itemHome)
                    launcherModel.appItems.add(itemHome)
                    val itemApp = itemHome.getItemApp()
                    if (itemApp != null) {
                        val blocklist = launcherModel.systemBlocklist
                        val pkg = itemApp.getPkg()
                        // An item with no app or no package still moves between lists but leaves
                        // the blocklist and its saved copy unchanged.
                        if (pkg != null) {
                            blocklist.blocked.add(pkg)
                            blocklist.save(appContext)
                        }
                    }
                    ActivityHome.addPageIfNeeded(mainActivity)
                } else {
                    val launcherModel = mainActivity.launcherApp().startupManager
                    val appContext = mainActivity.getApplicationContext()
                    launcherModel.updateBlocklist(appContext, itemHome, true)
                }
            }
            1 -> {
                val inState = first as s0_2
                val outState = second as s0_2
                val inFragment = inState.c
                val outFragment = outState.c
                if (flag) {
                    outFragment.enterTransitionCallback
                } else {
                    inFragment.enterTransitionCallback
                }
            }
            2 -> {
                val levelPlayInfo = first as LevelPlayAdInfo
                val callback = second as pa
                pa.r(flag, levelPlayInfo, callback)
            }
            else -> {
                val listener = first as com.ironsource.sdk.controller.v_2.r_2
                val message = second as String
                com.ironsource.sdk.controller.v_2.r_2.b(listener, flag, message)
            }
        }
    }
}
