// Stand-in for Material's dropdown-menu end icon delegate of a TextInputLayout (package-private in
// com.google.android.material.textfield, renamed by the minifier). Called members only.
package app.textinput;

public class SpinnerController {
    /** Puts the dropdown icon back to its closed state; the stand-in has no icon. */
    public void reset() {
    }
}
