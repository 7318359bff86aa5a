// Stand-in for com.google.android.gms.common.util.PlatformVersion (app.platform.ApiLevels, renamed), reached only by the library cases of FingerprintAuthenticator and
// FingerprintCallback. Called members only.
package app.platform;

public final class ApiLevels {
    public static boolean supportsInstantApps() {
        return android.os.Build.VERSION.SDK_INT >= 26;
    }
}
