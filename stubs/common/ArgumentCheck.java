// Stand-in for com.google.android.gms.common.internal.Preconditions.checkArgument (common.ArgumentCheck, renamed), reached only by DelegatingAdapter's library cases. Called members only.
package common;

public final class ArgumentCheck {
    public static void check(String message, boolean condition) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }
}
