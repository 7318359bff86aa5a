/*
 * Describes the HyBid SDK to the bridge: a decoded name and alias, the HyBid entry class, and a
 * probe built from the name. decode reads its input from last element to first, looks each value
 * up in charTable, and subtracts charOffset from the result. The static flags choose the input:
 * useBytes is tested first, then useChars, and codes is read only when both are false. With both
 * flags true, only the byteSource path runs. TableState holds the loop length and index as shared
 * fields, so decode runs under TableState.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

import net.pubnative.lite.sdk.HyBid;

public final class HyBidInfo extends BaseAdapter {
    private static int seed = 1;
    private static int step;
    /**
     * useChars is consulted only when useBytes is false.
     */
    private static boolean useChars = true;
    private static boolean useBytes = true;
    /**
     * Subtracted from every table character that decode picks.
     */
    private static int charOffset = 252;
    private static char[] charTable = {};

    @Override
    public final String getName() {
        step = (seed + 103) % 128;
        // When the fling velocity is below 65536, the shift gives 0 and the offset is 127.
        String intern = decode(null, (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 127, null,
                "").intern();
        step = (seed + 67) % 128;
        return intern;
    }

    @Override
    public final Class getTargetClass() {
        int next = seed + 15;
        step = next % 128;
        if (next % 2 != 0) {
            Class<HyBid> target = HyBid.class;
            throw null;
        }
        return HyBid.class;
    }

    @Override
    public final AdapterBase getProbe() {
        // getName runs first here and writes step before step is set again below.
        HyBidProbe hyBidProbe = new HyBidProbe(getName());
        int next = seed + 61;
        step = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return hyBidProbe;
    }

    @Override
    public final String getAlias() {
        seed = (step + 111) % 128;
        // As in getName, a key-repeat delay below 65536 makes the offset 127.
        String intern = decode(null, (ViewConfiguration.getKeyRepeatDelay() >> 16) + 127, null,
                "").intern();
        int next = seed + 89;
        step = next % 128;
        if (next % 2 != 0) {
            int unused = 71 / 0;
        }
        return intern;
    }

    // Maps each encoded value, read back to front, through the character table.
    private static String decode(String chars, int offset, int[] codes, String byteSource) {
        try {
            byte[] bytes = (byte[]) (byteSource != null ? byteSource.getBytes("") : byteSource);
            char[] charArray = (char[]) (chars != null ? chars.toCharArray() : chars);
            String result;
            synchronized (TableState.lock) {
                char[] table = charTable;
                int shift = charOffset;
                // On the bytes path, offset is added to each value, but the char and int paths
                // subtract it.
                if (useBytes) {
                    char[] output = new char[TableState.length = bytes.length];
                    TableState.index = 0;
                    while (TableState.index < TableState.length) {
                        int target = TableState.index;
                        int last = TableState.length - 1;
                        int current = TableState.index;
                        // Output is reversed against the input: for bytes {2, 5}, offset 127 and
                        // shift 252, output[0] is table[132] - 252 and output[1] is table[129] -
                        // 252.
                        output[target] = (char) (table[bytes[last - current] + offset] - shift);
                        TableState.index = current + 1;
                    }
                    // Returning here skips result, so the lock is released before the string
                    // leaves.
                    return new String(output);
                }
                if (useChars) {
                    char[] output = new char[TableState.length = charArray.length];
                    TableState.index = 0;
                    while (TableState.index < TableState.length) {
                        int target = TableState.index;
                        int last = TableState.length - 1;
                        int current = TableState.index;
                        output[target] = (char) (table[charArray[last - current] - offset] - shift);
                        TableState.index = current + 1;
                    }
                    return new String(output);
                }
                char[] output = new char[TableState.length = codes.length];
                TableState.index = 0;
                while (TableState.index < TableState.length) {
                    int target = TableState.index;
                    int last = TableState.length - 1;
                    int current = TableState.index;
                    // Each code minus offset must be a valid charTable index, or this lookup
                    // throws.
                    output[target] = (char) (table[codes[last - current] - offset] - shift);
                    TableState.index = current + 1;
                }
                result = new String(output);
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
