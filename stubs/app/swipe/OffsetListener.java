// Stand-in for a Material sheet slide listener, a library internal the minified build renamed to app.swipe.OffsetListener; DispatchTask
// (a merged class) calls it. Called members only.
package app.swipe;

public interface OffsetListener {
    void onOffset(float offset);
}
