/*
 * Runs the weather screens end to end under Robolectric. Each test first calls serveWeather to set
 * the network, permissions and location. It then builds or follows activities and polls with
 * idleUntil, because the fetch runs on its own thread and posts back to the main looper.
 * Assertions read the header's city line, which shows the coordinates with hemisphere letters, the
 * temperature text or the settings screen's loaded model. The tests open the screen from the home
 * widget, reload after the saved load time is pushed back, switch the temperature unit, draw a
 * night scene, grant permission in two ways and retry after a failed fetch.
 */
package com.jalmebex.weather

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.weather.location.WeatherServer
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.data.item.app.ItemMyWidget
import com.fensanor.launcher.launcherOS.ui.ActivitySplashHome
import com.fensanor.launcher.launcherOS.ui.ActivityWeatherSetting
import com.google.android.gms.internal.measurement.B1_2
import com.google.gson.Gson
import com.jalmebex.weather.item.WeatherModel
import com.jalmebex.weather.view.TextCustom
import com.jalmebex.weather.view.ViewAnimBg
import com.jalmebex.weather.view.ViewWeather
import com.karumi.dexter.DexterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import start.icons
import start.idle
import start.idleUntil
import start.serveWeather
import start.startHome
import start.tap
import java.net.URL
import java.time.Duration

