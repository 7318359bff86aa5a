// Stand-in for an obfuscated Google Mobile Ads SDK internal (com.google.android.gms.internal.ads.Df) holding the
// network-available flag NetworkCallbackAdapter kind 3 sets. Called members only.
package com.google.android.gms.internal.ads;

import java.util.concurrent.atomic.AtomicBoolean;

public class Df {
    public final AtomicBoolean p = new AtomicBoolean();
}
