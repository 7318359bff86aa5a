// Stand-in for a library internal under a renamed name (layout.InitialPadding, standing for com.google.android.material.internal.ViewUtils.RelativePadding), reached only by
// TaggedDispatcher's library cases. Called members only.
package layout;

public class InitialPadding {
    public int start;
    public int end;
    public int bottom;
}
