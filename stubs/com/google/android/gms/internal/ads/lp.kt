// Stand-in for com.google.android.gms.internal.ads.lp, an internal class of play-services-ads newer than the
// served 19.0.1 (a mediation listener the launcher's AdListener adapter forwards load failures to). Only the
// called members: B1 turns the failure into the form y1 takes; y1 receives it.
package com.google.android.gms.internal.ads

open class lp {
    open fun y1(error: Any?) {}

    companion object {
        @JvmStatic
        fun B1(error: Any?): Any? = error
    }
}
