// Stand-in for a library internal under a renamed name (androidx.recyclerview.widget.f0_2, standing for androidx.recyclerview.widget.ViewBoundsCheck.Callback), reached only by
// TaggedDispatcher's library cases. Called members only.
package androidx.recyclerview.widget;

public class f0_2 {
    public int a;
    public Host b;

    public int d() {
        return 0;
    }

    public int c() {
        return 0;
    }

    public int b(android.view.View child) {
        return 0;
    }

    public int a(android.view.View child) {
        return 0;
    }

    public static class Host {
        public android.view.View u(int index) {
            return null;
        }
    }
}
