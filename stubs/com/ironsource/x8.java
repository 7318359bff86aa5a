// Stand-in for an ironSource SDK internal (controller message) (com.ironsource.x8), reached only by the library cases of the launcher's merged classes
// (MultiTask, ItemMenuTask, ActionTask, DispatchLambda). Called members only; does nothing.
package com.ironsource;

public class x8 {
}
