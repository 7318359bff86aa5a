// Stand-in for the ironSource ads init listener (com.unity3d.ironsourceads.InitListener), reached only by the library cases of the launcher's merged classes
// (MultiTask, ItemMenuTask, ActionTask, DispatchLambda). Called members only; does nothing.
package com.unity3d.ironsourceads;

public interface InitListener {
    void onInitSuccess();

    void onInitFailed(Object error);
}
