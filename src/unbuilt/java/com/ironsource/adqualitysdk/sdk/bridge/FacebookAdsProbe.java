/*
 * Supplies AdSettings as the probe class and wraps a decoded name in a FacebookAdsProbeInfo. Name
 * and alias come from decodeShiftWrap, which offsets each character by a base, rotates the array
 * and may reverse it, with its parameters computed from Android framework calls. The static
 * counters seed and cursor step along modulo 128 on each call. Decoding holds CharDecodeState.lock
 * because its loop index, current character and shift live in that shared state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import com.facebook.ads.AdSettings;

//class for Facebook Ads SDK set up detection
public final class FacebookAdsProbe extends BaseAdapter {

    @Override
    public final String getName() {
        seed = (cursor + 37) % 128;
        float minVolume = AudioTrack.getMinVolume();
        // The base is 182 minus the sign of the minimum volume, and Color.green(0) is 0, so the
        // rotation amount is 8.
        String name = decodeShiftWrap(182 - (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1)), View.resolveSize(0, 0) + 8, "", 8 - Color.green(0), false).intern();
        int cur = cursor + 35;
        seed = cur % 128;
        if (cur % 2 == 0) {
            throw null;
        }
        return name;
    }

    @Override
    public final Class getProbeClass() {
        int cur = cursor;
        int next = cur + 55;
        seed = next % 128;
        if (next % 2 == 0) {
            int trap = 44 / 0;
        }
        cur += 17;
        seed = cur % 128;
        return AdSettings.class;
    }

    @Override
    public final AdapterBase createInfo() {
        FacebookAdsProbeInfo facebookAdsProbeInfo = new FacebookAdsProbeInfo(getName());
        int cur = cursor + 89;
        seed = cur % 128;
        if (cur % 2 == 0) {
            throw null;
        }
        return facebookAdsProbeInfo;
    }

    @Override
    public final String getAlias() {
        cursor = (seed + 55) % 128;
        int base = 175 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
        int shift = TextUtils.indexOf("", '0', 0) + 4;
        String alias = decodeShiftWrap(base, 28 - (timeout < 0 ? -1 : (timeout == 0 ? 0 : 1)), "", shift, true).intern();
        cursor = (seed + 71) % 128;
        return alias;
    }

    // offsets each character, then rotates the result and optionally reverses it
    private static String decodeShiftWrap(int base, int length, String text, int shift, boolean reverse) {
        // text must hold at least length characters or the loop reads past its end; each output
        // character is base plus the input character minus shiftAmount, wrapped to 16 bits by the
        // char cast.
        char[] c = text != null ? text.toCharArray() : null;
        synchronized (CharDecodeState.lock) {
            char[] c_ = new char[length];
            CharDecodeState.index = 0;
            while (CharDecodeState.index < length) {
                CharDecodeState.current = c[CharDecodeState.index];
                c_[CharDecodeState.index] = (char)(base + CharDecodeState.current);
                c_[CharDecodeState.index] -= shiftAmount;
                CharDecodeState.index++;
            }
            // The two copies rotate left by shift: with length 5 and shift 2, "abcde" becomes
            // "cdeab". A shift greater than length makes arraycopy throw, and zero or less skips
            // the rotation.
            if (shift > 0) {
                CharDecodeState.shift = shift;
                char[] temp = new char[length];
                System.arraycopy(c_, 0, temp, 0, length);
                System.arraycopy(temp, 0, c_, length - CharDecodeState.shift, CharDecodeState.shift);
                System.arraycopy(temp, CharDecodeState.shift, c_, 0, length - CharDecodeState.shift);
            }

            // Reversal runs after rotation, so the two steps cannot be swapped without changing
            // the output.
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
    private static int seed = 1;
    private static int cursor = 0;
    private static int shiftAmount = 79;
}
