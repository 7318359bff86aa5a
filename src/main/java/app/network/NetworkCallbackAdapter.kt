/*
 * Adapts ConnectivityManager network events to unrelated receivers, chosen by the integer kind set
 * at construction. Each event handler switches on kind and casts target afresh. Any kind with no
 * branch for an event falls through to the base NetworkCallback method, so kind 6 ignores
 * onAvailable and kind 7 only reacts to onAvailable.
 */
package app.network

import threading.TaskExecutor
import app.home.HomeSetupAction
import androidx.work.Logger
import androidx.work.impl.constraints.trackers.ConstraintTracker
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import com.bumptech.glide.manager.o_2
import com.google.android.gms.internal.ads.Df
import com.google.android.gms.internal.ads.Rv
import com.google.android.gms.internal.ads.Wz
import com.google.android.gms.internal.ads.Yv
import com.google.android.gms.internal.ads.u5_2
import monitor.ImageCallback

/**
 * NetworkCallback that forwards network events to [target].
 * [kind] selects how the target is notified; kinds without a handler fall back to the default callback.
 */
class NetworkCallbackAdapter : ConnectivityManager.NetworkCallback {
    /**
     * Each callback casts target by kind: 0 ConstraintTracker, 2 u5_2, 3 Df, 4 Rv, 5 Yv, 6 Wz, 7
     * ImageCallback. Kind 1 only passes this to o_2.
     */
    val kind: Int
    /**
     * Untyped target: a kind that does not fit its class only fails when an event first casts it.
     */
    val target: Any

    constructor(kind: Int, target: Any) {
        this.kind = kind
        this.target = target
    }

    /**
     * The typed constructors fix kinds 3, 4 and 5, so those targets cannot be paired with a wrong
     * kind.
     */
    constructor(target: Df) {
        kind = 3
        this.target = target
    }

    constructor(target: Rv) {
        kind = 4
        this.target = target
    }

    constructor(target: Yv) {
        kind = 5
        this.target = target
    }

    private fun updateCapabilities(network: Network, capabilities: NetworkCapabilities) {
        // Kind 6 locks the target instance, whereas kind 2 locks the u5_2 class object.
        synchronized(target as Wz) { target.c = capabilities }
    }

    private fun clearCapabilities(network: Network) {
        synchronized(target as Wz) { target.c = null }
    }

    override fun onAvailable(network: Network) {
        when (kind) {
            // Kind 1 posts to the main handler, with true here and false in onLost.
            1 -> TaskExecutor.mainHandler().post(o_2(this, true, 0))
            3 -> (target as Df).p.set(true)
            4 -> (target as Rv).a(true)
            5 -> (target as Yv).b(true)
            7 -> {
                // Kind 7 runs the base method first, then casts the target's action and invokes
                // it.
                super.onAvailable(network)
                ((target as ImageCallback).action as HomeSetupAction).invoke()
            }
            else -> super.onAvailable(network)
        }
    }

    override fun onCapabilitiesChanged(network: Network, capabilities: NetworkCapabilities) {
        when (kind) {
            0 -> {
                Logger.get().debug(Logger.tagWithPrefix("NetworkStateTracker"), "Network capabilities changed: $capabilities")
                val tracker = target as ConstraintTracker<Any?>
                // The passed capabilities are only logged; the new state comes from
                // readSystemState.
                tracker.state = tracker.readSystemState()
            }
            2 -> synchronized(u5_2::class.java) { (target as u5_2).b = capabilities }
            6 -> updateCapabilities(network, capabilities)
            else -> super.onCapabilitiesChanged(network, capabilities)
        }
    }

    override fun onLost(network: Network) {
        when (kind) {
            0 -> {
                Logger.get().debug(Logger.tagWithPrefix("NetworkStateTracker"), "Network connection lost")
                val tracker = target as ConstraintTracker<Any?>
                tracker.state = tracker.readSystemState()
            }
            1 -> TaskExecutor.mainHandler().post(o_2(this, false, 0))
            2 -> synchronized(u5_2::class.java) { (target as u5_2).b = null }
            3 -> (target as Df).p.set(false)
            4 -> (target as Rv).a(false)
            5 -> (target as Yv).b(false)
            6 -> clearCapabilities(network)
            else -> super.onLost(network)
        }
    }
}
