// Stand-in for a library internal under a renamed name (app.dispatch3.EditTextWatcher, standing for androidx.emoji2.viewsintegration.EmojiTextWatcher), reached only by
// TaggedDispatcher's library cases. Called members only.
package app.dispatch3;

public class EditTextWatcher implements android.text.TextWatcher {
    public EditTextWatcher(android.widget.EditText editText) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(android.text.Editable s) {
    }
}
