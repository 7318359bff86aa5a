/*
 * One BroadcastReceiver type serves many registrations. kind selects the branch of onReceive, and
 * target holds the object that branch casts and notifies. Kinds 0 and 1 handle battery, power and
 * screen actions for ActivityTest and MyApplication. Kinds 2 and 3 feed WorkManager constraint
 * trackers. Kind 12 and above logs and schedules work on a q0 object, and the remaining kinds pass
 * the event on to their target. A kind paired with the wrong target type fails with a
 * ClassCastException when a broadcast arrives, not at construction.
 */
package app.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioDeviceInfo
import app.clockwidget.BatteryWidgetDrawer
import androidx.work.impl.constraints.trackers.BroadcastReceiverConstraintTracker
import androidx.work.impl.constraints.trackers.ConstraintTracker
import com.google.android.gms.internal.ads.J5
import com.google.android.gms.internal.ads.NL
import com.google.android.gms.internal.ads.Tf
import com.google.android.gms.internal.ads.Tq
import com.google.android.gms.internal.ads.Wp
import com.google.android.gms.internal.ads.d5_2
import com.google.android.gms.internal.ads.kq
import com.google.android.gms.internal.ads.nF
import com.google.android.gms.internal.ads.o6
import com.google.android.gms.internal.ads.xr
import com.google.android.gms.internal.ads.xw
import com.google.android.gms.internal.measurement.Q3_2
import com.fensanor.launcher.launcherOS.ActivityTest
import com.fensanor.launcher.launcherOS.MyApplication
import androidx.work.Logger
import t2.E_2
import t2.h1_2
import t2.q0

