// Stand-in for androidx.core ContentInfoCompat.BuilderCompat, a library internal the minified build renamed to app.core.ContentBuilder; DispatchTask
// (a merged class) calls it. Called members only.
package app.core;

import android.net.Uri;
import android.os.Bundle;

public interface ContentBuilder {
    void setLinkUri(Uri uri);

    void setExtras(Bundle extras);

    Object build();
}
