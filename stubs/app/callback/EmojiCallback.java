// Stand-in for androidx.core ContentInfoCompat.BuilderCompat31Impl, a library internal the minified build renamed to app.callback.EmojiCallback; DispatchTask
// (a merged class) calls it. Called members only.
package app.callback;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import app.core.ContentBuilder;
import app.core.LegacyContentBuilder;

public class EmojiCallback implements ContentBuilder {
    private final LegacyContentBuilder builder = new LegacyContentBuilder();

    public EmojiCallback(ClipData clip, int source) {
        builder.clip = clip;
        builder.source = source;
    }

    @Override
    public void setLinkUri(Uri uri) {
        builder.setLinkUri(uri);
    }

    @Override
    public void setExtras(Bundle extras) {
        builder.setExtras(extras);
    }

    @Override
    public Object build() {
        return builder.build();
    }
}
