/*
 * Provides the MaioAds class, a name and a version rebuilt by a private character decoder, and a
 * MaioAdNetworkAdapter named after that name. Every public method reassigns the static counters
 * state and index modulo 128, and the parity of each new sum selects branches and argument sets.
 * decode shifts each input character, can rotate the result and can reverse it. It holds
 * CharDecodeState.lock because its counters are static fields there.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import jp.maio.sdk.android.MaioAds;

public final class MaioProvider extends BaseAdapter {

    @Override
    public final String getName() {
        index = (state + 29) % 128;
        // The arguments combine fixed numbers with platform queries, and the reverse flag is
        // always set.
        String decode = decode(TextUtils.lastIndexOf("", '0', 0) + 107, 4 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), "", 2 - TextUtils.getOffsetAfter("", 0), true).intern();
        int i = state + 1;
        index = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return decode;
    }

    @Override
    public final Class getSdkClass() {
        int i = index + 29;
        state = i % 128;
        if (i % 2 != 0) {
            Class<MaioAds> cls = MaioAds.class;
            throw null;
        }
        return MaioAds.class;
    }

    @Override
    public final AdapterBase createInfo() {
        MaioAdNetworkAdapter maioAdNetworkAdapter = new MaioAdNetworkAdapter(getName());
        int i = index + 125;
        state = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return maioAdNetworkAdapter;
    }

    @Override
    public final String getVersion() {
        int i = state + 5;
        index = i % 128;
        // The parity of state + 5 picks between two argument sets built from tap-timeout,
        // packed-position and thread-priority queries.
        String decode = (i % 2 == 0 ? decode(43 % (ViewConfiguration.getJumpTapTimeout() - 88), 14 >> ExpandableListView.getPackedPositionChild(1L), "", 114 >>> (android.os.Process.getThreadPriority(1) + 11), true) : decode((ViewConfiguration.getJumpTapTimeout() >> 16) + 95, 26 - ExpandableListView.getPackedPositionChild(0L), "", 8 - ((android.os.Process.getThreadPriority(0) + 20) >> 6), true)).intern();
        int next = state + 99;
        index = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return decode;
    }

    // Shifts each character, optionally rotates the result and reverses it.
    private static String decode(int shift, int length, String text, int rotation, boolean reverse) {
        char[] chars;
        if (text != null) {
            chars = text.toCharArray();
        } else {
            chars = null;
        }
        synchronized (CharDecodeState.lock) {
            // Every character is moved by shift minus the static offset, which starts at 1, so
            // shift 3 turns 97 into 99. text must hold at least length characters.
            char[] result = new char[length];
            CharDecodeState.index = 0;
            while (CharDecodeState.index < length) {
                CharDecodeState.current = chars[CharDecodeState.index];
                result[CharDecodeState.index] = (char) (CharDecodeState.current + shift);
                result[CharDecodeState.index] = (char) (result[CharDecodeState.index] - offset);
                CharDecodeState.index = CharDecodeState.index + 1;
            }
            // Rotation moves the first rotation characters to the end: with length 4 and rotation
            // 1, abcd becomes bcda. A rotation above length makes arraycopy throw.
            if (rotation > 0) {
                CharDecodeState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                System.arraycopy(copy, 0, result, length - CharDecodeState.rotation, CharDecodeState.rotation);
                System.arraycopy(copy, CharDecodeState.rotation, result, 0, length - CharDecodeState.rotation);
            }
            // Reversal runs after rotation, so bcda becomes adcb.
            if (reverse) {
                char[] reversed = new char[length];
                CharDecodeState.index = 0;
                while (CharDecodeState.index < length) {
                    reversed[CharDecodeState.index] = result[(length - CharDecodeState.index) - 1];
                    CharDecodeState.index = CharDecodeState.index + 1;
                }
                result = reversed;
            }
            return new String(result);
        }
    }

    private static int state;
    private static int index = 1;
    /**
     * offset is subtracted from every shifted character in decode.
     */
    private static int offset = 1;
}
