// Stand-in for an obfuscated RecyclerView internal (androidx.recyclerview.widget.D) notified by
// MultiActionReceiver kind 11. Called members only; does nothing.
package androidx.recyclerview.widget;

public class D_2 {
    public void n() {
    }
}
