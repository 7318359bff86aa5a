// Stand-in for an obfuscated Google Mobile Ads SDK internal (com.google.android.gms.internal.ads.nF), the handler
// passed with an audio-noisy listener to MultiActionReceiver. Type only.
package com.google.android.gms.internal.ads;

public class nF {
}
