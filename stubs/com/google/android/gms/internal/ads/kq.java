// Stand-in for an obfuscated Google Mobile Ads SDK internal (com.google.android.gms.internal.ads.kq): holds the
// executor MultiActionReceiver kind 7 hands its work to. Called members only.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class kq {
    public Executor a;
}
