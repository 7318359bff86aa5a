/*
 * Tests of settings activities, namely icon pack, catalogue wallpaper and picked photo with crop,
 * run against a started home screen. Results are checked by the colour at the centre of a bitmap.
 * The icon pack is a real APK built with aapt2 against target/android/android-framework.apk. The
 * wallpaper catalogue is served by a loopback HttpServer on a free port, and its URL is passed
 * through the system property launcher.wallpaper.url. The @After stops the server and clears the
 * property, so no test shares them.
 */
package com.fensanor.launcher.launcherOS.ui

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.res.AssetManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.R
import com.fensanor.launcher.launcherOS.ActivityHome
import com.google.android.material.tabs.TabLayout
import com.sun.net.httpserver.HttpServer
import com.yalantis.ucrop.UCropActivity
import org.junit.After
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
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.nio.file.Files

/** The settings screens' jobs, each ending on the running HOME screen. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class SettingsScreensTest {

    private var catalogue: HttpServer? = null

    @After
    fun stopCatalogue() {
        // stop(0) closes the server without waiting for open exchanges.
        catalogue?.stop(0)
        System.clearProperty("launcher.wallpaper.url")
    }

    /** A plain image of one colour, as PNG bytes. */
    private fun png(colour: Int): ByteArray = ByteArrayOutputStream().also {
        // The images are 60×120, the same size homeBackgroundCentre scales to, so (30, 60) is the
        // middle of both.
        Bitmap.createBitmap(60, 120, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }.compress(Bitmap.CompressFormat.PNG, 100, it)
    }.toByteArray()

    /** The colour in the middle of the system wallpaper (WallpaperManager). */
    private fun systemWallpaperCentre(): Int? =
        shadowOf(WallpaperManager.getInstance(RuntimeEnvironment.getApplication())).getBitmap(WallpaperManager.FLAG_SYSTEM)
            ?.let { it.getPixel(it.width / 2, it.height / 2) }

    /** The colour in the middle of the home screen's background. */
    private fun homeBackgroundCentre(home: ActivityHome): Int? =
        home.binding.imageBackground.drawable?.toBitmap(60, 120)?.getPixel(30, 60)

    /** An icon pack as a device holds it: an APK (built here by aapt2) whose res/xml/appfilter themes the Mail app. */
    private fun installIconPack(pkg: String, colour: String) {
        val dir = Files.createTempDirectory("iconpack").toFile()
        File(dir, "res/xml").mkdirs()
        File(dir, "res/drawable").mkdirs()
        File(dir, "AndroidManifest.xml").writeText("""<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="$pkg"/>""")
        // appfilter maps Mail's component to the drawable mail_icon, so only that app gets the new
        // icon.
        File(dir, "res/xml/appfilter.xml").writeText(
            """<resources><item component="ComponentInfo{com.example.mail/com.example.mail.MainActivity}" drawable="mail_icon"/></resources>""")
        File(dir, "res/drawable/mail_icon.xml").writeText("""<shape xmlns:android="http://schemas.android.com/apk/res/android">""" +
            """<solid android:color="$colour"/><size android:width="48dp" android:height="48dp"/></shape>""")
        val apk = File(dir, "pack.apk")
        // aapt2 must be on the PATH; any non-zero exit code fails the test, and inheritIO shows
        // its output.
        fun aapt2(vararg args: String) = assertEquals(0, ProcessBuilder("aapt2", *args).inheritIO().start().waitFor())
        aapt2("compile", "--dir", "$dir/res", "-o", "$dir/res.zip")
        // Linking against the framework APK resolves the android: attributes used in the drawable.
        aapt2("link", "-I", "target/android/android-framework.apk", "--manifest", "$dir/AndroidManifest.xml",
            "-o", apk.path, "$dir/res.zip")
        val assets = AssetManager()
        assets.addAssetPath(apk.path)
        installApp(pkg, "Red icons")
        val context = RuntimeEnvironment.getApplication()
        // what the package manager hands out for the installed package
        ShadowPackageManager.resources[pkg] = Resources(assets, context.resources.displayMetrics, context.resources.configuration)
        // The THEMES filter on the pack's MainActivity makes queries for that action find the
        // package.
        shadowOf(context.packageManager).addIntentFilterForActivity(ComponentName(pkg, "$pkg.MainActivity"),
            IntentFilter("org.adw.launcher.THEMES"))
    }

    @Test
    fun anIconPackPickedInTheScreenChangesTheHomeScreensIcons() {
        installApp("com.example.mail", "Mail")
        val home = startHome()
        installIconPack("com.example.redicons", "#FFFF0000")
        val mail = home.launcherApp().startupManager.homeItems.first { it.itemApp?.pkg == "com.example.mail" }
        // The colour is read at the centre of the bitmap the coordinator holds for Mail's home
        // item. "#FFFF0000" equals Color.RED, which the wait compares against.
        fun homeIconCentre() = home.animationCoordinator.getBitmap(mail)?.let { it.getPixel(it.width / 2, it.height / 2) }
        val screen = Robolectric.buildActivity(ActivityChangeIcon::class.java).setup().get()
        idle()
        val list = screen.findViewById<RecyclerView>(R.id.rv_icon_pack)
        list.getChildAt(0).findViewById<ImageView>(R.id.icon).performClick()
        idleUntil { homeIconCentre() == Color.RED }
        assertEquals(Color.RED, homeIconCentre())
    }

    @Test
    fun aCatalogueWallpaperSetFromItsScreenBecomesTheHomeBackground() {
        // the catalogue on this machine: a category with one blue wallpaper, and a second one
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).also { catalogue = it }
        val base = "http://" + server.address.hostString + ":" + server.address.port
        // Each context answers every request with status 200 and the whole body, with its length
        // given up front.
        fun serve(path: String, body: ByteArray) = server.createContext(path) {
            it.sendResponseHeaders(200, body.size.toLong()); it.responseBody.use { out -> out.write(body) }
        }
        // Two categories, each with one wallpaper whose thumbnail and large image share a URL.
        serve("/catalogue", """[{"name":"Blue","arrWallpaper":[{"img_thumb":"$base/blue.png","img_large":"$base/blue.png"}]},
            {"name":"Red","arrWallpaper":[{"img_thumb":"$base/red.png","img_large":"$base/red.png"}]}]""".toByteArray())
        serve("/red.png", png(Color.RED))
        serve("/blue.png", png(Color.BLUE))
        server.start()
        // The property is set before startHome and before ActivityWallpaper is built, so both see
        // the local catalogue.
        System.setProperty("launcher.wallpaper.url", "$base/catalogue")
        val home = startHome()
        val wallpapers = Robolectric.buildActivity(ActivityWallpaper::class.java).setup().get()
        // The wait ends once a thumbnail view exists, which means the catalogue has loaded and
        // been shown.
        idleUntil { wallpapers.findViewById<ImageView>(R.id.imgThumb) != null }
        // a tap on a category's tab turns the pager to it
        val tabs = wallpapers.findViewById<TabLayout>(R.id.tab_layout_wallpaper)
        val pager = wallpapers.findViewById<ViewPager2>(R.id.view_pager_wallpaper)
        tabs.getTabAt(1)!!.view.performClick()
        idle()
        assertEquals(1, pager.currentItem)
        tabs.getTabAt(0)!!.view.performClick()
        idle()
        // The blue result expected below means the first imgThumb found is the first category's
        // thumbnail.
        wallpapers.findViewById<ImageView>(R.id.imgThumb).performClick()
        val shown = Robolectric.buildActivity(ShowWallpaperActivity::class.java, shadowOf(wallpapers).nextStartedActivity).setup().get()
        shown.findViewById<ImageView>(R.id.im_set_background).performClick()
        // Both the home background and the system wallpaper are awaited, since each is set
        // separately.
        idleUntil { homeBackgroundCentre(home) == Color.BLUE && systemWallpaperCentre() == Color.BLUE }
        assertEquals(Color.BLUE, homeBackgroundCentre(home))
        // and the program's own call sets the system wallpaper
        assertEquals(Color.BLUE, systemWallpaperCentre())
    }

    @Test
    fun aPickedPhotoCroppedBecomesTheHomeBackground() {
        val photo = File(RuntimeEnvironment.getApplication().cacheDir, "photo.png").apply { writeBytes(png(Color.GREEN)) }
        val home = startHome()
        val wallpapers = Robolectric.buildActivity(ActivityWallpaper::class.java).setup().get()
        wallpapers.findViewById<View>(R.id.tv_pick_photo).performClick()
        // the gallery hands back the picked photo
        val pick = shadowOf(wallpapers).nextStartedActivityForResult
        // The gallery result is faked as RESULT_OK with a file URI to the green photo written
        // above.
        shadowOf(wallpapers).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        idle()
        // The next start for a result is the crop screen. Its result code and intent are handed
        // back to the wallpaper screen by hand, as Robolectric does not route them.
        val cropIntent = shadowOf(wallpapers).nextStartedActivityForResult.intent
        val crop = Robolectric.buildActivity(UCropActivity::class.java, cropIntent).setup().get()
        shadowOf(wallpapers).receiveResult(cropIntent, shadowOf(crop).resultCode, shadowOf(crop).resultIntent)
        idleUntil { homeBackgroundCentre(home) == Color.GREEN }
        assertEquals(Color.GREEN, homeBackgroundCentre(home))
    }
}
