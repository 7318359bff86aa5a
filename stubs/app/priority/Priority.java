// Stand-in for Google datatransport (CCT backend) PriorityMapping, a library internal the minified build renamed to app.priority.Priority; DispatchTask
// (a merged class) calls it. Called members only.
package app.priority;

public final class Priority {
    private Priority() {
    }

    /** The priority of a stored value (0 default, 1 very low, 2 highest). */
    public static Object fromValue(int value) {
        return value;
    }
}
