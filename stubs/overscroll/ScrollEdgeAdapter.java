// Stand-in for an overscroll edge listener (overscroll.ScrollEdgeAdapter, renamed), reached only by DelegatingAdapter's library cases. Called members only.
package overscroll;

public interface ScrollEdgeAdapter {
    boolean isAtBottom();

    boolean isAtTop();
}
