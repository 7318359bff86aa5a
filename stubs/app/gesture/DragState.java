// Stand-in for a Material sheet behavior's drag state, a library internal the minified build renamed to app.gesture.DragState; DispatchTask
// (a merged class) calls it. Called members only.
package app.gesture;

public class DragState {
    public int state;
    /** An OffsetListener told the slide offset. */
    public Object listener;
}
