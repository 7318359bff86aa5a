// Stand-in for a Play services component binding (app.auth.SettingBinding, renamed), reached only by the library cases of FingerprintAuthenticator and
// FingerprintCallback. Called members only.
package app.auth;

public class SettingBinding {
    public SettingBinding(Object provider, int kind, Object factory) {
    }
}
