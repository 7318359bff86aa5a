// Stand-in for an ironSource SDK internal (com.ironsource.Q1), reached only by the library cases of the launcher's merged classes
// (MultiTask, ItemMenuTask, ActionTask, DispatchLambda). Called members only; does nothing.
package com.ironsource;

public class Q1 {
    public static final Helper c = new Helper();

    public static class d_2 {
    }

    public static class Helper {
        public void b(Q1 owner, String message, d_2 state) {
        }
    }
}
