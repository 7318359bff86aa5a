// Stand-in for an obfuscated library internal (com.google.android.gms.internal.ads.nq, standing for the Glide array pool), reached only by CallbackAdapter's
// library cases. Called members only.
package com.google.android.gms.internal.ads;

public class nq {
    public Object d(Class<?> type, int size) {
        return new byte[size];
    }

    public void h(Object array) {
    }
}
