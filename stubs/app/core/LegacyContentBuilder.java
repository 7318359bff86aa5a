// Stand-in for androidx.core ContentInfoCompat.BuilderCompatImpl, a library internal the minified build renamed to app.core.LegacyContentBuilder; DispatchTask
// (a merged class) calls it. Called members only.
package app.core;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

public class LegacyContentBuilder implements ContentBuilder {
    public ClipData clip;
    public int source;
    public Uri linkUri;
    public Bundle extras;

    @Override
    public void setLinkUri(Uri uri) {
        linkUri = uri;
    }

    @Override
    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    /** The content: its clip. */
    @Override
    public Object build() {
        return clip;
    }
}
