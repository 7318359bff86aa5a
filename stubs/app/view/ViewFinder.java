// Stand-in for com.google.android.gms.common.wrappers.InstantApps (app.view.ViewFinder, renamed), reached only by the library cases of FingerprintAuthenticator and
// FingerprintCallback. Called members only.
package app.view;

public final class ViewFinder {
    public static boolean isInstantApp(android.content.Context context) {
        return false;
    }
}
