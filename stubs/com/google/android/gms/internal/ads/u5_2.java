// Stand-in for an obfuscated Google Mobile Ads SDK internal (com.google.android.gms.internal.ads.u5) keeping the
// last network capabilities (NetworkCallbackAdapter kind 2). Called members only.
package com.google.android.gms.internal.ads;

import android.net.NetworkCapabilities;

public class u5_2 {
    public NetworkCapabilities b;
}
