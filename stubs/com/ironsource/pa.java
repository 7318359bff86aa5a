// Stand-in for an ironSource ad adapter (com.ironsource.pa), reached only by the library cases of the launcher's merged classes
// (MultiTask, ItemMenuTask, ActionTask, DispatchLambda). Called members only; does nothing.
package com.ironsource;

public class pa {
    public static void m(com.unity3d.mediation.LevelPlayAdInfo info, com.unity3d.mediation.LevelPlayAdError error, pa adapter) {
    }

    public static void r(boolean flag, com.unity3d.mediation.LevelPlayAdInfo info, pa adapter) {
    }
}
