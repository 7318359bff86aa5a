// Stand-in for com.bumptech.glide.load.model.MultiModelLoaderFactory (app.loader.MultiLoaderFactory, renamed), reached only by the library cases of FingerprintAuthenticator and
// FingerprintCallback. Called members only.
package app.loader;

public class MultiLoaderFactory {
    public Object build(Class<?> modelClass, Class<?> dataClass) {
        return null;
    }
}
