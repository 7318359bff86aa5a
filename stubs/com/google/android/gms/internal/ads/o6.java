// Stand-in for an obfuscated Google Mobile Ads SDK internal (com.google.android.gms.internal.ads.o6), notified by
// MultiActionReceiver kind 6. Called members only; does nothing.
package com.google.android.gms.internal.ads;

public class o6 {
    public void d(int i) {
    }
}
