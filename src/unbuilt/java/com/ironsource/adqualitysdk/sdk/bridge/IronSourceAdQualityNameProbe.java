/*
 * Supplies IronSourceAdQuality as the probe class and wraps a decoded name in a
 * GenericAdNetworkAdapter. Name and alias come from decodeShift, which offsets characters by base
 * minus shiftAmount, rotates left and may reverse, working through CharDecodeState under its lock.
 * The parity of the counter step in getName chooses between two parameter sets, only one of which
 * reverses.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewConfiguration;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

//probe class for IronSource SDK Name Tag
public final class IronSourceAdQualityNameProbe extends BaseAdapter{

    @Override
    public final String getName() {
        int cur = cursor + 99;
        seed = cur % 128;
        // With cursor still 0, cur is 99, which is odd, so the second call runs with base 248
        // (Color.green(0) is 0) and reversal on.
        String name = (cur % 2 == 0 ? decodeShift(32504 << Color.green(1), 78 - android.os.Process.getGidForName(""), "",
                (ViewConfiguration.getJumpTapTimeout() << 22) * 4, false)
                : decodeShift(248 - Color.green(0), android.os.Process.getGidForName("") + 16, "",
                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 2, true)).intern();
        return name;
    }

    @Override
    public final Class getProbeClass() {
        int cur = cursor + 17;
        seed = cur % 128;
        if (cur % 2 == 0) {
            int trap = 62 / 0;
        }
        return IronSourceAdQuality.class;
    }

    @Override
    public final AdapterBase createInfo() {
        GenericAdNetworkAdapter ironSourceNameTagAdapter = new GenericAdNetworkAdapter(getName());
        int cur = seed + 23;
        cursor = cur % 128;
        if (cur % 2 != 0) {
            int trap = 68 / 0;
        }
        return ironSourceNameTagAdapter;
    }

    @Override
    public final String getAlias() {
        seed = (cursor + 3) % 128;
        // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216, so the base is 242.
        String alias = decodeShift(Color.rgb(0, 0, 0) + 16777458, TextUtils.lastIndexOf("", '0', 0) + 52, "",
                (ViewConfiguration.getEdgeSlop() >> 16) + 3, false).intern();
        int cur = cursor + 9;
        seed = cur % 128;
        if (cur % 2 == 0) {
            throw null;
        }
        return alias;
    }

    // offsets each character, then rotates the result and optionally reverses it
    private static String decodeShift(int base, int length, String text, int shift, boolean reverse) {
        char[] c = text != null ? text.toCharArray() : null;
        synchronized (CharDecodeState.lock) {
            char[] c_ = new char[length];
            CharDecodeState.index = 0;
            while (CharDecodeState.index < length) {
                CharDecodeState.current = c[CharDecodeState.index];
                c_[CharDecodeState.index] = (char)(base + CharDecodeState.current );
                // shiftAmount is 141 here, not 79 as in FacebookAdsProbe, so the same text decodes
                // differently in the two classes.
                c_[CharDecodeState.index] -= shiftAmount;
                CharDecodeState.index++;
            }
            if (shift > 0) {
                CharDecodeState.shift = shift;
                char[] temp = new char[length];
                System.arraycopy(c_, 0, temp, 0, length);
                // Both copies read from temp, so their order does not matter; the result is a left
                // rotation by shift, which must not exceed length.
                System.arraycopy(temp, CharDecodeState.shift, c_, 0, length - CharDecodeState.shift);
                System.arraycopy(temp, 0, c_, length - CharDecodeState.shift,  CharDecodeState.shift);
            }

            if (reverse) {
                char[] temp = new char[length];
                CharDecodeState.index = 0;
                while (CharDecodeState.index < length) {
                    temp[CharDecodeState.index] = c_[length - CharDecodeState.index - 1];
                    CharDecodeState.index++;
                }
                c_ = temp;
            }

            return new String(c_);
        }
    }

    /**
     * seed and cursor start at 1 and 0 and grow only by positive steps before % 128, so they stay
     * in 0..127.
     */
    private static int seed = 1;
    private static int shiftAmount = 141;
    private static int cursor = 0;
}
