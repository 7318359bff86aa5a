// Stand-in for androidx.core's TypefaceCompat implementation holder (fonts.TypefaceLoader, renamed), reached only
// by TaskRunnable's EmojiCompat case 16: builds the typeface through TypefaceCompat.
package fonts;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;

public class TypefaceLoader {
    public static final TypefaceLoader impl = new TypefaceLoader();

    public Typeface createFromFontInfo(Context context, FontsContractCompat.FontInfo[] fonts, int style) {
        return TypefaceCompat.createFromFontInfo(context, null, fonts, style);
    }
}
