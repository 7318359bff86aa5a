// Stand-in for the Google Mobile Ads SDK's internal initialization-complete callback (an obfuscated
// class of play-services-ads newer than the served 19.0.1): receives the initialization status.
package com.google.android.gms.internal.ads;

public interface Ch {
    void a(Object initializationStatus);
}
