package com.ironsource.adqualitysdk.sdk.bridge;

import com.five_corp.ad.FiveAd;

public final class FiveAdBinding extends BaseAdapter {
    // Counters driving the opaque branches below
    private static int branchState;
    private static int branchCounter = 1;
    private static char[] encodedChars = {};

    @Override
    public final String getClassName() {
        int step = branchState + 83;
        branchCounter = step % 128;
        String str = (step % 2 == 0 ? decode("", false, new int[]{})
                : decode("", true, new int[]{})).intern();
        int next = branchCounter + 111;
        branchState = next % 128;
        if (next % 2 != 0) {
            int unused = 60 / 0;
        }
        return str;
    }

    @Override
    public final Class getTargetClass() {
        int step = branchCounter + 37;
        branchState = step % 128;
        if (step % 2 != 0) {
            Class<FiveAd> cls = FiveAd.class;
            throw null;
        }
        return FiveAd.class;
    }

    @Override
    public final AdapterBase createRequest() {
        FiveAdBridge adapterBase = new FiveAdBridge(getClassName());
        int step = branchState + 121;
        branchCounter = step % 128;
        if (step % 2 == 0) {
            int unused = 77 / 0;
        }
        return adapterBase;
    }

    @Override
    public final String getAlternateName() {
        int step = branchState + 101;
        branchCounter = step % 128;
        return (step % 2 == 0
                ? decode("",
                true, new int[]{})
                : decode("",
                false, new int[]{})).intern();
    }

    // Decodes a slice of the encoded table: bit pattern, rotation, optional reversal and shift
    private static String decode(String pattern, boolean reverse, int[] params) {
        try {
            byte[] bits = pattern != null ? pattern.getBytes("") : null;
            String result;
            synchronized (DecodeState.sLock) {
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = encodedChars;
                char[] chars = new char[length];
                System.arraycopy(table, start, chars, 0, length);
                if (bits != null) {
                    char[] decoded = new char[length];
                    DecodeState.index = 0;
                    char previous = '\u0000';
                    while (DecodeState.index < length) {
                        if (bits[DecodeState.index] == 1) {
                            decoded[DecodeState.index] = (char) ((chars[DecodeState.index] << 1) + 1 - previous);
                        } else {
                            decoded[DecodeState.index] = (char) ((chars[DecodeState.index] << 1) - previous);
                        }
                        previous = decoded[DecodeState.index];
                        DecodeState.index++;
                    }
                    chars = decoded;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    DecodeState.index = 0;
                    while (DecodeState.index < length) {
                        reversed[DecodeState.index] = chars[(length - DecodeState.index) - 1];
                        DecodeState.index++;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    DecodeState.index = 0;
                    while (DecodeState.index < length) {
                        chars[DecodeState.index] -= params[2];
                        DecodeState.index++;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
