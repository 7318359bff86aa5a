// Stand-in for Material's password-toggle end icon delegate of a TextInputLayout (package-private in
// com.google.android.material.textfield, renamed by the minifier). Called members only.
package app.textinput;

import android.widget.EditText;

public class BaseTracker {
    /** The password field whose transformation the icon toggles. */
    public EditText textField;

    /** Updates the toggle icon after the transformation changed; the stand-in has no icon. */
    public void refresh() {
    }
}
