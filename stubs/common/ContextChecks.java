// Stand-in for a library internal under a renamed name (common.ContextChecks, standing for com.google.android.gms.common.internal.Preconditions), reached only by
// TaggedDispatcher's library cases. Called members only.
package common;

public final class ContextChecks {
    public static Object checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException("null reference");
        }
        return value;
    }
}
