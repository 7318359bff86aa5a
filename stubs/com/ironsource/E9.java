// Stand-in for the ironSource SDK initializer (com.ironsource.E9), reached only by the library cases of the launcher's merged classes
// (MultiTask, ItemMenuTask, ActionTask, DispatchLambda). Called members only; does nothing.
package com.ironsource;

public class E9 {
    public static void d(com.unity3d.ironsourceads.InitRequest request, android.content.Context context, com.unity3d.ironsourceads.InitListener listener) {
    }
}
