package typeface;

import android.graphics.Typeface;

/** Typefaces by numeric weight (API 28 and up). */
public final class TypefaceHelper {
    private TypefaceHelper() {
    }

    /** The family at the given weight (100 to 900), not italic. */
    public static Typeface create(Typeface family, int weight) {
        return Typeface.create(family, weight, false);
    }
}
