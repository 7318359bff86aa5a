// Stand-in for an obfuscated Google Mobile Ads SDK internal (com.google.android.gms.internal.ads.d5), a small
// event value MultiActionReceiver kind 9 builds. Called members only.
package com.google.android.gms.internal.ads;

public class d5_2 {
    public final int a;

    public d5_2(int a) {
        this.a = a;
    }
}
