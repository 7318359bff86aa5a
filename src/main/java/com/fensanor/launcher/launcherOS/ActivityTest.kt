/*
 * Shows one widget item on its own test screen. It inflates the test layout, wraps it in a
 * SettingBinding, initialises HomeLayout, and then centres a BaseView holding a 1x1 ItemHome with
 * an ItemMyWidget in the root RelativeLayout. The view's size comes from HomeLayout's cell and
 * step measures, chosen by the item's span area. The activity also logs the weather time zone's
 * raw offset beside the device's own, and it listens for power and battery broadcasts from
 * onCreate until onDestroy.
 */
package com.fensanor.launcher.launcherOS

import app.R
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import app.actions.TypefaceCache
import app.binding.SettingBinding
import app.drag.BitmapCache
import app.drag.HomeLayout
import app.drag.WidgetDrawer
import app.home.DispatchLambda
import app.home.LazyValueFactory
import app.home.MultiActionReceiver
import app.home.NotificationHelper
import app.ui.ClickHandler
import com.fensanor.launcher.launcherOS.custom.LayoutTest
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.data.item.app.ItemMyWidget
import com.fensanor.launcher.launcherOS.view.BaseView
import java.util.Calendar
import java.util.TimeZone

class ActivityTest : AppCompatActivity() {
    lateinit var binding: SettingBinding
    lateinit var baseView: BaseView
    lateinit var myDrawManager: WidgetDrawer
    /**
     * Built together with the activity, so the registration at the end of onCreate and the
     * unregistration in onDestroy act on the same instance.
     */
    private val powerReceiver = MultiActionReceiver(0, this)
    private val stateHelper = BitmapCache()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_test, null, false)
        // The lookup must succeed before the binding is built; a missing child stops onCreate with
        // a NullPointerException naming the resource, instead of leaving a null view in the
        // binding.
        val test = ViewBindings.findChildViewById<LayoutTest>(view, R.id.layout_test_view)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.layout_test_view)
            )
        val layout = view as RelativeLayout
        binding = SettingBinding(layout, 10, test)
        setContentView(layout)
        // Must run before the code below, because WidgetDrawer reads HomeLayout.setting and the
        // layout params read HomeLayout.cellSize, stepX and stepY.
        HomeLayout.initialize(this)

        myDrawManager = WidgetDrawer(
            applicationContext,
            HomeLayout.setting,
            lifecycleScope,
            LazyValueFactory(1)
        )

        val item = ItemHome().let { home ->
            home.spanX = 1
            home.spanY = 1
            home.itemMyWidget = ItemMyWidget("батарея", -1, 2, 0, false)
            // Default time shows are filled in before the item reaches BaseView, so the view
            // receives a widget that is already populated.
            home.itemMyWidget!!.fillDefaultTimeShows()
            home
        }

        // Order is kept: caches first, then the item, then the drag mode and transform updates
        // that depend on it being set.
        baseView = BaseView(this, null).apply {
            setDrawCaches(myDrawManager, stateHelper, TypefaceCache(4))
            this.item = item
            updateDragMode()
            resetTransform()
        }

        val unitSize = HomeLayout.cellSize.toInt()

        // The span area picks the size: 1 gives a cellSize square, 2 gives two cells wide by one
        // cell high, 4 and 8 take their height from stepX, and any other value is four cells wide
        // by stepY; with cellSize 100.7, toInt gives 100, so area 2 is 200 by 100 px.
        val params = when(item.getSpanArea()) {
            1 -> {
                RelativeLayout.LayoutParams(unitSize, unitSize)
            }
            2 -> {
                RelativeLayout.LayoutParams(
                    HomeLayout.cellSize.toInt() * 2,
                    HomeLayout.cellSize.toInt()
                )
            }
            4 -> {
                RelativeLayout.LayoutParams(
                    HomeLayout.cellSize.toInt() * 2,
                    HomeLayout.stepX.toInt()
                )
            }
            8 -> {
                RelativeLayout.LayoutParams(
                    HomeLayout.cellSize.toInt() * 4,
                    HomeLayout.stepX.toInt()
                )
            }
            else -> {
                RelativeLayout.LayoutParams(
                    HomeLayout.cellSize.toInt() * 4,
                    HomeLayout.stepY.toInt()
                )
            }
        }

        params.addRule(RelativeLayout.CENTER_HORIZONTAL)  // Center horizontally
        // Raw pixels, not scaled by screen density.
        params.topMargin = 160

        (binding.root as RelativeLayout).addView(baseView, params)
        (binding.layoutTest as LayoutTest).setCallback { granted -> DispatchLambda(0, this).invoke(granted) }
        baseView.setOnClickListener(ClickHandler(1, this))
        val now: Calendar = Calendar.getInstance()
        // Log the weather location's offset next to the device's offset
        val timeZoneId = HomeLayout.currentWeather?.location?.tzId
        // Nothing is logged when there is no current weather, location or tzId; both numbers are
        // raw offsets in milliseconds, without daylight saving.
        if (timeZoneId != null) {
            Log.e("AAA", TimeZone.getTimeZone(timeZoneId).rawOffset.toString() + "     " + now.timeZone.rawOffset)
        }


        val filter = IntentFilter().apply {
            addAction(android.content.Intent.ACTION_POWER_CONNECTED)
            addAction(android.content.Intent.ACTION_POWER_DISCONNECTED)
            // ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver also gets the latest
            // battery state as soon as it is registered.
            addAction(android.content.Intent.ACTION_BATTERY_CHANGED)
        }

        // Check if the SDK version is 33 or higher before calling registerTestReceiver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            NotificationHelper.registerTestReceiver(this, powerReceiver, filter)
        } else {
            registerReceiver(powerReceiver, filter)
        }

    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy so the receiver does not outlive the activity.
        unregisterReceiver(powerReceiver)
        super.onDestroy()
    }
}
