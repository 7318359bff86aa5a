// Stand-in for a library internal under a renamed name (app.loader.Loader, standing for com.bumptech.glide.load.model.ModelLoader), reached only by ConfigHolder's
// and FingerprintAuthenticator's library cases. Called members only.
package app.loader;

public class Loader {
}
