/*
 * Reads one boolean and three int theme attributes plus the display density once in the
 * constructor, keeping them in final fields.
 */
package app.theme;

import android.content.Context;

import com.google.android.gms.internal.play_billing.m0_2;
import com.google.android.material.resources.MaterialAttributes;

public final class ThemeAttributes {

  /**
   * Math.round of 5.1000000000000005 gives 5, so SCALE_FACTOR is 5.
   */
  public static final int SCALE_FACTOR = (int) Math.round(5.1000000000000005);

  public final boolean enabled;
  public final int primaryAttr;
  public final int secondaryAttr;
  public final int tertiaryAttr;
  public final float density;

  public ThemeAttributes(Context context) {
    // resolveBoolean returns false when the attribute cannot be resolved from the theme.
    boolean enabled = MaterialAttributes.resolveBoolean(context, 2130969032, false);
    int primaryAttr = m0_2.e(context, 2130969031, 0);
    int secondaryAttr = m0_2.e(context, 2130969030, 0);
    int tertiaryAttr = m0_2.e(context, 2130968884, 0);
    float density = context.getResources().getDisplayMetrics().density;
    this.enabled = enabled;
    this.primaryAttr = primaryAttr;
    this.secondaryAttr = secondaryAttr;
    this.tertiaryAttr = tertiaryAttr;
    this.density = density;
  }
}
