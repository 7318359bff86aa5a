// Stand-in for an obfuscated Google Mobile Ads SDK internal (com.google.android.gms.internal.ads.Wp), a merged
// Runnable built by MultiActionReceiver kind 7. Called members only; runs nothing.
package com.google.android.gms.internal.ads;

public class Wp implements Runnable {
    public final Object a;
    public final int b;
    public final Object c;

    public Wp(Object a, int b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    @Override
    public void run() {
    }
}
