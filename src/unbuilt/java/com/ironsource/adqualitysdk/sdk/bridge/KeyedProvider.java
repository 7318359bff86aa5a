/*
 * A minimal AdapterBase subclass: getName returns a table-decoded name, findClass returns null for
 * any argument and getMappings returns a new empty map. isEnabled reports the parity of a shared
 * counter step. decodeTable maps input values through a static char table in reverse order,
 * holding a lock because the loop index and length live in shared static state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.widget.ExpandableListView;

import java.util.HashMap;
import java.util.Map;

public final class KeyedProvider extends AdapterBase {
    private static int flowState = 1;
    /**
     * Subtracted from every char looked up in the table.
     */
    private static int charOffset = 81;
    /**
     * When true, decodeTable reads the byte input and ignores the other two inputs.
     */
    private static boolean useBytes = true;
    private static int flowIndex;
    /**
     * Checked only when useBytes is false; it selects the char input, and codes is used only when
     * both flags are false.
     */
    private static boolean useChars = true;
    private static char[] charTable = {};

    public KeyedProvider(String str) {
        super(str);
    }

    /**
     * Reads its chosen input from last to first, so output[0] comes from the final input element.
     * Bytes are looked up at table[value + shift] and chars or codes at table[value - shift], and
     * each result is then reduced by charOffset. Any failure is rethrown unchecked.
     */
    private static String decodeTable(String chars, int shift, int[] codes, String bytes) {
        try {
            // ISO-8859-1 gives one byte per char up to 255. Java bytes are signed, so values above
            // 127 become negative and rely on shift to land inside the table.
            byte[] byteData = bytes != null ? bytes.getBytes("ISO-8859-1") : null;
            char[] charData = chars != null ? chars.toCharArray() : null;
            String result;
            synchronized (TableCipherState.LOCK) {
                char[] table = KeyedProvider.charTable;
                int offset = charOffset;
                if (useBytes) {
                    char[] output = new char[TableCipherState.length = byteData.length];
                    TableCipherState.index = 0;
                    while (TableCipherState.index < TableCipherState.length) {
                        int position = TableCipherState.index;
                        int last = TableCipherState.length - 1;
                        int current = TableCipherState.index;
                        // For a three-byte input, position 0 reads byteData[2] and position 2
                        // reads byteData[0].
                        output[position] = (char) (table[byteData[last - current] + shift] - offset);
                        TableCipherState.index = current + 1;
                    }
                    return new String(output);
                }
                if (useChars) {
                    char[] output = new char[TableCipherState.length = charData.length];
                    TableCipherState.index = 0;
                    while (TableCipherState.index < TableCipherState.length) {
                        int position = TableCipherState.index;
                        int last = TableCipherState.length - 1;
                        int current = TableCipherState.index;
                        output[position] = (char) (table[charData[last - current] - shift] - offset);
                        TableCipherState.index = current + 1;
                    }
                    return new String(output);
                }
                char[] output = new char[TableCipherState.length = codes.length];
                TableCipherState.index = 0;
                while (TableCipherState.index < TableCipherState.length) {
                    int position = TableCipherState.index;
                    int last = TableCipherState.length - 1;
                    int current = TableCipherState.index;
                    output[position] = (char) (table[codes[last - current] - shift] - offset);
                    TableCipherState.index = current + 1;
                }
                result = new String(output);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final boolean isEnabled() {
        // Returns true exactly when the new counter value is odd, so the result can change between
        // calls.
        int modeValue = flowIndex + 69;
        flowState = modeValue % 128;
        return modeValue % 2 != 0;
    }

    @Override
    public final String getName() {
        flowState = (flowIndex + 125) % 128;
        String name = decodeTable(null, ExpandableListView.getPackedPositionChild(0L) + 128, null,
                "").intern();
        int modeValue = flowIndex + 87;
        flowState = modeValue % 128;
        if (modeValue % 2 == 0) {
            int unused = 96 / 0;
        }
        return name;
    }

    /**
     * Returns null for any name; only the shared counter is updated.
     */
    @Override
    public final Class findClass(String str) {
        flowIndex = (flowState + 91) % 128;
        return null;
    }

    /**
     * A fresh empty map on every call, so a caller that changes it affects no other caller.
     */
    @Override
    public final Map<String, AdapterBase.Invoker> getMappings() {
        HashMap<String, AdapterBase.Invoker> map = new HashMap<>();
        flowState = (flowIndex + 95) % 128;
        return map;
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The return type lets callers write throw rethrow(t), so the compiler treats that path as
        // ending. The unchecked cast means the call always throws and never returns.
        throw (T) thrown;
    }
}
