// Stand-in for Material's clear-text end icon delegate of a TextInputLayout (package-private in
// com.google.android.material.textfield, renamed by the minifier). Called members only.
package app.textinput;

import android.widget.EditText;

public class PopupController {
    /** The text field the icon clears. */
    public EditText input;

    /** Updates the end icon after the text changed; the stand-in has no icon. */
    public void refresh() {
    }
}
