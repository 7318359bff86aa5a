// Stand-in for com.bumptech.glide.load.model.DirectResourceLoader (app.loader.DirectLoader, renamed), reached only by the library cases of FingerprintAuthenticator and
// FingerprintCallback. Called members only.
package app.loader;

public class DirectLoader extends ResourceLoader {
    public DirectLoader(android.content.Context context, Object opener) {
    }
}
