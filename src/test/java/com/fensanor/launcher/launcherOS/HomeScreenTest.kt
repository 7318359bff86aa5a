/*
 * Robolectric tests of the launcher started as home with two apps installed, with
 * RecordingLauncherApps installed as a shadow whose started list collects the components launched.
 * The tests read the labels of shown icons, call the package-change callback by hand, save and
 * reload the layout through LauncherModel, send a setting-change broadcast, and draw the
 * launcher's shaders and clipped backgrounds into bitmaps to compare pixels. The recording is read
 * through the class rather than an instance, so it is cleared before each test.
 */
package com.fensanor.launcher.launcherOS

import android.content.ComponentName
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Process
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import start.RecordingLauncherApps
import start.icons
import start.idle
import start.idleUntil
import start.installApp
import start.startHome
import start.tap

/** The home screen started as HOME, with apps installed before the launcher starts and text measured, as on a device. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi", shadows = [RecordingLauncherApps::class])
class HomeScreenTest {

    @Before
    fun installApps() {
        // The recording outlives a single test, so it is cleared before anything is installed.
        // Otherwise the one-element list in tappingAnIconStartsThatApp could hold earlier
        // launches.
        RecordingLauncherApps.clear()
        installApp("com.example.mail", "Mail")
        installApp("com.example.maps", "Maps")
    }

    /**
     * mapNotNull drops icons whose item has no app, so only app labels remain, one per icon.
     */
    private fun labels(home: ActivityHome) = icons(home.window.decorView).mapNotNull { it.item?.itemApp?.label }

    @Test
    fun installedAppsAppearOnTheHomePages() {
        val home = startHome()
        assertTrue(labels(home).containsAll(listOf("Mail", "Maps")))
    }

    @Test
    fun tappingAnIconStartsThatApp() {
        val home = startHome()
        tap(icons(home.window.decorView).first { it.item?.itemApp?.label == "Maps" })
        // Equality with a one-element list means the tap started exactly one activity, the maps
        // package's MainActivity.
        assertEquals(listOf(ComponentName("com.example.maps", "com.example.maps.MainActivity")), RecordingLauncherApps.started)
    }

    @Test
    fun installedAndUninstalledAppsFollowOnTheHomeScreen() {
        val home = startHome()
        // what the system tells the callback MyApplication registers on LauncherApps
        val packages = app.home.PackageChangeCallback(home.launcherApp())
        // The app is installed before onPackageAdded, so the package manager already knows Notes
        // when the callback looks the package up.
        installApp("com.example.notes", "Notes")
        packages.onPackageAdded("com.example.notes", Process.myUserHandle())
        idleUntil { "Notes" in labels(home) }
        assertTrue("Notes" in labels(home))
        packages.onPackageRemoved("com.example.mail", Process.myUserHandle())
        idleUntil { "Mail" !in labels(home) }
        // After Mail's removal only Maps and Notes remain. sorted() leaves page and position out
        // of the comparison.
        assertEquals(listOf("Maps", "Notes"), labels(home).sorted())
    }

    @Test
    fun savedLayoutComesBackOnTheNextStart() {
        val home = startHome()
        val model = home.launcherApp().startupManager
        // The packages are kept per page and in order, so the equality below checks both the split
        // into pages and the order within each.
        val saved = model.pages.map { page -> page.arrItem.mapNotNull { it.itemApp?.pkg } }
        assertTrue(saved.flatten().containsAll(listOf("com.example.mail", "com.example.maps")))
        model.saveState(home)
        // the next start loads from the saved "arr_page" / "page_b"
        val next = app.launcher.LauncherModel()
        next.loadApps(home.application)
        idle()
        assertEquals(saved, next.pages.map { page -> page.arrItem.mapNotNull { it.itemApp?.pkg } })
    }

    @Test
    fun aChangedSettingReachesTheHomeScreen() {
        val home = startHome()
        val store = app.util2.LauncherUtils.createContextHelper(home)
        // The stored setting is changed on a copy with isBig set. The broadcast then has to reload
        // it, since the assertion reads HomeLayout's shared setting and expects isHideLabel to
        // follow.
        store.saveAppSetting(store.loadSetting().copy(isBig = true))
        app.util2.LauncherUtils.sendSettingChangeBroadcast(home, 0)
        // Idling lets the setting-change receiver run before the assertion.
        idle()
        assertTrue(app.drag.HomeLayout.setting.isHideLabel())
    }

    @Test
    fun backgroundsAreDrawnOverTheirShapes() {
        // A new process, offline, with a weather saved hours ago: the rects are not laid out yet when it is read.
        val application = org.robolectric.RuntimeEnvironment.getApplication()
        val weather = com.google.android.gms.internal.measurement.B1_2.s(application)
        weather.g(com.google.gson.Gson().fromJson("""{"current":{"condition":{"code":1000}}}""", com.jalmebex.weather.item.WeatherModel::class.java))
        // The last-load time is set three hours back: 3 × 3,600,000 ms = 10,800,000 ms before now.
        weather.prefs.edit().putLong("time_load_weathers", System.currentTimeMillis() - 3 * 3_600_000L).commit()
        val layout = app.drag.HomeLayout
        // All four rects are emptied, so the start runs with the sizes not laid out, as the
        // comment above describes.
        listOf(layout.mainRect, layout.midRect, layout.rightRect, layout.farRightRect).forEach { it.setEmpty() }
        val home = startHome()
        // The column is 1 px wide and as tall as midRect after start; createBitmap throws on a
        // zero height, so start must have laid midRect out again.
        val column = Bitmap.createBitmap(1, layout.midRect.height().toInt(), Bitmap.Config.ARGB_8888)
        Canvas(column).drawPaint(Paint().apply { shader = layout.gradientL })
        assertNotEquals(column.getPixel(0, 0), column.getPixel(0, column.height - 1))

        // Before a wallpaper is read, a folder's clipped background is the same wherever the folder stands.
        val drawer = home.drawManager
        // With the wallpaper shader cleared, the background is drawn the way it is before any
        // wallpaper has been read.
        drawer.shaderPaint.shader = null
        // Adding 1 makes the bitmap reach the outline's right edge.
        val size = layout.outlineRect.right.toInt() + 1
        // The outline is drawn twice, shifted by −0 and by −40 in x and y; the two pixel arrays
        // must then match one for one.
        val pixels = listOf(0f, 40f).map { offset ->
            val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            drawer.drawClippedBackground(Canvas(bitmap), layout.outlinePath, -offset, -offset, 4)
            IntArray(size * size).also { bitmap.getPixels(it, 0, size, 0, 0, size, size) }
        }
        assertArrayEquals(pixels[0], pixels[1])
    }
}
