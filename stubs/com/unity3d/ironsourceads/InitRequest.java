// Stand-in for the ironSource ads init request (com.unity3d.ironsourceads.InitRequest), reached only by the library cases of the launcher's merged classes
// (MultiTask, ItemMenuTask, ActionTask, DispatchLambda). Called members only; does nothing.
package com.unity3d.ironsourceads;

public class InitRequest {
}
