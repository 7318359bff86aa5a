// Stand-in for a library internal under a renamed name (app.config.HandlerChecks, standing for com.google.android.gms.common.internal.Preconditions (handler check)), reached only by
// TaggedDispatcher's library cases. Called members only.
package app.config;

public final class HandlerChecks {
    public static void verify(android.os.Handler handler) {
    }
}
