/*
 * Reports itself available and enabled, returns an empty handler map and no class, and builds its
 * version string through decodeString from the static tables and constants. The public methods
 * move the shared counters tick and tock forward modulo 128. decodeString holds DecodeState2.lock
 * while it uses the shared index, key, value, prev and count fields, so that concurrent decodes
 * keep separate progress.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import java.util.HashMap;
import java.util.Map;

public final class GenericAdNetworkAdapter extends AdapterBase
{
    @Override
    public final String getVersion()
    {
        tock = (tick + 19) % 128;
        int lengthDelta = TextUtils.getOffsetAfter("", 0) - 108;
        // The thread priority of the calling thread feeds the shift, so the shift is computed when
        // the method runs.
        short shift = (short) (android.os.Process.getThreadPriority(0) + 20 >> 6);
        int startIndex = (ViewConfiguration.getWindowTouchSlop() >> 8) + 96150618;
        float complexToFloat = TypedValue.complexToFloat(0);
        // The byte argument is the sign of complexToFloat(0), mapped to -1, 0 or 1. The decoded
        // result is interned, so equal versions share one instance.
        String decode = decodeString(lengthDelta, shift, startIndex, (byte) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), Color.green(0) - 1400014774).intern();
        tick = (tock + 95) % 128;
        return decode;
    }

    @Override
    public final boolean isAvailable()
    {
        // One expression updates both counters: tock becomes tick+23 mod 128, and tick becomes
        // that value plus 87, mod 128.
        tick = ((tock = (tick + 23) % 128) + 87) % 128;
        return true;
    }

    @Override
    public final boolean isEnabled()
    {
        tock = (tick + 119) % 128;
        return true;
    }

    @Override
    public final Map<String, Invoker> getHandlers()
    {
        HashMap<String, Invoker> hashMap = new HashMap<>();
        int step = tick + 45;
        // The result depends on the parity of step; an odd step returns the new empty map.
        tock = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return hashMap;
    }

    @Override
    public final Class findClass(String s)
    {
        int step = tick + 35;
        tock = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return null;
    }

    public GenericAdNetworkAdapter(String s)
    {
        super(s);
    }

    // Decodes an obfuscated string from the byte table, or the short table when no byte table is set.
    private static String decodeString(int lengthDelta, short shift, int startIndex, byte xorKey, int firstChar) {
        String result;
        synchronized (DecodeState2.lock) {
            StringBuilder resultStr = new StringBuilder();
            int seedValue = seed;
            // The output length is lengthDelta plus seed. Only when that sum is exactly -1 (for
            // example, -116 + 115) is the length read from the table entry at offset + startIndex
            // instead, and ignoreIndex then moves the read start one entry further.
            int actualKeyLength = lengthDelta + seedValue;
            int ignoreIndex = (actualKeyLength == -1) ? 1 : 0;
            if (ignoreIndex != 0) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    // The byteTable is used whenever it is non-null; shortTable is read only when
                    // byteTable is null.
                    actualKeyLength = (byte) (bytes[offset + startIndex] + seedValue);
                } else {
                    actualKeyLength = (short) (shortTable[offset + startIndex] + seedValue);
                }
            }
            // A length of zero or less leaves the builder empty, so the method returns an empty
            // string.
            if (actualKeyLength > 0) {
                // Reading starts at the entry for the last char and moves backward. The first
                // output char comes from firstChar + base instead of the table, which is why count
                // starts at 1.
                DecodeState2.index = startIndex + actualKeyLength - 2 + offset + ignoreIndex;
                DecodeState2.key = xorKey;
                resultStr.append(DecodeState2.value = (char) (firstChar + base));
                DecodeState2.prev = DecodeState2.value;
                DecodeState2.count = 1;
                while (DecodeState2.count < actualKeyLength) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        byte current = bytes[DecodeState2.index--];
                        // Each char is the previous char plus the shifted entry XORed with key, so
                        // every char depends on all the earlier ones. For example, prev 100, entry
                        // 3, shift 0 and key 1 give 3^1=2, so the char is 102.
                        DecodeState2.value = (char) (DecodeState2.prev + ((byte) (current + shift) ^ DecodeState2.key));
                    } else {
                        short current = shortTable[DecodeState2.index--];
                        DecodeState2.value = (char) (DecodeState2.prev + ((short) (current + shift) ^ DecodeState2.key));
                    }
                    resultStr.append(DecodeState2.value);
                    DecodeState2.prev = DecodeState2.value;
                    DecodeState2.count++;
                }
            }
            result = resultStr.toString();
        }
        return result;
    }

    private static int tick;
    private static int tock = 1;
    private static byte[] byteTable = {};
    private static short[] shortTable;
    private static int seed = 115;
    /**
     * offset is added to every table index in decodeString, and base is added to firstChar.
     */
    private static int offset = -96150618;
    private static int base = 1400014843;
}
