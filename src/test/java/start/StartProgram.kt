package start

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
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
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command (README "Start"): runs the program under Robolectric the way Android starts it. The host's part
 * only: the manifest's startup provider, the Application (created by Robolectric), then the MAIN/LAUNCHER activity
 * (or the HOME one with -Dstart.mode=home), following each activity that the running one starts, and a PNG of
 * every screen in target/screens/. -Dstart.taps="Screen:viewIdName,…" taps views as a person would on that screen
 * (Screen = the activity's simple name; `list#2` taps the third row of the view `list`), in order, before the next
 * started activity is followed.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
class StartProgram {

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        val home = System.getProperty("start.mode") == "home"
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

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))

    private fun save(activity: Activity, file: File) {
        val view = activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[start] saved $file")
    }
}
