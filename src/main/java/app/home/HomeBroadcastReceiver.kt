/*
 * Reacts to home-screen broadcasts, with kind choosing the role: 0 handles clock, power, battery
 * and screen-on events, and any other kind handles settings changes. The settings branch first
 * reloads the stored setting into HomeLayout.setting. It then uses the type_setting extra to
 * choose one refresh: text size, item reload, page and calendar-widget redraw, or background. All
 * work goes through the ActivityHome passed in.
 */
package app.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import app.drag.HomeLayout
import app.util2.LauncherUtils
import com.fensanor.launcher.launcherOS.ActivityHome
import kotlinx.coroutines.launch

class HomeBroadcastReceiver(
    val home: ActivityHome,
    val kind: Int,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            0 -> {
                when (intent.action) {
                    // Time ticks arrive once a minute, so the clock, calendar events and
                    // weather-based lighting are refreshed at that rate.
                    Intent.ACTION_TIME_TICK -> {
                        val activity = home
                        activity.updateClock()
                        val manager = activity.drawManager
                        manager.calendarDrawer.value.loadEventsIfPermitted(manager.scope)
                        HomeLayout.setting.updateLightFromWeather(HomeLayout.currentWeather)
                    }

                    // A clock or date change reloads only the calendar events; the clock and
                    // lighting are not touched here.
                    Intent.ACTION_TIME_CHANGED -> {
                        val activity = home
                        val manager = activity.drawManager
                        manager.calendarDrawer.value.loadEventsIfPermitted(manager.scope)
                    }

                    // All three power and battery actions hand the intent itself to the same
                    // updater, which reads whatever it carries.
                    Intent.ACTION_POWER_CONNECTED,
                    Intent.ACTION_POWER_DISCONNECTED,
                    Intent.ACTION_BATTERY_CHANGED,
                        -> {
                        val activity = home
                        val manager = activity.drawManager
                        manager.animDrawer.value.updateBatteryInfo(
                            intent
                        )
                    }

                    Intent.ACTION_SCREEN_ON -> {
                        home.searchPanel.requestContactPermission()
                    }
                }
            }

            else -> {
                // The setting is reloaded before the switch so every type below works on fresh
                // values.
                HomeLayout.setting.copyFrom(LauncherUtils.createContextHelper(home).loadSetting())
                // A missing extra defaults to 0, the text-size path.
                val settingType = intent.getIntExtra("type_setting", 0)
                when (settingType) {
                    0 -> {
                        val activity = home
                        val manager = activity.drawManager
                        manager.updateTextSize()
                        val animatorManager = activity.pageRegistry()
                        // Pages with no registered fragment yield null from getPage and are
                        // skipped.
                        repeat(activity.pageAdapter().pageList.size) {
                            animatorManager.getPage(it)?.onPageShown()
                        }
                    }

                    1 -> {
                        val activity = home
                        activity.animationCoordinator.cache.trimToSize(-1)
                        val afterReload = {
                            activity.activateScrollIfEditMode()
                            activity.toPlayAnimation()
                        }
                        // The follow-up steps run inside the coroutine after reloadItems returns,
                        // so edit-mode scrolling and the animation see the reloaded items.
                        activity.lifecycleScope.launch {
                            activity.reloadItems()
                            afterReload()
                        }
                    }

                    2 -> {
                        ActivityHome.refreshPages(home)
                        // The calendar widgets (type 4) read today's events again, then redraw.
                        val manager = home.drawManager
                        // invokeOnCompletion passes null only on normal completion; a null job
                        // from loadEventsIfPermitted skips the redraw entirely.
                        manager.calendarDrawer.value.loadEventsIfPermitted(manager.scope)?.invokeOnCompletion { cancelled ->
                            if (cancelled == null) for (i in 0 until home.pageAdapter().pageList.size) home.pageRegistry().pageAt(i)?.redrawWidgets(4)
                        }
                    }

                    3 -> {
                        val activity = home
                        val manager = activity.drawManager
                        manager.loadBackground(activity.binding.imageBackground)
                        ActivityHome.pauseAnimations(activity)
                    }
                }
            }
        }
    }
}
