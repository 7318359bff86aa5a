package start

import android.content.ComponentName
import android.content.Intent
import android.content.pm.LauncherApps
import android.graphics.Rect
import android.os.Bundle
import android.os.Looper
import android.os.SystemClock
import android.os.UserHandle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.fensanor.launcher.launcherOS.ActivityHome
import com.fensanor.launcher.launcherOS.view.BaseView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLauncherApps
import java.time.Duration

/**
 * The host's part of the home-screen tests: the main looper, the HOME start and a finger's taps.
 *
 * idle: five seconds of the main looper, in 20 ms steps: the paused choreographer hands out a frame only when the clock
 * moves on, so one long step would give a scroll or animation a single frame, and how far it got would depend on
 * what other threads happened to post meanwhile.
 */
fun idle() = frames(250)

/** [count] frames of the main looper, 20 ms each (0.8 s by default), for animations to run to their end. */
fun frames(count: Int = 40) = repeat(count) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)) }

/** Waits for work that runs on a thread of its own and then posts to the main thread. */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) { Thread.sleep(20); idle() }
}

/** Starts ActivityHome as Android starts HOME; the home screen asks for a frame in every frame, so frames follow the clock. */
fun startHome(): ActivityHome {
    val app = RuntimeEnvironment.getApplication()
    ShadowChoreographer.setPaused(true)
    idle()
    val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.packageName)
    val home = Robolectric.buildActivity(ActivityHome::class.java, intent).setup().get()
    idle()
    return home
}

/** Every icon view under [view]. */
fun icons(view: View): List<BaseView> = when (view) {
    is BaseView -> listOf(view)
    is ViewGroup -> (0 until view.childCount).flatMap { icons(view.getChildAt(it)) }
    else -> emptyList()
}

/** A finger's tap in the middle of [view]. */
fun tap(view: View) {
    val t = SystemClock.uptimeMillis()
    val x = view.width / 2f
    val y = view.height / 2f
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
    idle()
}

/** LauncherApps as the device runs it, recording the activities (and app details) it is asked to start. */
@Implements(LauncherApps::class)
class RecordingLauncherApps : ShadowLauncherApps() {
    @Implementation
    protected fun startMainActivity(component: ComponentName, user: UserHandle, bounds: Rect?, opts: Bundle?) {
        started.add(component)
    }

    @Implementation
    override fun startAppDetailsActivity(component: ComponentName, user: UserHandle, bounds: Rect?, opts: Bundle?) {
        details.add(component)
    }

    companion object {
        val started = ArrayList<ComponentName>()
        val details = ArrayList<ComponentName>()

        fun clear() {
            started.clear()
            details.clear()
        }
    }
}
