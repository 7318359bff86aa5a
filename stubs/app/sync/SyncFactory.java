// Stand-in for a datatransport synchronization factory (app.sync.SyncFactory, renamed), reached only by the library cases of FingerprintAuthenticator and
// FingerprintCallback. Called members only.
package app.sync;

public class SyncFactory {
    public SyncFactory(Object a, Object b, Object c, Object d, int kind) {
    }
}
