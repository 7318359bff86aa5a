/*
 * Supplies FairBid's name, SDK class, config and tag, decoding each string from the payload array
 * with decodeChars. Callers pass an int key array giving an offset, length, per-char shift and
 * rotation, plus an optional flag string and a reverse switch. getConfig wraps a freshly decoded
 * name in a FairBidHelper. decodeChars copies the slice, undoes a running difference when flags
 * are present, then rotates, reverses and unshifts, holding DecodeState.lock because its index is
 * shared static state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.fyber.FairBid;

public final class FairBidStrings
        extends BaseAdapter
{
    // Counters that drive the branch selection of each call
    private static int flowCounter = 1;
    private static int flowState;
    private static char[] payload = {};

    @Override
    public final String getName()
    {
        int step = flowCounter + 45;
        flowState = step % 128;
        // An odd step decodes without reversal and an even step with it; the flag string is null
        // here, so the running-difference step is skipped.
        String name = (step % 2 != 0 ? decodeChars(null, false, new int[]{}) : decodeChars(null, true, new int[]{}))
                .intern();
        int nextStep = flowState + 119;
        flowCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
        return name;
    }

    @Override
    public final Class getSdkClass()
    {
        // Only steps the counters; the returned class is the same on every call.
        int step = flowCounter = (flowState + 119) % 128;
        Class<FairBid> sdkClass = FairBid.class;
        flowState = (step + 79) % 128;
        return sdkClass;
    }

    @Override
    public final AdapterBase getConfig()
    {
        FairBidHelper config = new FairBidHelper(getName());
        flowState = (flowCounter + 91) % 128;
        return config;
    }

    @Override
    public final String getTag()
    {
        int step = flowState + 71;
        flowCounter = step % 128;
        String tag = (step % 2 == 0
                ? decodeChars("", false, new int[]{})
                : decodeChars("", false, new int[]{})).intern();
        int nextStep = flowState + 43;
        flowCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            int unused = 70 / 0;
        }
        return tag;
    }

    // keys: offset into payload, length, per-char shift, rotation
    private static String decodeChars(String input, boolean reverse,
            int[] keys) {
        try {
            byte[] flags = null;
            if (input != null) flags = input.getBytes("");
            synchronized (DecodeState.lock) {
                int offset = keys[0];
                int length = keys[1];
                int shift  = keys[2];
                int rotate = keys[3];

                char[] src = payload;
                char[] buf = new char[length];
                System.arraycopy(src, offset, buf, 0, length);

                // Each output char is twice the slice char, plus 1 where the flag byte is 1, minus
                // the previous output char; for example, slice {3, 5} with flags {1, 0} gives 7 -
                // 0 = 7, then 10 - 7 = 3. flags must be at least length long.
                if (flags != null) {
                    char[] out = new char[length];
                    char prev = 0;
                    DecodeState.index = 0;
                    while (DecodeState.index < length) {
                        if (flags[DecodeState.index] == 1) {
                            out[DecodeState.index] = (char)(((buf[DecodeState.index] << 1) + 1) - prev);
                        } else {
                            out[DecodeState.index] = (char)((buf[DecodeState.index] << 1) - prev);
                        }
                        prev = out[DecodeState.index];
                        DecodeState.index++;
                    }
                    buf = out;
                }

                // Rotates left by rotate, which must not exceed length; for example, "wxyz" with
                // rotate 1 becomes "xyzw".
                if (rotate > 0) {
                    char[] out = new char[length];
                    System.arraycopy(buf, 0, out, 0, length);
                    System.arraycopy(out, 0, buf, length - rotate, rotate);
                    System.arraycopy(out, rotate, buf, 0, length - rotate);
                }

                if (reverse) {
                    char[] out = new char[length];
                    DecodeState.index = 0;
                    while (DecodeState.index < length) {
                        out[DecodeState.index] = buf[length - DecodeState.index - 1];
                        DecodeState.index++;
                    }
                    buf = out;
                }

                // The shift works per char, so it does not depend on rotation or reversal, but it
                // must come after the running-difference step, which reads the unshifted values.
                if (shift > 0) {
                    DecodeState.index = 0;
                    while (DecodeState.index < length) {
                        buf[DecodeState.index] = (char)(buf[DecodeState.index] - keys[2]);
                        DecodeState.index++;
                    }
                }

                return new String(buf);
            }
        } catch (Throwable ex) {
            throw rethrow(ex);
        }
    }

    /**
     * Propagates any Throwable unchanged through an unchecked generic cast; the return type only
     * lets callers write throw rethrow(ex).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
