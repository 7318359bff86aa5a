// Stand-in for kotlinx.coroutines Deferred, a library internal the minified build renamed to app.coroutine.DeferredValue; DispatchTask
// (a merged class) calls it. Called members only.
package app.coroutine;

public interface DeferredValue extends JobHandle {
}
