// Stand-in for a merged static holder of the minified build (common.AppUtils): the font-file mapping of
// androidx.core (TypefaceCompatUtil.mmap, used by TaskRunnable's EmojiCompat case 16) and notifyDone, used by
// TaskRunnable case 25 after the icon screen redrew its previews. Called members only.
package common;

import android.content.Context;
import android.net.Uri;

import androidx.core.graphics.TypefaceCompatUtil;

import java.nio.ByteBuffer;

public final class AppUtils {
    private AppUtils() {
    }

    /** Maps the font file at uri into memory, or null when it cannot be opened. */
    public static ByteBuffer mapFile(Context context, Uri uri) {
        return TypefaceCompatUtil.mmap(context, null, uri);
    }

    /** Nothing further to do once the previews were redrawn. */
    public static void notifyDone(Object owner, int kind) {
    }
}
