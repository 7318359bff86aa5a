// Stand-in for an obfuscated androidx.activity internal (androidx.activity.x: ImmLeaksCleaner's reflective
// cleaner over InputMethodManager's hidden fields), built only by LazyValueFactory's library case 2. Called members
// only.
package androidx.activity;

import java.lang.reflect.Field;

public class x_2 {
    public final Field hField;
    public final Field servedViewField;
    public final Field nextServedViewField;

    public x_2(Field hField, Field servedViewField, Field nextServedViewField) {
        this.hField = hField;
        this.servedViewField = servedViewField;
        this.nextServedViewField = nextServedViewField;
    }
}
