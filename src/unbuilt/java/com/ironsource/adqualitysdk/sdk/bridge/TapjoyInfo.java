/*
 * Describes the Tapjoy SDK to the bridge: a decoded name and alias, the Tapjoy entry class, and a
 * probe built from the name. decode takes its input two chars at a time and runs 16 rounds that
 * undo a TEA-style mix keyed by key0 through key3. Its sum starts at 58224 and drops by 40503 each
 * round, and the result is cut to the requested length. The loop index lives in Global.index, so
 * decode runs under Global.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

import com.tapjoy.Tapjoy;

public final class TapjoyInfo extends BaseAdapter {
    private static int seed = 1;
    /**
     * key0 through key3 are read only by decode: key0 and key1 in the high-char update, key2 and
     * key3 in the low-char update.
     */
    private static char key3 = '\ufaf1';
    private static int step;
    private static char key1 = '\u24c9';
    private static char key2 = '\u70ab';
    private static char key0 = '\u6a79';

    @Override
    public final String getName() {
        int next = step + 101;
        seed = next % 128;
        // The parity of step+101 picks the length; on the odd branch, a maximum fling velocity
        // below 65536 gives 6.
        String intern = (next % 2 == 0
                ? decode("", 74 / (ViewConfiguration.getMaximumFlingVelocity() * 60))
                : decode("", 6 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)))
                .intern();
        seed = (step + 43) % 128;
        return intern;
    }

    @Override
    public final Class getTargetClass() {
        int current = seed;
        int next = current + 77;
        step = next % 128;
        if (next % 2 != 0) {
            Class<Tapjoy> target = Tapjoy.class;
            throw null;
        }
        Class<Tapjoy> target = Tapjoy.class;
        current += 67;
        step = current % 128;
        return target;
    }

    @Override
    public final AdapterBase getProbe() {
        // getName runs first and updates seed, which step is then derived from.
        TapjoyProbe tapjoyProbe = new TapjoyProbe(getName());
        step = (seed + 93) % 128;
        return tapjoyProbe;
    }

    @Override
    public final String getAlias() {
        int next = seed + 31;
        step = next % 128;
        int parity = next % 2;
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        String intern = decode("",
                parity != 0 ? (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 24
                : 18 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern();
        step = (seed + 39) % 128;
        return intern;
    }

    // Decodes character pairs with 16 TEA-style rounds keyed by key0..key3.
    private static String decode(String str, int length) {
        char[] input = (char[]) (str != null ? str.toCharArray() : str);
        synchronized (Global.lock) {
            // Output matches the input length, and the requested length must not exceed it.
            char[] output = new char[input.length];
            Global.index = 0;
            char[] pair = new char[2];
            while (true) {
                int index = Global.index;
                if (index >= input.length) {
                    return new String(output, 0, length);
                }
                pair[0] = input[index];
                // The input length must be even, or input[index] here reads past the end.
                index++;
                pair[1] = input[index];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char high = pair[1];
                    char low = pair[0];
                    // The high char is decoded first from the current low char, and the new high
                    // char then decodes the low char, which reverses the encoding order.
                    char decodedHigh = (char) (high - (low + sum ^ (low << 4) + key0 ^ (low >>> 5) + key1));
                    pair[1] = decodedHigh;
                    int mixed = decodedHigh + sum ^ (decodedHigh << 4) + key2;
                    pair[0] = (char) (low - ((decodedHigh >>> 5) + key3 ^ mixed));
                    // The sum is an int: 58224 becomes 17721 after the first round, and only the
                    // low 16 bits matter once cast to char.
                    sum -= 40503;
                }
                int position = Global.index;
                output[position] = pair[0];
                output[position + 1] = pair[1];
                Global.index = position + 2;
            }
        }
    }
}
