// Stand-in for the ironSource web controller (com.ironsource.sdk.controller.v_2), reached only by the library cases of the launcher's merged classes
// (MultiTask, ItemMenuTask, ActionTask, DispatchLambda). Called members only; does nothing.
package com.ironsource.sdk.controller;

public class v_2 {
    public static Object c(v_2 controller, com.ironsource.x8 message) {
        return null;
    }

    public static class r_2 {
        public static void b(r_2 listener, boolean flag, String message) {
        }
    }
}
