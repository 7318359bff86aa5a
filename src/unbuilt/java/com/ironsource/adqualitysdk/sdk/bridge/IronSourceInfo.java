/*
 * Describes the IronSource mediation SDK to the bridge: a decoded name and alias, the IronSource
 * entry class, and a probe built from the name. decode treats each pair of ints as four 16-bit
 * halves and runs them through a 16-round Feistel network keyed by a clone of key. It writes four
 * chars per pair and trims the output to the requested length. FeistelState keeps the block halves
 * and loop index in shared static fields, so all of decode runs under FeistelState.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;

import com.ironsource.mediationsdk.IronSource;

public final class IronSourceInfo extends BaseAdapter {
    private static int step;
    private static int seed = 1;
    /**
     * decode reads round keys 0 through 17, so key needs at least 18 entries.
     */
    private static int[] key = {};

    @Override
    public final String getName() {
        step = (seed + 27) % 128;
        // Color.blue(0) is 0, so the name is cut to 10 chars.
        String intern = decode(new int[]{}, 10 - Color.blue(0)).intern();
        seed = (step + 1) % 128;
        return intern;
    }

    @Override
    public final Class getTargetClass() {
        int next = step + 77;
        seed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return IronSource.class;
    }

    @Override
    public final AdapterBase getProbe() {
        IronSourceProbe ironSourceProbe = new IronSourceProbe(getName());
        step = (seed + 11) % 128;
        return ironSourceProbe;
    }

    @Override
    public final String getAlias() {
        seed = (step + 27) % 128;
        String intern = decode(new int[]{}, 38 - TextUtils.getOffsetAfter("", 0)).intern();
        step = (seed + 57) % 128;
        return intern;
    }

    // Decodes packed 32-bit words two at a time through a 16-round Feistel network.
    private static String decode(int[] input, int length) {
        synchronized (FeistelState.lock) {
            char[] block = new char[4];
            char[] output = new char[input.length << 1];
            // Cloning keeps FeistelState.mix from changing the shared key between calls.
            int[] roundKeys = (int[]) key.clone();
            FeistelState.index = 0;
            while (true) {
                int index = FeistelState.index;
                // Input is consumed in pairs, so an odd length would read past the end at
                // input[index + 1].
                if (index >= input.length) {
                    return new String(output, 0, length);
                }
                int word = input[index];
                char c0 = block[0] = (char) (word >> 16);
                char c1 = block[1] = (char) word;
                char c2 = block[2] = (char) (input[index + 1] >> 16);
                index++;
                char c3 = block[3] = (char) input[index];
                FeistelState.left = (c0 << 16) + c1;
                FeistelState.right = (c2 << 16) + c3;
                FeistelState.mix(roundKeys);
                for (int round = 0; round < 16; round++) {
                    // Each round XORs the round key into left, feeds the result through feistel,
                    // XORs that with right, and swaps the two halves.
                    int mixed = FeistelState.feistel(FeistelState.left ^= roundKeys[round]) ^ FeistelState.right;
                    int previousLeft = FeistelState.left;
                    FeistelState.left = mixed;
                    FeistelState.right = previousLeft;
                }
                // The swap undoes the last round's exchange before keys 16 and 17 are XORed in as
                // the final step.
                int lastLeft = FeistelState.left;
                int swappedLeft = FeistelState.left = FeistelState.right;
                FeistelState.right = lastLeft;
                int finalRight = lastLeft ^ roundKeys[16];
                FeistelState.right = finalRight;
                int finalLeft = swappedLeft ^ roundKeys[17];
                FeistelState.left = finalLeft;
                block[0] = (char) (finalLeft >>> 16);
                block[1] = (char) finalLeft;
                block[2] = (char) (finalRight >>> 16);
                block[3] = (char) finalRight;
                FeistelState.mix(roundKeys);
                // The pair at input positions p and p+1 fills output[2p] through output[2p+3]; p =
                // 2 writes output[4..7].
                int position = FeistelState.index;
                output[position << 1] = block[0];
                output[(position << 1) + 1] = block[1];
                output[(position << 1) + 2] = block[2];
                output[(position << 1) + 3] = block[3];
                FeistelState.index = position + 2;
            }
        }
    }
}
