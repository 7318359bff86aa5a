// Stand-in for androidx.collection.ArrayMap of shared elements (app.transition.SharedElementMap), reached only by the library cases of the launcher's merged classes
// (MultiTask, ItemMenuTask, ActionTask, DispatchLambda). Called members only; does nothing.
package app.transition;

public class SharedElementMap {
}
