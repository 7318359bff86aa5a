// Stand-in for an androidx.core view taking rich content from the keyboard, a library internal the minified build renamed to app.text.ContentEditText; DispatchTask
// (a merged class) calls it. Called members only.
package app.text;

import android.content.Context;
import android.widget.EditText;

public class ContentEditText extends EditText {
    public ContentEditText(Context context) {
        super(context);
    }
}
