// Stand-in for an ironSource SDK internal (init result) (com.ironsource.Ud), reached only by the library cases of the launcher's merged classes
// (MultiTask, ItemMenuTask, ActionTask, DispatchLambda). Called members only; does nothing.
package com.ironsource;

public class Ud {
}
