// Stand-in for an obfuscated Google Mobile Ads SDK internal (com.google.android.gms.internal.ads.nI): the
// base of the SDK's proto message builders. Called members only.
package com.google.android.gms.internal.ads;

public class nI {
    /** The message being built. */
    public Object b;

    public nI(Object message) {
        this.b = message;
    }

    /** Makes the message safe to change (a copy-on-write step in the SDK); the stand-in's copy already is. */
    public void b() {
    }

    /** The built message. */
    public Object d() {
        return b;
    }
}
