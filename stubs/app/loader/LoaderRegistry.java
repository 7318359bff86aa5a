// Stand-in for a library internal under a renamed name (app.loader.LoaderRegistry, standing for com.bumptech.glide.load.model.MultiModelLoaderFactory), reached only by ConfigHolder's
// and FingerprintAuthenticator's library cases. Called members only.
package app.loader;

public class LoaderRegistry {
}
