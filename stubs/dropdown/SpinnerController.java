// Stand-in for Material's exposed-dropdown end-icon delegate (dropdown.SpinnerController, renamed), reached
// only by TaskRunnable's library case 12. Called members only; it records the popup state.
package dropdown;

import android.widget.AutoCompleteTextView;

public class SpinnerController {
    public AutoCompleteTextView autoCompleteTextView;
    public boolean popupShowing;

    public void updateEndIcon(boolean popupShowing) {
    }
}
