package vn

import android.util.Log

/**
 * Counts the ad requests the ad managers prepare, per format, and logs each one.
 */
object AdTracker {
    @JvmStatic
    var bannerRequests = 0
        private set

    @JvmStatic
    var requests = 0
        private set

    /** A native or interstitial request was prepared. */
    @JvmStatic
    fun trackBanner() {
        bannerRequests++
        Log.d("AdTracker", "ad request $bannerRequests")
    }

    /** A banner request was prepared. */
    @JvmStatic
    fun track() {
        requests++
        Log.d("AdTracker", "banner request $requests")
    }
}
