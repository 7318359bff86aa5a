// Stand-in for androidx.datastore.preferences.core.MutablePreferences (e0.b_2, minified), reached only by the library cases of SuspendTask and HomeMultiAction.
// Called members only.
package e0;

public class b_2 {
    public Frozen b = new Frozen();
    private final java.util.Map<Object, Object> map;

    public b_2(java.util.Map<Object, Object> map, boolean frozen) {
        this.map = map;
    }

    public java.util.Map<Object, Object> a() {
        return map;
    }

    public void c(Object key) {
        map.remove(key);
    }

    public void d(Object key, Object value) {
        map.put(key, value);
    }

    public static class Frozen {
        public Object b = new java.util.concurrent.atomic.AtomicBoolean();
    }
}
