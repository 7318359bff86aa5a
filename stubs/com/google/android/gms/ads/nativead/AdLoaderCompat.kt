// Stand-in for the AdLoader.Builder members of play-services-ads newer than the served 19.0.1, which has
// neither forNativeAd nor withNativeAdOptions(nativead.NativeAdOptions). Nothing loads: the listener is never
// called and the options are not used.
@file:JvmName("AdLoaderCompat")
package com.google.android.gms.ads.nativead

import com.google.android.gms.ads.AdLoader

fun AdLoader.Builder.forNativeAd(listener: NativeAd.OnNativeAdLoadedListener): AdLoader.Builder = this

fun AdLoader.Builder.withNativeAdOptions(options: NativeAdOptions): AdLoader.Builder = this
