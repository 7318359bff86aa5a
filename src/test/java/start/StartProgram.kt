package start

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherActivityInfoInternal
import android.content.pm.LauncherApps
import android.content.pm.PackageInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.os.Process
import android.view.View
import android.view.ViewGroup
import androidx.startup.InitializationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command (README "Start"): runs the program under Robolectric the way Android starts it. The host's part
 * only: the manifest's startup provider, the Application (created by Robolectric), then the MAIN/LAUNCHER activity
 * (or the HOME one with -Dstart.mode=home), following each activity that the running one starts, and a PNG of
 * every screen in target/screens/. -Dstart.taps="Screen:viewIdName,…" taps views as a person would on that screen
 * (Screen = the activity's simple name; `list#2` taps the third row of the view `list`), in order, before the next
 * started activity is followed. -Dstart.apps="com.example.mail:Mail,…" installs apps (package:label, each with one
 * MAIN/LAUNCHER activity) before the program starts, as on a device: in the package manager and in LauncherApps,
 * whose Robolectric shadow keeps its own list. The Application is therefore created lazily, after the install.
 * -Dstart.location=lat,lon gives the device that location, a network and the stand-in weather server (WeatherHost.kt).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
@LazyApplication(LazyApplication.LazyLoad.ON)
class StartProgram {

    @Test
    fun start() {
        (System.getProperty("start.apps") ?: "").split(',').filter { ':' in it }
            .forEach { installApp(it.substringBefore(':'), it.substringAfter(':')) }
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        System.getProperty("start.location")?.split(',')?.let { serveWeather(it[0].toDouble(), it[1].toDouble()) }
        val home = System.getProperty("start.mode") == "home"
        // The home screen asks for the next frame in every frame. Unpaused, the shadow choreographer runs a frame as
        // soon as one is asked for, so the looper would never go idle: there frames follow the clock, as vsync does.
        if (home) ShadowChoreographer.setPaused(true)
        val first = if (home) Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.packageName)
        else app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val taps = (System.getProperty("start.taps") ?: "").split(',').filter { ':' in it }
            .map { it.substringBefore(':') to it.substringAfter(':') }
        val dir = File("target/screens").apply { deleteRecursively(); mkdirs() }
        var intent: Intent? = first
        var screen = 0
        while (intent != null && screen < 12) {
            val component = intent.component ?: resolve(app, intent)
            println("[start] " + component.className)
            val cls = Class.forName(component.className).asSubclass(Activity::class.java)
            val activity = Robolectric.buildActivity(cls, intent.setComponent(component)).setup().get()
            idle()
            save(activity, File(dir, "%02d-%s.png".format(++screen, cls.simpleName)))
            for ((name, tap) in taps) if (name == cls.simpleName) {
                var view = activity.findViewById<View>(app.resources.getIdentifier(tap.substringBefore('#'), "id", app.packageName))
                if ('#' in tap) view = (view as ViewGroup).getChildAt(tap.substringAfter('#').toInt())
                println("[start] tap $tap")
                view.performClick()
                idle()
            }
            intent = shadowOf(activity).nextStartedActivity ?: shadowOf(app).nextStartedActivity
        }
    }

    private fun resolve(app: Application, intent: Intent): ComponentName {
        val info = app.packageManager.queryIntentActivities(intent, 0).first().activityInfo
        return ComponentName(info.packageName, info.name)
    }

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        // With a location, the weather fetch runs on a thread of its own and posts its result back: let it land.
        if (System.getProperty("start.location") != null) repeat(30) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }
    }

    private fun save(activity: Activity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[start] saved $file")
    }
}

/**
 * Installs an app with one MAIN/LAUNCHER activity, as a device has it: in the package manager and in LauncherApps,
 * whose Robolectric shadow keeps its own list. Used by the start command and the tests.
 */
fun installApp(pkg: String, label: String, category: Int = ApplicationInfo.CATEGORY_UNDEFINED) {
    // The system context reaches the same package manager and LauncherApps, also before the Application exists.
    val context: Context = android.app.ActivityThread.currentActivityThread().systemContext
    val application = ApplicationInfo().also { it.packageName = pkg; it.nonLocalizedLabel = label; it.category = category }
    shadowOf(context.packageManager).installPackage(PackageInfo().also {
        it.packageName = pkg; it.applicationInfo = application
    })
    val component = ComponentName(pkg, "$pkg.MainActivity")
    val activity = shadowOf(context.packageManager).addActivityIfNotPresent(component).also {
        it.nonLocalizedLabel = label; it.applicationInfo = application; it.exported = true
    }
    shadowOf(context.packageManager).addIntentFilterForActivity(component,
        IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    val launcherApps = shadowOf(context.getSystemService(LauncherApps::class.java))
    launcherApps.addActivity(Process.myUserHandle(), ReflectionHelpers.callConstructor(LauncherActivityInfo::class.java,
        ClassParameter.from(Context::class.java, context),
        ClassParameter.from(LauncherActivityInfoInternal::class.java,
            LauncherActivityInfoInternal(activity, null, Process.myUserHandle()))))
    launcherApps.setActivityEnabled(Process.myUserHandle(), component)
    println("[start] installed $pkg ($label)")
}
