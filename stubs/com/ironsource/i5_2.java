// Stand-in for an ironSource SDK internal (init configuration) (com.ironsource.i5_2), reached only by the library cases of the launcher's merged classes
// (MultiTask, ItemMenuTask, ActionTask, DispatchLambda). Called members only; does nothing.
package com.ironsource;

public class i5_2 {
}
