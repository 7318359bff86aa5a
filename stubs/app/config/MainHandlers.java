// Stand-in for a library internal under a renamed name (app.config.MainHandlers, standing for the Play services main-thread handler holder), reached only by
// TaggedDispatcher's library cases. Called members only.
package app.config;

public final class MainHandlers {
    public static android.os.Handler handler;
}
