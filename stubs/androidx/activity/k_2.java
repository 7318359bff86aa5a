// Stand-in for an androidx.activity internal (k_2, minified: a holder of one pending Runnable), reached only by
// TaskRunnable's library case 14. Called members only.
package androidx.activity;

public class k_2 {
    public Runnable b;
}
