package com.fensanor.launcher.launcherOS.ui

import android.content.ComponentName
import android.content.IntentFilter
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Color
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowPackageManager
import start.idle
import start.idleUntil
import start.installApp
import start.startHome
import java.io.File
import java.nio.file.Files

/** The settings screens' jobs, each ending on the running HOME screen. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class SettingsScreensTest {

    /** An icon pack as a device holds it: an APK (built here by aapt2) whose res/xml/appfilter themes the Mail app. */
    private fun installIconPack(pkg: String, colour: String) {
        val dir = Files.createTempDirectory("iconpack").toFile()
        File(dir, "res/xml").mkdirs()
        File(dir, "res/drawable").mkdirs()
        File(dir, "AndroidManifest.xml").writeText("""<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="$pkg"/>""")
        File(dir, "res/xml/appfilter.xml").writeText(
            """<resources><item component="ComponentInfo{com.example.mail/com.example.mail.MainActivity}" drawable="mail_icon"/></resources>""")
        File(dir, "res/drawable/mail_icon.xml").writeText("""<shape xmlns:android="http://schemas.android.com/apk/res/android">""" +
            """<solid android:color="$colour"/><size android:width="48dp" android:height="48dp"/></shape>""")
        val apk = File(dir, "pack.apk")
        fun aapt2(vararg args: String) = assertEquals(0, ProcessBuilder("aapt2", *args).inheritIO().start().waitFor())
        aapt2("compile", "--dir", "$dir/res", "-o", "$dir/res.zip")
        aapt2("link", "-I", "target/android/android-framework.apk", "--manifest", "$dir/AndroidManifest.xml",
            "-o", apk.path, "$dir/res.zip")
        val assets = AssetManager()
        assets.addAssetPath(apk.path)
        installApp(pkg, "Red icons")
        val context = RuntimeEnvironment.getApplication()
        // what the package manager hands out for the installed package
        ShadowPackageManager.resources[pkg] = Resources(assets, context.resources.displayMetrics, context.resources.configuration)
        shadowOf(context.packageManager).addIntentFilterForActivity(ComponentName(pkg, "$pkg.MainActivity"),
            IntentFilter("org.adw.launcher.THEMES"))
    }

    @Test
    fun anIconPackPickedInTheScreenChangesTheHomeScreensIcons() {
        installApp("com.example.mail", "Mail")
        val home = startHome()
        installIconPack("com.example.redicons", "#FFFF0000")
        val mail = home.launcherApp().startupManager.homeItems.first { it.itemApp?.pkg == "com.example.mail" }
        fun homeIconCentre() = home.animationCoordinator.getBitmap(mail)?.let { it.getPixel(it.width / 2, it.height / 2) }
        val screen = Robolectric.buildActivity(ActivityChangeIcon::class.java).setup().get()
        idle()
        val list = screen.findViewById<RecyclerView>(R.id.rv_icon_pack)

        list.getChildAt(0).findViewById<ImageView>(R.id.icon).performClick()
        idleUntil { homeIconCentre() == Color.RED }
        assertEquals(Color.RED, homeIconCentre())
    }
}
