// Stand-in for MaterialButton's minified internal a(), reached only by TaskRunnable's library case 0.
// Called members only; does nothing.
package com.google.android.material.button;

import android.content.Context;

public class MaterialButton_2 extends MaterialButton {
    public MaterialButton_2(Context context) {
        super(context);
    }

    public static void a(MaterialButton_2 button) {
    }
}
