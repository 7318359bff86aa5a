// Stand-in for Material's package-private text-field end-icon delegate (EndIconDelegate), whose
// icon view AnimationUpdateListener fades. Called members only.
package app.spinner;

import android.view.View;

public abstract class DecodeState3 {
   public View contentView;
}
