// Stand-in for com.bumptech.glide.load.model.DirectResourceLoader.ResourceOpener (app.loader.RawResourceOpener, renamed), reached only by the library cases of FingerprintAuthenticator and
// FingerprintCallback. Called members only.
package app.loader;

public interface RawResourceOpener {
    Class getResourceClass();

    Object openRawResource(int id, android.content.res.Resources.Theme theme, android.content.res.Resources resources);

    void closeResource(Object resource) throws java.io.IOException;
}
