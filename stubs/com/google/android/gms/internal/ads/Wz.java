// Stand-in for an obfuscated Google Mobile Ads SDK internal (com.google.android.gms.internal.ads.Wz) keeping the
// last network capabilities (NetworkCallbackAdapter kind 6). Called members only.
package com.google.android.gms.internal.ads;

import android.net.NetworkCapabilities;

public class Wz {
    public NetworkCapabilities c;
}
