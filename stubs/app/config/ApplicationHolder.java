// Stand-in for a library internal under a renamed name (app.config.ApplicationHolder, standing for a Play services component built on the application), reached only by ConfigHolder's
// and FingerprintAuthenticator's library cases. Called members only.
package app.config;

public class ApplicationHolder {
    public final android.app.Application application;

    public ApplicationHolder(android.app.Application application) {
        this.application = application;
    }
}
