/*
 * Supplies IronSourceAdQuality as the probe class and wraps a decoded name in a
 * FallbackAdNetworkAdapter. Name and alias come from decodeTable, which maps each pair of input
 * characters to a pair from the alphabet grid of width divisor, by whether they share a column,
 * share a row or neither. The counters seed and cursor step modulo 128 on each call, and the
 * parity in getAlias picks one of two parameter sets.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewConfiguration;

import com.ironsource.CharMath;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

//probe class for IronSource SDK Tag
public final class IronSourceAdQualityTagProbe extends BaseAdapter {

    @Override
    public final String getName() {
        seed = (cursor + 67) % 128;
        // Color.alpha(0) is 0, so the offset is 31.
        String name = decodeTable(android.os.Process.getGidForName("") + 15, (byte) (Color.alpha(0) + 31), "").intern();
        seed = (cursor + 105) % 128;
        return name;
    }

    @Override
    public final Class getProbeClass() {
        int cur = cursor;
        int next = cur + 85;
        seed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        // seed is written twice; what remains is cursor plus 55 modulo 128.
        cur += 55;
        seed = cur % 128;
        if (cur % 2 == 0) {
            throw null;
        }
        return IronSourceAdQuality.class;
    }

    @Override
    public final AdapterBase createInfo() {
        FallbackAdNetworkAdapter ironSourceTagAdapter = new FallbackAdNetworkAdapter(getName());
        seed = (cursor + 111) % 128;
        return ironSourceTagAdapter;
    }

    @Override
    public final String getAlias() {
        // Starting from seed 1, cur is 102, which is even, so the second branch runs.
        int cur = seed + 101;
        cursor = cur % 128;
        String alias = (cur % 2 != 0 ?
                decodeTable(3 % (ViewConfiguration.getScrollBarFadeDuration() >> 1),
                        (byte) (51 % Drawable.resolveOpacity(1, 0)), "")
                : decodeTable(51 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                        (byte) (16 - Drawable.resolveOpacity(0, 0)), "")).intern();
        return alias;
    }

    // deciphers character pairs through a square lookup table of the given width
    private static String decodeTable(int length, byte offset, String text) {
        char[] c = text != null ? text.toCharArray() : null;
        synchronized (CipherState2.lock) {
            char[] table = alphabet;
            char w = divisor;
            // An odd length sets its last character aside as input minus offset and works on the
            // even prefix; with length 1, only that character is produced.
            char[] c_ = new char[length];
            if (length % 2 != 0) {
                length--;
                c_[length] = (char)(c[length] - offset);
            }
            if (length > 1) {
                CipherState2.index = 0;
                while (CipherState2.index < length) {
                    CipherState2.first = c[CipherState2.index];
                    CipherState2.second = c[CipherState2.index + 1];
                    // A pair of equal characters bypasses the grid and is only shifted down by
                    // offset.
                    if (CipherState2.first == CipherState2.second) {
                        c_[CipherState2.index] = (char)(CipherState2.first - offset);
                        c_[CipherState2.index + 1] = (char)(CipherState2.second - offset);
                    }
                    else {
                        // With width 5, character 7 sits at row 1, column 2, and 13 sits at row 2,
                        // column 3.
                        CipherState2.row1 = CipherState2.first / w;
                        CipherState2.col1 = CipherState2.first % w;
                        CipherState2.row2 = CipherState2.second / w;
                        CipherState2.col2 = CipherState2.second % w;
                        // Same column moves both rows through CharMath.wrap, same row moves both
                        // columns, and otherwise the rectangle rule swaps columns: 7 and 13 map to
                        // table[1*5+3] = table[8] and table[2*5+2] = table[12].
                        if (CipherState2.col1 == CipherState2.col2) {
                            CipherState2.row1 = CharMath.wrap(CipherState2.row1, w, 1, w);
                            CipherState2.row2 = CharMath.wrap(CipherState2.row2, w, 1, w);
                            int charIndex1 = CipherState2.row1 * w + CipherState2.col1;
                            int charIndex2 = CipherState2.row2 * w + CipherState2.col2;
                            c_[CipherState2.index] = table[charIndex1];
                            c_[CipherState2.index + 1] = table[charIndex2];
                        }
                        else if (CipherState2.row1 == CipherState2.row2) {
                            CipherState2.col1 = CharMath.wrap(CipherState2.col1, w, 1, w);
                            CipherState2.col2 = CharMath.wrap(CipherState2.col2, w, 1, w);
                            int charIndex1 = CipherState2.row1 * w + CipherState2.col1;
                            int charIndex2 = CipherState2.row2 * w + CipherState2.col2;
                            c_[CipherState2.index] = table[charIndex1];
                            c_[CipherState2.index + 1] = table[charIndex2];
                        }
                        else {
                            int charIndex1 = CipherState2.row1 * w + CipherState2.col2;
                            int charIndex2 = CipherState2.row2 * w + CipherState2.col1;

                            c_[CipherState2.index] = table[charIndex1];
                            c_[CipherState2.index + 1] = table[charIndex2];
                        }
                    }
                    CipherState2.index += 2;
                }
            }
            return new String(c_);
        }
    }
    private static int seed = 1;
    private static int cursor = 0;
    /**
     * Read as a grid with divisor columns, at index row times divisor plus column.
     */
    private static char[] alphabet = {};
    /**
     * Grid width: every character code is split into row = code / divisor and column = code %
     * divisor.
     */
    private static char divisor = 5;
}
