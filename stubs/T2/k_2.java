// Stand-in for Material's Snackbar as the minified build named it (T2.k): ActionClickListener mode 5 is the
// copy of its action-button listener, which runs the action and then dismisses the bar with event 1
// (DISMISS_EVENT_ACTION). Called members only; the stand-in shows no bar.
package T2;

public class k_2 {
    /** Dismisses the bar, telling its callbacks the given event. */
    public void a(int event) {
    }
}
