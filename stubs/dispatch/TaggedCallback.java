// Stand-in for a Play services listener callback (dispatch.TaggedCallback, renamed), reached only by DelegatingAdapter's library cases. Called members only.
package dispatch;

public class TaggedCallback {
    public TaggedCallback(int kind, Object client, Object source, boolean flag) {
    }
}
