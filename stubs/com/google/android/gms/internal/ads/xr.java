// Stand-in for an obfuscated Google Mobile Ads SDK internal (com.google.android.gms.internal.ads.xr), the
// audio-becoming-noisy listener of MultiActionReceiver kind 9. Called members only; does nothing.
package com.google.android.gms.internal.ads;

public class xr {
    public void d(Object event) {
    }
}
