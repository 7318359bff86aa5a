// Stand-in for an obfuscated Google Mobile Ads SDK internal (com.google.android.gms.internal.ads.Tq), the audio
// capabilities receiver target of MultiActionReceiver kind 10. Called members only; does nothing.
package com.google.android.gms.internal.ads;

public class Tq {
    public Object i;
    public Object j;

    public void b(Object capabilities) {
    }
}
