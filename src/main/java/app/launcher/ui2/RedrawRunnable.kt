package app.launcher.ui2

import com.fensanor.launcher.launcherOS.view.icon.ViewCategory

/** Small redraw actions run after another step finished (merged class); [kind] picks the action. */
class RedrawRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // ClickHandler: the locked category (mode 100) was unlocked; it now draws its apps.
            4 -> (target as ViewCategory).let {
                it.drawn = true
                it.invalidate()
            }
        }
    }
}
