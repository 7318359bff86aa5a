// Stand-in for com.google.android.gms.ads.LoadAdError of play-services-ads newer than the served 19.0.1 (which
// lacks it): the error a failed ad load reports.
package com.google.android.gms.ads

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)
