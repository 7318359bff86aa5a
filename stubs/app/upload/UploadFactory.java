// Stand-in for a datatransport uploader factory (app.upload.UploadFactory, renamed), reached only by the library cases of FingerprintAuthenticator and
// FingerprintCallback. Called members only.
package app.upload;

public class UploadFactory {
    public UploadFactory(Object a, Object b, Object c, Object d, Object e, Object f, Object g) {
    }
}
