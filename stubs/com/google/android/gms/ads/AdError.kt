// Stand-in for com.google.android.gms.ads.AdError of play-services-ads newer than the served 19.0.1 (which
// lacks it): an ad error with its code, message and domain.
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String, val domain: String)
