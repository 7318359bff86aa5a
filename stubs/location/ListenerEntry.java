// Stand-in for a Play services listener registration (location.ListenerEntry, renamed), reached only by DelegatingAdapter's library cases. Called members only.
package location;

public class ListenerEntry {
    public ListenerEntry(Object listener) {
    }
}
