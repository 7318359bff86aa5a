// Stand-in for an ironSource SDK internal (com.ironsource.d3_2), reached only by the library cases of the launcher's merged classes
// (MultiTask, ItemMenuTask, ActionTask, DispatchLambda). Called members only; does nothing.
package com.ironsource;

public class d3_2 {
    public static void c(d3_2 target, B9 source, f8 data) {
    }
}
