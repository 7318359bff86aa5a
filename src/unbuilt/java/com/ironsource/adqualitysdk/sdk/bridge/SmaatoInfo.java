/*
 * Describes the Smaato SDK to the bridge: a decoded name and alias, the SmaatoSdk entry class, and
 * a ClassLookup probe built from the name. decode reads its input from back to front, indexes
 * charTable with each value shifted by offset, and subtracts charOffset from the char it finds.
 * useBytes is checked before useChars, and codes is used only when both are false. TableState's
 * shared length and index fields are touched only under TableState.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.view.ViewConfiguration;

import com.smaato.sdk.core.SmaatoSdk;

public final class SmaatoInfo extends BaseAdapter {
    private static int seed = 1;
    /**
     * decode subtracts this from every character it takes from charTable.
     */
    private static int charOffset = 248;
    private static boolean useChars = true;
    private static boolean useBytes = true;
    private static int step;
    private static char[] charTable = {};

    @Override
    public final String getName() {
        step = (seed + 47) % 128;
        // A pressed-state duration below 65536 shifts to 0, giving an offset of 127.
        String intern = decode(null, 127 - (ViewConfiguration.getPressedStateDuration() >> 16), null,
                "").intern();
        int next = step + 49;
        seed = next % 128;
        if (next % 2 == 0) {
            int unused = 20 / 0;
        }
        return intern;
    }

    @Override
    public final Class getTargetClass() {
        int next = step + 19;
        seed = next % 128;
        if (next % 2 == 0) {
            Class<SmaatoSdk> target = SmaatoSdk.class;
            throw null;
        }
        return SmaatoSdk.class;
    }

    @Override
    public final AdapterBase getProbe() {
        // getName advances seed and step before the counters are updated again here.
        ClassLookup classLookup = new ClassLookup(getName());
        int next = step + 31;
        seed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return classLookup;
    }

    @Override
    public final String getAlias() {
        seed = (step + 63) % 128;
        float minVolume = AudioTrack.getMinVolume();
        // The sign of the minimum volume is 1, 0 or -1, so the offset is 126, 127 or 128; a
        // minimum of 0.0f gives 127.
        String intern = decode(null, 127 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), null,
                "").intern();
        step = (seed + 97) % 128;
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
                // The bytes path adds offset to each value, while the char and code paths subtract
                // it.
                if (useBytes) {
                    char[] output = new char[TableState.length = bytes.length];
                    TableState.index = 0;
                    while (TableState.index < TableState.length) {
                        int target = TableState.index;
                        int last = TableState.length - 1;
                        int current = TableState.index;
                        // Reading bytes[last - current] reverses the order: for bytes {3, 9} with
                        // offset 127, the output is table[136] - 248, then table[130] - 248.
                        output[target] = (char) (table[bytes[last - current] + offset] - shift);
                        TableState.index = current + 1;
                    }
                    // This return happens inside the synchronized block, so the lock is released
                    // as it leaves.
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
                    // Each code minus offset must land inside charTable, or the lookup throws.
                    output[target] = (char) (table[codes[last - current] - offset] - shift);
                    TableState.index = current + 1;
                }
                result = new String(output);
            }
            return result;
        } catch (Throwable thrown) {
            // Checked exceptions from getBytes are rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
