package utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import com.fensanor.launcher.launcherOS.item.ItemSetting;
import com.google.android.gms.internal.measurement.B1_2;

import app.util2.LauncherUtils;

/**
 * Screen size, preferences, keyboard and settings helpers of the screens. The same helpers stand
 * under util.DisplayUtils and display.DisplayUtils.
 */
public class DisplayUtils {
    /** The app's preferences file. */
    public static SharedPreferences getPrefs(Context context) {
        return B1_2.q(context);
    }

    public static SharedPreferences getPreferences(Context context) {
        return getPrefs(context);
    }

    /** Height of the screen in pixels. */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static void hideKeyboard(Context context, View view) {
        LauncherUtils.INSTANCE.hideKeyboard(context, view);
    }

    public static void showKeyboard(Context context, EditText editText) {
        LauncherUtils.INSTANCE.showKeyboard(context, editText);
    }

    /** The stored app settings. */
    public static ItemSetting getSetting(Context context) {
        return LauncherUtils.INSTANCE.createContextHelper(context).getAppSetting();
    }
}
