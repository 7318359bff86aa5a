/*
 * Gathers details about the host application from the Android PackageManager into a JSONObject,
 * checks a permission, reads the app's version name, and picks a string by which classes can be
 * loaded. Every JSON key, log tag and message comes from decryptString or decodeString, which
 * build characters from a string and an int key while holding a lock on shared static state. Each
 * public method advances flowState or flowStep from the other, modulo 128, and later branch tests
 * read those values. putPackageInfo logs each PackageManager or JSON failure through Logger2 and
 * does not rethrow it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helper class for application package information
 */

public final class AppPackageUtils {

    // Control-flow counters that only take part in branch selection
    private static int flowState = 1;
    /**
     * Paired with flowState; every update takes the other counter plus a constant modulo 128, so
     * both stay within 0 to 127.
     */
    private static int flowStep;
    /**
     * Multiplier and seed mixed into every character by decodeString.
     */
    private static long decodeKey = -2519161960942082842L;
    /**
     * XORed into every character by decryptString.
     */
    private static long xorKey = -7260929542571153365L;

    /**
     * Tries up to two Class.forName probes in order and returns the string tied to the first class
     * that loads, or a third string when neither loads.
     */
    public static String resolveClassName() {
        flowStep = (flowState + 35) % 128;
        try {
            Class.forName(decryptString("", 45481 - View.getDefaultSize(0, 0)).intern());
            String fdStaticClass = decryptString("", 47581 - Color.blue(0)).intern();
            flowState = (flowStep + 15) % 128;
            return fdStaticClass;
        } catch (ClassNotFoundException e) {
            try {
                long threadTime = SystemClock.currentThreadTimeMillis();
                // The nested conditional maps thread CPU time to -1, 0 or 1, so the key is 63949,
                // 63950 or 63951.
                Class.forName(decryptString("", 63950 - (threadTime < -1L ? -1 : (threadTime == -1L ? 0 : 1))).intern());
                return decryptString("", 15329 + Color.red(0)).intern();
            } catch (ClassNotFoundException e2) {
                long keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                // Same sign mapping on the key timeout, giving a key from 50855 to 50857.
                return decryptString("", 50856 + (keyTimeout < 0L ? -1 : (keyTimeout == 0L ? 0 : 1))).intern();
            }
        }
    }

    /**
     * Grants only when checkCallingOrSelfPermission returns PERMISSION_GRANTED; with flowStep 10,
     * step is 27, odd, so the check runs and flowState becomes 27.
     */
    public static boolean hasPermission(Context context, String permission) {
        int step = flowStep + 17;
        flowState = step % 128;
        if (step % 2 == 0) {
            context.checkCallingOrSelfPermission(permission);
            throw null;
        }
        if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // Only the denied path advances flowStep here.
        flowStep = (flowState + 47) % 128;
        return false;
    }

