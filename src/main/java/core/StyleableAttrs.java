package core;

import app.R;

/** Attribute sets read by the launcher's own text views. */
public final class StyleableAttrs {
    /** TextCustom, TextGradient: index 0 is the font weight (400 when unset). */
    public static final int[] TEXT_STYLE = R.styleable.TextCustom;

    private StyleableAttrs() {
    }
}
