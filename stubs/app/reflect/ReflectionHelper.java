// Stand-in for Gson's internal ReflectionHelper, a library internal the minified build renamed to app.reflect.ReflectionHelper; DispatchTask
// (a merged class) calls it. Called members only.
package app.reflect;

import com.bumptech.glide.d_2;

import java.lang.reflect.Constructor;

public final class ReflectionHelper {
    /** The access helper of the reflection code; the stand-in has none. */
    public static d_2 accessHelper;

    private ReflectionHelper() {
    }

    public static String constructorToString(Constructor<?> constructor) {
        return com.google.gson.internal.reflect.ReflectionHelper.constructorToString(constructor);
    }
}
