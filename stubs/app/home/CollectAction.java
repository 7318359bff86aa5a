// Stand-in for a library internal under a renamed name (app.home.CollectAction, standing for the predicate of a kotlinx.coroutines flow operator), reached only by
// TaggedDispatcher's library cases. Called members only.
package app.home;

public class CollectAction {
}
