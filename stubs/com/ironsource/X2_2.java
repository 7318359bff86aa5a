// Stand-in for an ironSource ad container (com.ironsource.X2_2), reached only by the library cases of the launcher's merged classes
// (MultiTask, ItemMenuTask, ActionTask, DispatchLambda). Called members only; does nothing.
package com.ironsource;

public class X2_2 {
    public static final Helper a = new Helper();

    public static class Helper {
        public void b(X2_2 container, android.view.View first, android.view.View second) {
        }
    }
}
