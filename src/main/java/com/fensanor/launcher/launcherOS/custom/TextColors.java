/*
 * Plain TextCustom subclass with only the XML constructor, so its weight always comes from the
 * layout attribute.
 */
package com.fensanor.launcher.launcherOS.custom;

import android.content.Context;
import android.util.AttributeSet;

public final class TextColors extends TextCustom {
    public TextColors(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
