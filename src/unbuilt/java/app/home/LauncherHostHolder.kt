package app.home

import androidx.fragment.app.W_2

import com.fensanor.launcher.launcherOS.ActivityHome

import java.util.concurrent.CopyOnWriteArrayList

class LauncherHostHolder(var enabled: Boolean) {
    var listener: kotlin.jvm.internal.i_2? = null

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
}
