// Stand-in for a library internal under a renamed name (androidx.lifecycle.B_2, standing for androidx.lifecycle.MutableLiveData), reached only by
// TaggedDispatcher's library cases. Called members only.
package androidx.lifecycle;

public class B_2 {
    public void g(Object value) {
    }
}
