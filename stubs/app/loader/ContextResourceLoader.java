// Stand-in for com.bumptech.glide.load.model.ResourceLoader (app.loader.ContextResourceLoader, renamed), reached only by the library cases of FingerprintAuthenticator and
// FingerprintCallback. Called members only.
package app.loader;

public class ContextResourceLoader extends ResourceLoader {
    public ContextResourceLoader(android.content.Context context, int kind) {
    }
}
