// Stand-in for com.bumptech.glide.load.model.ModelLoader (resource loaders) (app.loader.ResourceLoader, renamed), reached only by the library cases of FingerprintAuthenticator and
// FingerprintCallback. Called members only.
package app.loader;

public class ResourceLoader {
}