/** The weather jobs fed by the stand-in forecast server, with a network and a location as a device has them. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class WeatherScreenTest {

    /** Starts the activity [from] asked for, as Android does. */
    private fun <T : Activity> follow(from: Activity, cls: Class<T>): T {
        // Takes the intent that the previous activity started, checks that it names cls, and
        // builds cls from that same intent, so its extras carry over. If nothing was started,
        // reading the component throws.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    /** The Weather widget on the widget page, as a pick from the widget panel places it, tapped: the splash, then the weather screen. */
    private fun openWeatherFromHome(): WeatherLibActivity {
        val home = startHome()
        // A 2-by-2 home item titled with the weather string.
        val weather = ItemHome(spanX = 2, spanY = 2, itemMyWidget = ItemMyWidget(home.getString(app.R.string.title_weather), 0, 1))
        // The item goes on page 0, and the idle lets the page lay out so its icon view exists
        // before the search below.
        home.launcherApp().startupManager.moveItemToPage(0, weather)
        idle()
        // The icon is matched by identity with this item, so an equal item elsewhere on the page
        // is never the one tapped.
        tap(icons(home.window.decorView).first { it.item === weather })
        val splash = follow(home, ActivitySplashHome::class.java)
        return follow(splash, WeatherLibActivity::class.java)
    }

    /**
     * The cast throws if the binding holds a different view class.
     */
    private fun header(screen: WeatherLibActivity) = (screen.binding.viewWeather as ViewWeather).headerView

    @Test
    fun weatherItemOpensTheWeatherScreenFilledForWhereTheDeviceIs() {
        serveWeather(52.52, 13.40)
        var screen = openWeatherFromHome()
        // Polls until the fetch has filled the city line.
        idleUntil { header(screen).tvCity.text.isNotEmpty() }
        assertEquals("52.52°N 13.40°E", header(screen).tvCity.text.toString())
        // The temperature text must parse as a whole number.
        assertEquals(true, header(screen).tvAllTemp.text.toString().toIntOrNull() != null)
        screen.finish()

        // Hours later, elsewhere: the saved weather is too old (its time as the device holds it then), so the new
        // place is asked for.
        val saved = B1_2.q(screen)
        // Moves the stored load time back three hours, so a stamp of T becomes T minus 10,800,000
        // ms and the next open treats the data as too old. The key defaults to 0. commit writes
        // synchronously before the next screen reads it.
        saved.edit().putLong("time_load_weathers", saved.getLong("time_load_weathers", 0L) - Duration.ofHours(3).toMillis()).commit()
        serveWeather(40.71, -74.01)
        screen = openWeatherFromHome()
        // The wait ends only on the new latitude, so text from the earlier place cannot end it.
        idleUntil { header(screen).tvCity.text.startsWith("40") }
        assertEquals("40.71°N 74.01°W", header(screen).tvCity.text.toString())
    }

    @Test
    fun aUnitChangedInTheWeatherSettingsShowsOnTheWeatherScreen() {
        serveWeather(52.52, 13.40)
        val settings = Robolectric.buildActivity(ActivityWeatherSetting::class.java).setup().get()
        idleUntil { settings.weatherModel != null }
        // Read before the unit toggle, so this is the value in the unit the screen showed first.
        val celsius = settings.weatherModel!!.current!!.temp
        settings.findViewById<TextCustom>(app.R.id.tv_unit_temperature).performClick()
        // Confirming with im_done stores the choice that the weather screen later reads.
        settings.findViewById<android.view.View>(app.R.id.im_done).performClick()
        idle()
        val screen = Robolectric.buildActivity(WeatherLibActivity::class.java).setup().get()
        idleUntil { header(screen).tvAllTemp.text.isNotEmpty() }
        // For example, 21.5 gives 21.5 × 1.8 + 32 = 70.7, which Math.round turns into "71".
        assertEquals(Math.round(celsius * 1.8f + 32).toString(), header(screen).tvAllTemp.text.toString())
    }

    @Test
    fun aClearNightDrawsItsScene() {
        // Where it is about midnight now, at a latitude the stand-in gives a clear or partly cloudy night.
        val longitude = ((540 - System.currentTimeMillis() / 3_600_000 % 24 * 15) % 360 - 180).toDouble()
        // The longitude puts local midnight at the current UTC hour: at 20 h UTC it is (540 − 300)
        // % 360 − 180 = 60°E, four hours ahead. The first serve only sets the server URL and
        // network for the probing below.
        serveWeather(0.0, longitude)
        // Tries whole latitudes from 0 to 60 against the server until one answers night with an
        // accepted condition code. first throws NoSuchElementException if none matches.
        val latitude = (0..60).map { it.toDouble() }.first {
            val answer = URL(WeatherServer.baseUrl() + "forecast.json?key=test&q=$it,$longitude&days=1").readText()
            val current = Gson().fromJson(answer, WeatherModel::class.java).current!!
            current.isDay == 0 && current.condition!!.code in listOf(1000, 1003, 1006)
        }
        // Serves again at the latitude found, so the screen gets the same night answer.
        serveWeather(latitude, longitude)
        val screen = Robolectric.buildActivity(WeatherLibActivity::class.java).setup().get()
        val scene = screen.binding.viewAnimWeather as ViewAnimBg
        // Waits for the background fetch to give the scene its particles.
        idleUntil { scene.particles.isNotEmpty() }
        assertTrue(scene.dark)
        assertTrue(scene.particles.isNotEmpty())
        // Drawing into a bitmap of the view's own size runs the scene's draw path. A width or
        // height of zero would make createBitmap throw.
        scene.draw(Canvas(Bitmap.createBitmap(scene.width, scene.height, Bitmap.Config.ARGB_8888)))
    }

    @Test
    fun locationAllowedOnTheWeatherSettingsLoadsTheWeather() {
        // With grant false, the location permissions stay ungranted.
        serveWeather(52.52, 13.40, grant = false)
        val settings = Robolectric.buildActivity(ActivityWeatherSetting::class.java).setup().get()
        settings.findViewById<TextCustom>(app.R.id.tv_current_temp).performClick()
        // The shadow records the last permission request, so the test can answer it as the system
        // would.
        val asked = shadowOf(settings).lastRequestedPermission
        // The person allows it: the system grants and answers the screen.
        shadowOf(settings.application).grantPermissions(*asked.requestedPermissions)
        // Robolectric does not deliver the result on its own, so the callback is called directly
        // with every permission granted.
        settings.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        idleUntil { settings.weatherModel != null }
        assertEquals("52.52°N 13.40°E", settings.weatherModel!!.location!!.name)
    }

    /** The button of the dialog on top that reads [label], as a person finds it. */
    private fun button(label: String): View {
        // Depth-first search for a TextView whose text equals label exactly. Children are tried in
        // order and the first match wins, and the !! below throws when nothing matches.
        fun find(view: View): View? = if (view is TextView && view.text.toString() == label) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(ShadowDialog.getLatestDialog().window!!.decorView)!!
    }

    @Test
    fun locationRefusedAsksAgainFromTheDialog() {
        serveWeather(52.52, 13.40, grant = false)
        val screen = Robolectric.buildActivity(WeatherLibActivity::class.java).setup().get()
        idle()
        button(screen.getString(app.R.string.request_permission)).performClick()
        idle()
        // Dexter asks through its own screen; the person allows it there.
        val ask = Robolectric.buildActivity(DexterActivity::class.java, shadowOf(screen.application).nextStartedActivity).setup().get()
        val asked = shadowOf(ask).lastRequestedPermission
        assertTrue(Manifest.permission.ACCESS_FINE_LOCATION in asked.requestedPermissions)
        shadowOf(screen.application).grantPermissions(*asked.requestedPermissions)
        ask.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        idleUntil { header(screen).tvCity.text.isNotEmpty() }
        assertEquals("52.52°N 13.40°E", header(screen).tvCity.text.toString())
    }

    @Test
    fun retryAfterANetworkErrorFetchesAgain() {
        serveWeather(52.52, 13.40)
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // A network with no capabilities, so the first fetch sees no internet and the retry button
        // appears.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, ShadowNetworkCapabilities.newInstance())
        val screen = Robolectric.buildActivity(WeatherLibActivity::class.java).setup().get()
        idle()
        // Serving again adds the INTERNET capability back before the retry, so the second fetch
        // can reach the server.
        serveWeather(52.52, 13.40)
        button(screen.getString(app.R.string.retry)).performClick()
        idleUntil { header(screen).tvCity.text.isNotEmpty() }
        assertEquals("52.52°N 13.40°E", header(screen).tvCity.text.toString())
    }
}
