/*
 * Supplies IronSourceAdQuality as the probe class and wraps a decoded name in an
 * IronSourceAdQualityProbeInfo. Name and alias come from decodePairs, a 16-round pairwise decipher
 * keyed by four char fields, whose count argument sets how many characters are kept. Calls move
 * the static counters seed and cursor modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

//class for IronSource SDK set up detection
public final class IronSourceAdQualityProbe extends BaseAdapter {

    @Override
    public final String getName() {
        String name;
        cursor = (seed + 17) % 128;
        name = decodePairs("", 11 - ExpandableListView.getPackedPositionType(0L)).intern();
        cursor = (seed + 55) % 128;
        return name;
    }

    @Override
    public final Class getProbeClass() {
        int cur = seed + 5;
        int next = cur % 128;
        cursor = next;
        if (cur % 2 != 0) {
            int trap = 84 / 0;
        }
        next += 17;
        seed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return IronSourceAdQuality.class;
    }

    @Override
    public final AdapterBase createInfo() {
        IronSourceAdQualityProbeInfo ironSourceAdQualityProbeInfo = new IronSourceAdQualityProbeInfo(getName());
        seed = (cursor + 31) % 128;
        return ironSourceAdQualityProbeInfo;
    }

    @Override
    public final String getAlias() {
        int cur = cursor + 25;
        seed = cur % 128;
        // View.combineMeasuredStates ORs its two arguments, so count is 106 >>> 1 = 53 on even cur
        // and 51 on odd; with cursor still 0, cur is 25 and 51 is used.
        return decodePairs("", cur % 2 == 0 ? 106 >>> View.combineMeasuredStates(1, 1) : View.combineMeasuredStates(0, 0) + 51).intern();
    }

    // deciphers the characters two at a time in 16 rounds and keeps the first count of them
    private static String decodePairs(String chars, int count) {
        char[] c = chars != null ? chars.toCharArray() : null;
        synchronized (CipherState3.lock) {
            // The input length must be even, since each step reads index + 1, and count must not
            // exceed it; characters past count are dropped.
            char[] c_ = new char[c.length];
            CipherState3.index = 0;

            char[] state = new char[2];

            while (CipherState3.index < c.length) {
                state[0] = c[CipherState3.index];
                state[1] = c[CipherState3.index + 1];

                int sum = 58224;
                for (int i = 0; i < 16; i++) {
                    // Each round undoes one half using the other half, state[1] first and then
                    // state[0], with sum starting at 58224 and dropping by 40503; the char
                    // compound assignment keeps results to 16 bits.
                    state[1] -= (((state[0] << 4) + mixKeyB) ^ (state[0] + sum) ^ ((state[0] >>> 5) + mixKeyD));
                    state[0] -= (((state[1] << 4) + mixKeyC) ^ (state[1] + sum) ^ ((state[1] >>> 5) + mixKeyA));
                    sum -= 40503 ;
                }
                c_[CipherState3.index] = state[0];
                c_[CipherState3.index + 1] = state[1];
                CipherState3.index += 2;
            }

            return new String(c_, 0, count);
        }
    }
    private static int seed = 1;
    private static int cursor = 0;
    private static char mixKeyA = 35216;
    private static char mixKeyB = 10492;
    private static char mixKeyC = 55504;
    private static char mixKeyD = 95;
}
