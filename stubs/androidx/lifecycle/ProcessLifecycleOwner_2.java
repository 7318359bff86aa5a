// Stand-in for ProcessLifecycleOwner as the minified build reads it: its private counters and registry under
// their minified names (f registry, a started count, b resumed count, c pause sent, d stop sent). Reached only
// by TaskRunnable's library case 17 (the delayed pause/stop). Called members only.
package androidx.lifecycle;

public class ProcessLifecycleOwner_2 {
    public LifecycleRegistry f;
    public int a;
    public int b;
    public boolean c;
    public boolean d;
}
