// Stand-in for an ironSource SDK internal (init settings) (com.ironsource.Sd), reached only by the library cases of the launcher's merged classes
// (MultiTask, ItemMenuTask, ActionTask, DispatchLambda). Called members only; does nothing.
package com.ironsource;

public class Sd {
}
