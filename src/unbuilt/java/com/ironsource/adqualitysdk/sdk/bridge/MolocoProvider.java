/*
 * Supplies the Moloco class, a name and a version decoded from a static character table, and a
 * MolocoClassResolver named after that name. Each public method reassigns the static counters
 * state and index modulo 128. decode holds DecodeBuffer.lock while it walks its codes from last to
 * first, mapping each code through charTable and subtracting mask. enabledA and enabledB select
 * whether the codes come from the encoded bytes, the text characters or the int array.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.Gravity;
import android.view.ViewConfiguration;

import com.moloco.sdk.publisher.Moloco;

public final class MolocoProvider extends BaseAdapter {

    @Override
    public final String getName() {
        int i = state + 121;
        index = i % 128;
        // The parity of state + 121 picks the offset. Even gives (scroll bar size + 113) * 12. Odd
        // gives 127 minus the size shifted right by 8, which is 127 for any size below 256.
        String decode = decode(null, i % 2 == 0 ? (ViewConfiguration.getScrollBarSize() + 113) * 12 : 127 - (ViewConfiguration.getScrollBarSize() >> 8), null, "");
        state = (index + 29) % 128;
        return decode.intern();
    }

    @Override
    public final Class getSdkClass() {
        Class<Moloco> cls;
        int i = state;
        int next = i + 87;
        index = next % 128;
        if (next % 2 == 0) {
            cls = Moloco.class;
            throw null;
        } else {
            cls = Moloco.class;
        }
        // Both counter writes read the saved state, so index ends as (state + 123) % 128.
        index = (i + 123) % 128;
        return cls;
    }

    @Override
    public final AdapterBase createInfo() {
        MolocoClassResolver molocoClassResolver = new MolocoClassResolver(getName());
        index = (state + 119) % 128;
        return molocoClassResolver;
    }

    @Override
    public final String getVersion() {
        state = (index + 119) % 128;
        // The offset is 127 minus the absolute gravity of 0, so it is 127 when that gravity
        // resolves to 0.
        String decode = decode(null, 127 - Gravity.getAbsoluteGravity(0, 0), null, "");
        index = (state + 111) % 128;
        return decode.intern();
    }

    /**
     * The unchecked cast to the type parameter is erased, so any throwable, checked or not, leaves
     * without a throws clause. The RuntimeException return type lets callers write throw
     * rethrow(e), so the compiler sees that path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Decodes a string by looking up reversed input codes in the character table.
    private static String decode(String text, int offset, int[] codes, String encoded) {
        int shift;
        byte[] bytes;
        char[] chars;
        if (encoded != null) {
            try {
                // A charset failure is rethrown unchanged through rethrow rather than wrapped.
                bytes = encoded.getBytes("");
            } catch (Throwable e) {
                throw rethrow(e);
            }
        } else {
            bytes = null;
        }
        if (text != null) {
            chars = text.toCharArray();
        } else {
            chars = null;
        }
        synchronized (DecodeBuffer.lock) {
            char[] table = charTable;
            shift = mask;
            // enabledA starts true, so the byte branch is the one taken. That branch adds offset
            // to each code, while the other two branches subtract it.
            if (enabledA) {
                DecodeBuffer.length = bytes.length;
                char[] result = new char[DecodeBuffer.length];
                DecodeBuffer.index = 0;
                while (DecodeBuffer.index < DecodeBuffer.length) {
                    int position = DecodeBuffer.index;
                    int length = DecodeBuffer.length;
                    int current = DecodeBuffer.index;
                    // Output position i reads code length-1-i, so codes are consumed back to
                    // front. For codes {2, 5} with offset 1, result[0] is charTable[6] - mask and
                    // result[1] is charTable[3] - mask.
                    result[position] = (char) (table[bytes[(length - 1) - current] + offset] - shift);
                    DecodeBuffer.index = current + 1;
                }
                return new String(result);
            } else if (enabledB) {
                DecodeBuffer.length = chars.length;
                char[] result = new char[DecodeBuffer.length];
                DecodeBuffer.index = 0;
                while (DecodeBuffer.index < DecodeBuffer.length) {
                    int position = DecodeBuffer.index;
                    int length = DecodeBuffer.length;
                    int current = DecodeBuffer.index;
                    result[position] = (char) (table[chars[(length - 1) - current] - offset] - shift);
                    DecodeBuffer.index = current + 1;
                }
                return new String(result);
            } else {
                DecodeBuffer.length = codes.length;
                char[] result = new char[DecodeBuffer.length];
                DecodeBuffer.index = 0;
                while (DecodeBuffer.index < DecodeBuffer.length) {
                    int position = DecodeBuffer.index;
                    int length = DecodeBuffer.length;
                    int current = DecodeBuffer.index;
                    result[position] = (char) (table[codes[(length - 1) - current] - offset] - shift);
                    DecodeBuffer.index = current + 1;
                }
                return new String(result);
            }
        }
    }

    private static int state;
    private static int index = 1;
    /**
     * mask is subtracted from every looked-up table character, and charTable is indexed by the
     * code plus or minus offset.
     */
    private static int mask = 8;
    private static boolean enabledA = true;
    private static boolean enabledB = true;
    private static char[] charTable = {};
}
