package app.home

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.W_2

import com.fensanor.launcher.launcherOS.ActivityHome

import java.util.concurrent.CopyOnWriteArrayList

class LauncherHostHolder(enabled: Boolean) : OnBackPressedCallback(enabled) {
    var listener: (() -> Unit)? = null

    // 0: host is an ActivityHome, 1: host is a W_2
    var kind: Int = 0
    var host: Any? = null
    val callbacks = CopyOnWriteArrayList<Any>()

    /**
     * A fragment host starts disabled with kind 1.
     */
    constructor(fragment: W_2) : this(false) {
        kind = 1
        host = fragment
    }

    /**
     * Only an ActivityHome host starts enabled, with kind 0.
     */
    constructor(home: ActivityHome) : this(true) {
        kind = 0
        host = home
    }

    /** Back on the home screen closes the panel on top (folder, search, widget panels); a fragment host's
     * callback starts disabled and handles nothing here. */
    override fun handleOnBackPressed() {
        when (kind) {
            0 -> (host as ActivityHome).hideEditPage(null)
            else -> {}
        }
    }
}
