// Stand-in for a RecyclerView holder of a Material overscroll helper (support.ScrollTarget, renamed), reached only by DelegatingAdapter's library cases. Called members only.
package support;

public class ScrollTarget {
    public Object view;
}
