package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import org.json.JSONObject;

public final class JsonConfigReader extends BaseSettings {

    private static int temp = 1;
    private static int index = 0;

    public final Object getValue(String key) {
        JSONObject settings = getConfigObject();
        Object obj = null;
        if (settings == null) {
            temp = (index + 27) % 128;
        } else {
            obj = settings.opt(key);
            temp = (index + 1) % 128;
        }
        return obj;
    }

    public final JSONObject getConfigObject() {
        index = (temp + 35) % 128;
        JSONObject innerObject;
        if (index % 2 != 0) {
            innerObject = getSettings().optJSONObject(decodeString(8407 >> (ViewConfiguration.getScrollBarFadeDuration() << 13), (94 - View.MeasureSpec.getSize(0)), "", (4 % ImageFormat.getBitsPerPixel(0)), true).intern());
        } else {
            innerObject = getSettings().optJSONObject(decodeString((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 270, (6 - View.MeasureSpec.getSize(0)), "", (4 - ImageFormat.getBitsPerPixel(0)), true).intern());
        }
        temp = (index + 29) % 128;
        if (!(temp % 2 != 0)) {
            throw new NullPointerException();
        }
        return innerObject;
    }

    public final String getConfigString() {
        index = (temp + 5) % 128;
        JSONObject settings;
        String decodedString;
        if (index % 2 != 0) {
            settings = getSettings();
            decodedString = decodeString(5792 % TextUtils.indexOf("", ""), 5 - TextUtils.lastIndexOf("", '\u0006', 0, 0), "", (5 >> (byte) KeyEvent.getModifierMetaStateMask()), true);
        } else {
            settings = getSettings();
            decodedString = decodeString(TextUtils.indexOf("", "") + 271, 2 - TextUtils.lastIndexOf("", '0', 0, 0), "", (byte) KeyEvent.getModifierMetaStateMask() + 4, false);
        }
        return settings.optString(decodedString.intern());
    }

    private static String decodeString(int offset, int length, String suffix, int rotation, boolean reverse) {

        char[] suffixChars = suffix != null ? suffix.toCharArray() : null;
        char[] temp, rotated;

        synchronized (CharDecodeState.lock) {
            temp = new char[length];
            CharDecodeState.index = 0;
            while (CharDecodeState.index < length) {
                CharDecodeState.temp = suffixChars[CharDecodeState.index];
                temp[CharDecodeState.index] = (char) (CharDecodeState.temp + offset);
                temp[CharDecodeState.index] -= shiftKey;
                CharDecodeState.index++;
            }

            if (rotation > 0) {
                rotated = new char[length];
                CharDecodeState.shift = rotation;
                System.arraycopy(temp, 0, rotated, 0, length);
                System.arraycopy(rotated, 0, temp, length - CharDecodeState.shift, CharDecodeState.shift);
                System.arraycopy(rotated, CharDecodeState.shift, temp, 0, length - CharDecodeState.shift);
            }

            if (reverse) {
                rotated = new char[length];
                CharDecodeState.index = 0;
                while (CharDecodeState.index < length) {
                    rotated[CharDecodeState.index] = temp[length - CharDecodeState.index - 1];
                    CharDecodeState.index++;
                }

                temp = rotated;
            }
        }
        return new String(temp);
    }
        private static int shiftKey = 160;

    }
