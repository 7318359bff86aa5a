// Stand-in for a library internal under a renamed name (app.loader.LoaderFactory, standing for com.bumptech.glide.load.model.ModelLoaderFactory), reached only by ConfigHolder's
// and FingerprintAuthenticator's library cases. Called members only.
package app.loader;

public interface LoaderFactory {
    default Loader build(LoaderRegistry registry) {
        return null;
    }

    default ResourceLoader createLoader(MultiLoaderFactory factory) {
        return null;
    }
}
