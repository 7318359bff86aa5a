// Stand-in for an androidx.activity internal (n_2, minified), reached only by TaskRunnable's library case 15.
// Called members only; does nothing.
package androidx.activity;

public class n_2 {
    public static void a(n_2 target) {
    }
}
