// Stand-in for the ironSource LevelPlay initializer (com.ironsource.cb), reached only by the library cases of the launcher's merged classes
// (MultiTask, ItemMenuTask, ActionTask, DispatchLambda). Called members only; does nothing.
package com.ironsource;

public class cb {
    public static final Helper a = new Helper();

    public static void d(android.content.Context context, com.unity3d.mediation.LevelPlayInitRequest request, com.unity3d.mediation.LevelPlayInitListener listener) {
    }

    public static class Helper {
        public void b(com.unity3d.mediation.LevelPlayInitListener listener, i5_2 config, Ud result) {
        }

        public void c(com.unity3d.mediation.LevelPlayInitRequest request, Sd settings, android.content.Context context, i5_2 config, com.unity3d.mediation.LevelPlayInitListener listener) {
        }
    }
}
