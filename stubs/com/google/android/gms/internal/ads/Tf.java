// Stand-in for an obfuscated Google Mobile Ads SDK internal (com.google.android.gms.internal.ads.Tf), audio
// attributes held by Tq. Type only.
package com.google.android.gms.internal.ads;

public class Tf {
}
