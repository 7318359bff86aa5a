// Stand-in for ironSource LevelPlay's native ad (SDK public API, not served), reached only by TaskRunnable's
// library case 2. Called members only; loads nothing.
package com.ironsource.mediationsdk.ads.nativead;

public class LevelPlayNativeAd {
    public static void c(LevelPlayNativeAd ad) {
    }
}
