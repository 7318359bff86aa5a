// Stand-in for com.google.android.gms.ads.nativead.NativeAdOptions of play-services-ads newer than the served
// 19.0.1 (which has formats.NativeAdOptions instead).
package com.google.android.gms.ads.nativead

class NativeAdOptions private constructor() {
    class Builder {
        fun build(): NativeAdOptions = NativeAdOptions()
    }
}
