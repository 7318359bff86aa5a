// Stand-in for an obfuscated Google Mobile Ads SDK internal (com.google.android.gms.internal.ads.J5), a
// broadcast-driven component MultiActionReceiver kind 5 notifies. Called members only; does nothing.
package com.google.android.gms.internal.ads;

public class J5 {
    public void c() {
    }
}
