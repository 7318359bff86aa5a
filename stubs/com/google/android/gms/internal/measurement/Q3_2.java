// Stand-in for an obfuscated Google Analytics for Firebase (measurement) internal
// (com.google.android.gms.internal.measurement.Q3), a flag-loading hook called by MultiActionReceiver's
// measurement case. Called members only; does nothing.
package com.google.android.gms.internal.measurement;

public class Q3_2 {
    public static void a() {
    }
}
