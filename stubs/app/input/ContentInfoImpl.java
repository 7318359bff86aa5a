// Stand-in for androidx.core InputContentInfoCompat impl, a library internal the minified build renamed to app.input.ContentInfoImpl; DispatchTask
// (a merged class) calls it. Called members only.
package app.input;

import android.content.ClipDescription;
import android.net.Uri;

public class ContentInfoImpl {
    private final Uri contentUri;
    private final ClipDescription description;
    private final Uri linkUri;

    public ContentInfoImpl(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }

    public void requestPermission() {
    }

    /** The platform object; the stand-in has none. */
    public Object unwrap() {
        return null;
    }

    public ClipDescription getDescription() {
        return description;
    }

    public Uri getContentUri() {
        return contentUri;
    }

    public Uri getLinkUri() {
        return linkUri;
    }
}