    /**
     * Fills info from four separate try blocks, in order: package name, installer, version code
     * and name, then label. A JSON failure in the first three is logged and the next block still
     * runs.
     */
    public static void putPackageInfo(Context context, JSONObject info) {
        String tag = decryptString("", 17623 - ExpandableListView.getPackedPositionGroup(0L)).intern();
        String packageName = context.getPackageName();

        try {
            String key = decryptString("", 27509 - TextUtils.getOffsetAfter("", 0)).intern();
            info.put(key, packageName);
        } catch (JSONException e) {
            Logger2.logException(tag, decryptString("", 15012 - TextUtils.indexOf("", '0', 0, 0)).intern(), e);
        }

        PackageManager packageManager = context.getPackageManager();

        try {
            String installerKey = decryptString("", 11197 - TextUtils.getCapsMode("", 0, 0)).intern();
            // May be null; JSONObject.put with a null value removes the key instead of storing it.
            String installer = packageManager.getInstallerPackageName(packageName);
            info.put(installerKey, installer);
            flowState = (flowStep + 99) % 128;
        } catch (JSONException e) {
            String message = decodeString("", ViewConfiguration.getMinimumFlingVelocity() >> 16).intern();
            Logger2.logMessage(tag, message + e.getLocalizedMessage());
        }

        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            // versionCode is stored as a decimal string, not a number.
            info.put(decryptString("", TextUtils.indexOf("", "", 0, 0) + 16619).intern(), Integer.toString(packageInfo.versionCode));
            float complexValue = TypedValue.complexToFloat(0);
            // complexToFloat(0) is 0.0, so the sign term and the key are 0.
            info.put(decodeString("", complexValue > 0.0F ? 1 : (complexValue == 0.0F ? 0 : -1)).intern(), packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            String message = decryptString("", (ViewConfiguration.getEdgeSlop() >> 16) + 64553).intern();
            // The message joins a prefix, the package name, a separator and the exception text;
            // the same keys 64553 and 2467 recur in the other not-found messages, so all three
            // share wording.
            Logger2.logMessage(tag, message + packageName + decryptString("", 2467 - KeyEvent.keyCodeFromString("")).intern() + e.getLocalizedMessage());
        } catch (JSONException e) {
            String message = decodeString("", AndroidCharacter.getMirror('0') - 48).intern();
            Logger2.logMessage(tag, message + e.getLocalizedMessage());
        }

        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            String labelKey = decryptString("", AndroidCharacter.getMirror('0') + 6899).intern();
            String label = packageManager.getApplicationLabel(applicationInfo).toString();
            info.put(labelKey, label);
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.logMessage(tag, decryptString("", 64553 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern() + packageName + decryptString("", 2467 - TextUtils.indexOf("", "")).intern() + e.getLocalizedMessage());
            // Returning here skips the flowState update at the end of the method.
            return;
        } catch (JSONException e) {
            Logger2.logMessage(tag, decryptString("", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 37441).intern() + e.getLocalizedMessage());
            return;
        }
        flowState = (flowStep + 9) % 128;
    }

    /**
     * Returns the package's versionName, or null after logging when the package can't be found;
     * the log tag uses the same key as putPackageInfo's tag.
     */
    public static String getVersionName(Context context) {
        int step = flowStep + 93;
        flowState = step % 128;
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        String versionName;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            String tag = decryptString("", 17623 + (ViewConfiguration.getPressedStateDuration() >> 16)).intern();
            String message = decryptString("", 64553 - TextUtils.getOffsetBefore("", 0)).intern();
            Logger2.logMessage(tag, message + packageName + decryptString("", TextUtils.getTrimmedLength("") + 2467).intern() + e.getLocalizedMessage());
            return null;
        }
        int nextStep = flowStep + 67;
        flowState = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
        return versionName;
    }

    /**
     * Each output character is the input character XOR key times its index XOR xorKey, cut to 16
     * bits; since * binds tighter than ^, the product is formed first. The lock serializes callers
     * because key and index live in shared XorState2 fields.
     */
    private static String decryptString(String encoded, int key) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        synchronized (XorState2.LOCK) {
            XorState2.key = key;
            char[] result = new char[chars.length];
            XorState2.pos = 0;

            while (true) {
                if (XorState2.pos < chars.length) {
                    result[XorState2.pos] = (char) (chars[XorState2.pos] ^ XorState2.key * XorState2.pos ^ xorKey);
                    ++XorState2.pos;
                    continue;
                }
                return new String(result);
            }
        }
    }

    /**
     * Runs StringDecoder2.decodeChars first, then from index 4 XORs each character with one of the
     * first four and with (index - 4) times decodeKey; at index 5 that uses result[1] and offset
     * 1. The lock guards the shared StringDecoder2 position fields.
     */
    private static String decodeString(String encoded, int key) {
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        synchronized (StringDecoder2.LOCK) {
            char[] result = StringDecoder2.decodeChars(decodeKey, chars, key);
            StringDecoder2.pos = 4;

            while (true) {
                if (StringDecoder2.pos < result.length) {
                    int offset = StringDecoder2.index = StringDecoder2.pos - 4;
                    result[StringDecoder2.pos] = (char) (result[StringDecoder2.pos] ^ result[StringDecoder2.pos % 4] ^ offset * decodeKey);
                    ++StringDecoder2.pos;
                    continue;
                }

                // The first four characters only seed the decoding
                return new String(result, 4, result.length - 4);
            }
        }
    }
}
