// Stand-in for TextInputLayout as the minified build reads it: its input frame under the minified name e.
// Reached only by TaskRunnable's library case 13. Called members only.
package com.google.android.material.textfield;

import android.content.Context;
import android.view.View;

public class TextInputLayout_2 extends TextInputLayout {
    public View e;

    public TextInputLayout_2(Context context) {
        super(context);
        e = this;
    }
}
