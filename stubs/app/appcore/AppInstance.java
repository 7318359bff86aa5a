// Stand-in for FirebaseApp, a library internal the minified build renamed to app.appcore.AppInstance; DispatchTask
// (a merged class) calls it. Called members only.
package app.appcore;

public class AppInstance {
    /** The key the app's stored data is kept under. */
    public String persistenceKey() {
        return "[DEFAULT]";
    }
}
