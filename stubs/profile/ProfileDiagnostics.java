// Stand-in for androidx.profileinstaller.ProfileInstaller.DiagnosticsCallback (profile.ProfileDiagnostics, renamed), reached only by DelegatingAdapter's library cases. Called members only.
package profile;

public interface ProfileDiagnostics {
    void logCompressedProfile();

    void onInstallResult(int resultCode, Object exception);
}
