// Stand-in for an obfuscated Google Mobile Ads SDK internal (com.google.android.gms.internal.ads.Yv) told of
// network availability by NetworkCallbackAdapter kind 5. Called members only; does nothing.
package com.google.android.gms.internal.ads;

public class Yv {
    public void b(boolean available) {
    }
}
