// Stand-in for EmojiCompat's font-request metadata loader as TaskRunnable's library case 16 reads it (the
// minified r_2 with its lock d, context a, callback h, fetch d() and cleanup a()). Called members only:
// the fetch reports a failed result, so the case reports failure through h.
package androidx.emoji2.text;

import android.content.Context;

import androidx.core.provider.FontsContractCompat;

public class FontRequestLoader_2 {
    public final Object d = new Object();
    public Context a;
    public Callback h;

    public FontsContractCompat.FontInfo d() {
        return new FontsContractCompat.FontInfo(android.net.Uri.EMPTY, 0, 400, false, 1);
    }

    public void a() {
    }

    /** The loader's result callback: C on success, B on failure. */
    public interface Callback {
        void C(Object result);

        void B(Throwable throwable);
    }
}
