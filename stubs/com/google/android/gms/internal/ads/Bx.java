// Stand-in for an obfuscated Google Mobile Ads SDK internal (com.google.android.gms.internal.ads.Bx): the
// builder of Dx. Called members only.
package com.google.android.gms.internal.ads;

public class Bx extends nI {
    public Bx(Dx message) {
        super(message);
    }
}
