package com.fensanor.launcher.launcherOS

import android.content.ComponentName
import android.os.Process
import org.junit.Assert.assertEquals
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
        RecordingLauncherApps.clear()
        installApp("com.example.mail", "Mail")
        installApp("com.example.maps", "Maps")
    }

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
        assertEquals(listOf(ComponentName("com.example.maps", "com.example.maps.MainActivity")), RecordingLauncherApps.started)
    }

    @Test
    fun installedAndUninstalledAppsFollowOnTheHomeScreen() {
        val home = startHome()
        // what the system tells the callback MyApplication registers on LauncherApps
        val packages = app.home.PackageChangeCallback(home.launcherApp())
        installApp("com.example.notes", "Notes")
        packages.onPackageAdded("com.example.notes", Process.myUserHandle())
        idleUntil { "Notes" in labels(home) }
        assertTrue("Notes" in labels(home))
        packages.onPackageRemoved("com.example.mail", Process.myUserHandle())
        idleUntil { "Mail" !in labels(home) }
        assertEquals(listOf("Maps", "Notes"), labels(home).sorted())
    }

    @Test
    fun savedLayoutComesBackOnTheNextStart() {
        val home = startHome()
        val model = home.launcherApp().startupManager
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
        store.saveAppSetting(store.loadSetting().copy(isBig = true))
        app.util2.LauncherUtils.sendSettingChangeBroadcast(home, 0)
        idle()
        assertTrue(app.drag.HomeLayout.setting.isHideLabel())
    }
}
