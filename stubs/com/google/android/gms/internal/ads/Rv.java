// Stand-in for an obfuscated Google Mobile Ads SDK internal (com.google.android.gms.internal.ads.Rv) told of
// network availability by NetworkCallbackAdapter kind 4. Called members only; does nothing.
package com.google.android.gms.internal.ads;

public class Rv {
    public void a(boolean available) {
    }
}
