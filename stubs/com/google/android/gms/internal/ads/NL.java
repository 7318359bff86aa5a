// Stand-in for an obfuscated Google Mobile Ads SDK internal (com.google.android.gms.internal.ads.NL), which reads
// audio capabilities from a broadcast (MultiActionReceiver kind 10). Called members only; reads nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;

public class NL {
    public static Object b(Context context, Intent intent, Tf attributes, AudioDeviceInfo device) {
        return null;
    }
}
