/*
 * Maps the int fixed at construction to a value produced on each invoke: a main-looper Handler,
 * the current time, a random int, a WallpaperState, a holder of reflected InputMethodManager
 * fields, or an empty Path, with some numbers yielding the shared Unit.
 */
package app.home;

import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.ImmLeaksCleaner;

import app.function.Supplier0;
import kotlin.Unit;
import app.wallpaper.WallpaperState;

import java.lang.reflect.Field;


/**
 * ！！！！数字代表对应的Lazy变量！！！！
 */
public final class LazyValueFactory implements Supplier0 {
    public final int INT_NumInFactory;

    public LazyValueFactory(int i) {
        this.INT_NumInFactory = i;
    }

    @Override
    public final Object invoke() {
        int i = this.INT_NumInFactory;
        Unit unitValue = Unit.INSTANCE;
        // Cases 1, 5, 6 and 7 return the shared Unit. Every other case builds a new object on
        // each call, and any number outside 0..8 gets an empty Path.
        switch (i) {
            case 0:
                return new Handler(Looper.getMainLooper());
            case 1:
                return unitValue;
            case 2:
                Object lazy = ImmLeaksCleaner.Companion;
                // Three hidden InputMethodManager fields are opened by reflection; if any is
                // absent the shared w_2.a comes back instead of a new x_2.
                try {
                    Field declaredField = InputMethodManager.class.getDeclaredField("mServedView");
                    declaredField.setAccessible(true);
                    Field declaredField2 = InputMethodManager.class.getDeclaredField("mNextServedView");
                    declaredField2.setAccessible(true);
                    Field declaredField3 = InputMethodManager.class.getDeclaredField("mH");
                    declaredField3.setAccessible(true);
                    return new androidx.activity.x_2(declaredField3, declaredField, declaredField2);
                } catch (NoSuchFieldException unused) {
                    return androidx.activity.w_2.a;
                }
            case 3:
                // The time is read at invoke rather than at construction, so each call gives a new
                // value.
                return Long.valueOf(System.currentTimeMillis());
            case 4:
                // nextInt(2147418112) yields 0 to 2147418111, so adding 65536 gives 65536 to
                // 2147483647, exactly Integer.MAX_VALUE, without overflow.
                return Integer.valueOf(kotlin.random.Random.Default.nextInt(2147418112) + 65536);
            case 5:
                return unitValue;
            case 6:
                return unitValue;
            case 7:
                return unitValue;
            case 8:
                return new WallpaperState();
            default:
                return new Path();
        }
    }
}
