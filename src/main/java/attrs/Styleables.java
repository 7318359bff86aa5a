package attrs;

import app.R;

/** Attribute sets of the launcher's own views. */
public final class Styleables {
    /** ViewMainSetting: 0 extra view shown, 1 icon, 2 expandable (arrow instead of mode text), 3 label. */
    public static final int[] viewMainSetting = R.styleable.ViewMainSetting;

    private Styleables() {
    }
}
