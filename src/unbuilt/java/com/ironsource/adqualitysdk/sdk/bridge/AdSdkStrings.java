/*
 * Supplies the name, config, SDK class and tag strings for two ad SDK bridges, building each
 * string at runtime from static tables instead of holding it as a literal. The abstract base's
 * getName passes values derived from Android framework calls to decodeString, and getConfig wraps
 * that name in a PackageProvider. The nested TtAdSdkStrings and PagSdkStrings each return their
 * SDK's entry class and decode their tag with their own routine. Each decoder holds its own
 * state-holder lock, because its loop position and running chars live in shared static fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

public abstract class AdSdkStrings
        extends BaseAdapter
{
    // Counters that drive the branch selection of each call
    private static int flowCounter = 1;
    private static int flowState;
    /**
     * Added to the caller's lengthDelta to give the output length; getName passes -126 minus
     * getCapsMode, so when that call returns 0 the length is -126 + 125 = -1, which selects the
     * path that reads the length from the table.
     */
    private static int lengthBase = 125;
    private static short[] shortTable;
    /**
     * Added to firstChar to form the first output char; the sum is cast to char, so only its low
     * 16 bits count.
     */
    private static int charBase = -315647769;
    /**
     * Added to the caller's offset to index the tables; getName passes -2005739232 minus
     * getWindowTouchSlop()>>8, so the index is -(slop>>8), which is 0 for any slop under 256.
     */
    private static int tableOffset = 2005739232;
    private static byte[] byteTable = {};

    @Override
    public final String getName()
    {
        flowCounter = (flowState + 45) % 128;
        int lengthDelta = -126 - TextUtils.getCapsMode("", 0, 0);
        short delta = (short) TextUtils.indexOf("", "", 0, 0);
        int offset = -2005739232 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        byte key = (byte) (ViewConfiguration.getLongPressTimeout() >> 16);
        float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        // The nested ternary is the sign of the fraction (1, 0 or -1), subtracted from the
        // first-char argument.
        String name = decodeString(lengthDelta, delta, offset, key, 315647867 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1))
                .intern();
        flowState = (flowCounter + 107) % 128;
        return name;
    }

    @Override
    public final AdapterBase getConfig()
    {
        // Each call decodes the name again through getName rather than reusing an earlier result.
        PackageProvider config = new PackageProvider(getName());
        int step = flowState + 85;
        flowCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return config;
    }

    // Each char is the previous one plus a table entry mixed with delta and key
    private static String decodeString(int lengthDelta, short delta, int offset, byte key, int firstChar) {
        String result;
        synchronized (StringDecodeState.lock) {
            StringBuilder sb = new StringBuilder();
            int base = lengthBase;
            int length = lengthDelta + base;
            int extended;
            // A length of -1 means the real length is stored in the table at tableOffset + offset;
            // extended then moves the first char read one entry past that stored length.
            if (length == -1) {
                extended = 1;
            } else {
                extended = 0;
            }
            if (extended != 0) {
                byte[] bytes = byteTable;
                // The byte table is used whenever it is non-null and the short table only
                // otherwise; the loop below repeats the same test.
                if (bytes != null) {
                    length = (byte) (bytes[tableOffset + offset] + base);
                } else {
                    length = (short) (shortTable[tableOffset + offset] + base);
                }
            }
            // A zero or negative length skips decoding and returns an empty string.
            if (length > 0) {
                // Reading runs back to front and needs only length - 1 entries, because the first
                // char comes from firstChar; with index i and length n in the extended case, it
                // starts at i + n - 1 and stops after reading i + 1.
                StringDecodeState.position = offset + length - 2 + tableOffset + extended;
                StringDecodeState.key = key;
                sb.append(StringDecodeState.current = (char) (firstChar + charBase));
                StringDecodeState.previous = StringDecodeState.current;
                StringDecodeState.count = 1;
                while (StringDecodeState.count < length) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        byte entry = bytes[StringDecodeState.position--];
                        // Adding delta to the entry is cast to byte, so it wraps into -128..127
                        // before the XOR, and each char is the previous one plus that value,
                        // modulo 65536.
                        StringDecodeState.current = (char) (StringDecodeState.previous + ((byte) (entry + delta) ^ StringDecodeState.key));
                    } else {
                        short entry = shortTable[StringDecodeState.position--];
                        StringDecodeState.current = (char) (StringDecodeState.previous + ((short) (entry + delta) ^ StringDecodeState.key));
                    }
                    sb.append(StringDecodeState.current);
                    StringDecodeState.previous = StringDecodeState.current;
                    StringDecodeState.count++;
                }
            }
            result = sb.toString();
        }
        return result;
    }

    /**
     * Returns the TTAdSdk class and decodes its tag by looking up indices in charTable.
     */
    public static final class TtAdSdkStrings
            extends AdSdkStrings
    {
        private static int flowCounter = 1;
        private static int flowState;
        private static boolean flagB = true;
        /**
         * While flagA is true decodeIndexed takes the byte path; flagB matters only when flagA is
         * false.
         */
        private static boolean flagA = true;
        private static int charDelta = 65;
        private static char[] charTable = {};

        @Override
        public final Class getSdkClass()
        {
            int step = flowCounter = (flowState + 69) % 128;
            Class<TTAdSdk> sdkClass = TTAdSdk.class;
            flowState = (step + 41) % 128;
            return sdkClass;
        }

        @Override
        public final String getTag()
        {
            flowCounter = (flowState + 19) % 128;
            // Color.alpha(0) is 0, so encOffset is 127.
            String tag = decodeIndexed(null, Color.alpha(0) + 127, null,
                    "")
                    .intern();
            flowCounter = (flowState + 81) % 128;
            return tag;
        }

        // Looks up chars in charTable by indices read back to front
        private static String decodeIndexed(String first, int encOffset, int[] encIndices, String second) {
            // Three sources are possible: the bytes of second with encOffset added, the chars of
            // first with encOffset subtracted, or encIndices with encOffset subtracted; each
            // result char is the table char minus charDelta.
            byte[] secondRaw;
            char[] firstRaw;
            char[] dest;
            int delta;
            try {
                secondRaw = null;
                firstRaw = null;
                if (second != null) {
                    secondRaw = second.getBytes("");
                }
                if (first != null) {
                    firstRaw = first.toCharArray();
                }
                synchronized (DecodeState2.lock) {
                    dest = null;
                    delta = charDelta;
                    if (flagA) {
                        dest = new char[DecodeState2.length = secondRaw.length];
                        DecodeState2.index = 0;
                        while (DecodeState2.index < DecodeState2.length) {
                            int position = DecodeState2.index;
                            dest[position] = (char)(charTable[encOffset + secondRaw[DecodeState2.length - 1 - position]] - delta);
                            DecodeState2.index = position + 1;
                        }
                    } else if (flagB) {
                        dest = new char[DecodeState2.length = firstRaw.length];
                        DecodeState2.index = 0;
                        while (DecodeState2.index < DecodeState2.length) {
                            int position = DecodeState2.index;
                            dest[position] = (char)(charTable[firstRaw[DecodeState2.length - 1 - position] - encOffset] - delta);
                            DecodeState2.index = position + 1;
                        }
                    } else {
                        dest = new char[DecodeState2.length = encIndices.length];
                        DecodeState2.index = 0;
                        while (DecodeState2.index < DecodeState2.length) {
                            int position = DecodeState2.index;
                            dest[position] = (char)(charTable[encIndices[DecodeState2.length - 1 - position] - encOffset] - delta);
                            DecodeState2.index = position + 1;
                        }
                    }
                    return new String(dest);
                }
            } catch (Throwable ex) {
                throw rethrow(ex);
            }
        }

        /**
         * The unchecked generic cast lets a checked exception propagate without a throws clause,
         * and the RuntimeException return type lets callers write throw rethrow(ex) so the
         * compiler sees the method end.
         */
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static final class PagSdkStrings
            extends AdSdkStrings
    {
        private static int flowCounter = 1;
        private static char keyA = '\u0487';
        private static char keyB = '\u2013';
        private static char keyC = '\uebf6';
        private static char keyD = '\uc001';
        private static int flowState;

        // Block cipher over char pairs, 16 rounds per pair
        private static String decodePairs(String str, int length) {
            char[] data = str != null ? str.toCharArray() : null;
            synchronized (DecodeState3.lock) {
                // The output is as long as the input, and each pass reads index and index + 1, so
                // an odd-length input throws ArrayIndexOutOfBoundsException.
                char[] sb = new char[data.length];
                DecodeState3.index = 0;
                char[] value = new char[2];

                while (DecodeState3.index < data.length) {
                    value[0] = data[DecodeState3.index];
                    value[1] = data[DecodeState3.index + 1];
                    int z = 58224;

                    for (int j = 0; j < 16; j++) {
                        // The compound assignment narrows to char, so each round's arithmetic is
                        // effectively modulo 65536.
                        value[1] -= ((value[0] << 4) + keyC) ^ (value[0] + z) ^ ((value[0] >>> 5) + keyB);
                        value[0] -= ((value[1] << 4) + keyD) ^ (value[1] + z) ^ ((value[1] >>> 5) + keyA);
                        z -= 40503;
                    }

                    sb[DecodeState3.index] = value[0];
                    sb[DecodeState3.index + 1] = value[1];
                    DecodeState3.index = DecodeState3.index + 2;
                }

                // Only the first length chars are kept, which trims padding added to fill the last
                // pair; a length greater than the input throws.
                return new String(sb, 0, length);
            }
        }

        @Override
        public final Class getSdkClass()
        {
            int counter = flowCounter;
            flowState = (counter + 5) % 128;
            Class<PAGSdk> sdkClass = PAGSdk.class;
            int step = counter + 69;
            flowState = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return sdkClass;
        }

        @Override
        public final String getTag()
        {
            flowCounter = (flowState + 71) % 128;
            // getMinimumFlingVelocity() >> 16 is 0 for any velocity under 65536, giving a length
            // of 43.
            String tag = decodePairs("", 43 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern();
            flowState = (flowCounter + 73) % 128;
            return tag;
        }
    }
}