class MultiActionReceiver(
    val kind: Int,
    val target: Any
) : BroadcastReceiver() {

    /**
     * The no-argument form binds kind 8 to the shared xw.d instance. The q0 form binds kind 12.
     * The two-argument form uses kind 9 with listener as target and does not keep handler.
     */
    constructor() : this(8, xw.d)

    constructor(measurement: q0) : this(12, measurement)

    constructor(handler: nF, listener: xr) : this(9, listener)

    override fun onReceive(context: Context?, intent: Intent?) {
        when (kind) {
            0 -> { // battery and power state changes
                val action = intent?.action

                // A null intent or action is ignored. Only the three listed actions reach the
                // battery drawer, and intent!! cannot fail there because the action was read from
                // it.
                if (action != null) {
                    when (action) {
                        Intent.ACTION_BATTERY_CHANGED,
                        Intent.ACTION_POWER_CONNECTED,
                        Intent.ACTION_POWER_DISCONNECTED -> {
                            val drawManager = (target as ActivityTest).myDrawManager
                            val batteryRender = drawManager.animDrawer.value
                            batteryRender.updateBatteryInfo(intent!!)
                        }
                    }
                }
            }

            1 -> { // screen and power state changes
                if (intent != null) {
                    when (intent.action) {
                        Intent.ACTION_SCREEN_ON,
                        Intent.ACTION_SCREEN_OFF -> {
                            // For screen on or off this only casts target, so a wrong target type
                            // throws. Power and battery actions are accepted and ignored.
                            target as MyApplication
                        }

                        Intent.ACTION_POWER_CONNECTED -> {}
                        Intent.ACTION_POWER_DISCONNECTED -> {}
                        Intent.ACTION_BATTERY_CHANGED -> {}
                    }
                }
            }

            2 -> {
                if (intent != null) {
                    (target as BroadcastReceiverConstraintTracker<*>).onBroadcastReceive(intent)
                }
            }

            3 -> { // connectivity changes
                if (intent != null && intent.action != null) {
                    // Only the connectivity-change action updates the tracker. Its state is
                    // replaced with a fresh readSystemState result, and other actions are dropped.
                    if (intent.action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                        Logger.get().debug(Logger.tagWithPrefix("NetworkStateTracker"), "Network broadcast received")
                        (target as ConstraintTracker<Any?>).state = target.readSystemState()
                    }
                }
            }

            // Kinds 4 to 7 and 11 act on every broadcast without reading the intent's action.
            4 -> {
                val monitor = target as com.bumptech.glide.manager.q_2
                com.bumptech.glide.manager.q_2.g.execute(com.bumptech.glide.manager.p(monitor, 2))
            }

            5 -> {
                (target as J5).c()
            }

            6 -> {
                (target as o6).d(3)
            }

            7 -> {
                val dispatchRunnable = Wp(this, 0, context)
                (target as kq).a.execute(dispatchRunnable)
            }

            8 -> { // screen on / off
                // intent and its action are both asserted non-null, so a null throws here.
                // SCREEN_OFF calls target.a with true and sets b to true; SCREEN_ON does the same
                // with false. Any other action changes nothing.
                if (intent!!.action!!.equals("android.intent.action.SCREEN_OFF")) {
                    (target as xw).a(true, target.c)
                    target.b = true
                } else if (intent.action!!.equals("android.intent.action.SCREEN_ON")) {
                    (target as xw).a(false, target.c)
                    target.b = false
                }

            }

            9 -> { // audio becoming noisy
                // The literal is on the left, so a null action just fails the comparison, but
                // intent!! still throws on a null intent.
                if ("android.media.AUDIO_BECOMING_NOISY".equals(intent!!.action)) {
                    (target as xr).d(d5_2(9))
                }
            }

            10 -> {
                // The sticky broadcast delivered at registration is skipped, so target only hears
                // about changes that happen after registration.
                if (!isInitialStickyBroadcast) {
                    val audioDeviceInfo = (target as Tq).i as AudioDeviceInfo

                    target.b(
                        NL.b(
                            context,
                            intent,
                            target.j as Tf,
                            audioDeviceInfo
                        )
                    )
                }
            }

            11 -> {
                (target as androidx.recyclerview.widget.D_2).n()
            }

            else -> { // measurement app receiver
                val appMeasurement = target as q0

                // A null intent and a null action are each logged, then ignored.
                if (intent == null) {
                    val logger = appMeasurement.f
                    q0.l(logger)
                    logger.i.a("App receiver called with null intent")
                } else {
                    val action = intent.action

                    if (action == null) {
                        val logger = appMeasurement.f
                        q0.l(logger)
                        logger.i.a("App receiver called with null action")
                    } else {
                        // The branch is chosen by action.hashCode() and then confirmed with an
                        // equality check. Another action with the same hash fails that check and
                        // reaches the unknown-action log below.
                        when (action.hashCode()) {
                            1279883384 -> {
                                if (action == "com.google.android.gms.measurement.BATCHES_AVAILABLE") {
                                    val logger = appMeasurement.f
                                    q0.l(logger)
                                    logger.n.a("[sgtm] App Receiver notified batches are available")
                                    val scheduler = appMeasurement.g
                                    q0.l(scheduler)
                                    scheduler.B(h1_2(3, this))
                                    return
                                }
                            }

                            -1928239649 -> {
                                if (action == "com.google.android.gms.measurement.TRIGGERS_AVAILABLE") {
                                    Q3_2.a()

                                    // Triggers are scheduled only when appMeasurement.d.C(null,
                                    // E_2.R0) is true. Otherwise the method returns without
                                    // logging anything.
                                    if (!appMeasurement.d.C(null, E_2.R0)) {
                                        return
                                    }
                                    val logger = appMeasurement.f
                                    q0.l(logger)
                                    logger.n.a("App receiver notified triggers are available")

                                    val scheduler = appMeasurement.g
                                    q0.l(scheduler)
                                    scheduler.B(h1_2(4, appMeasurement))
                                    return
                                }
                            }
                        }
                        // Reached only when the action matched neither known action.
                        val logger = appMeasurement.f
                        q0.l(logger)
                        logger.i.a("App receiver called with unknown action")
                    }
                }
            }
        }
    }
}
