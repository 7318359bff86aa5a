// Stand-in for a library internal under a renamed name (androidx.recyclerview.widget.K0_2, standing for androidx.recyclerview.widget.ViewBoundsCheck.BoundFlags), reached only by
// TaggedDispatcher's library cases. Called members only.
package androidx.recyclerview.widget;

public class K0_2 {
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;

    public boolean a() {
        return false;
    }
}
