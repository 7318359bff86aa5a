// Stand-in for an ironSource rewarded ad adapter (com.ironsource.Na), reached only by the library cases of the launcher's merged classes
// (MultiTask, ItemMenuTask, ActionTask, DispatchLambda). Called members only; does nothing.
package com.ironsource;

public class Na {
    public static void f(android.app.Activity activity, Na adapter, String adUnitId) {
    }

    public static void h(Na adapter, com.unity3d.mediation.LevelPlayAdError error, com.unity3d.mediation.LevelPlayAdInfo adInfo) {
    }
}
