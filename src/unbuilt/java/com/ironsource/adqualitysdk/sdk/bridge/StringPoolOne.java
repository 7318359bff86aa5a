/*
 * Implements a comparison node whose matches test receives a compare result, and decodes its pool
 * key from a two-char static pool. matches rejects positive compare results and otherwise answers
 * from the parity of the static lastIndex counter. getPoolKey chooses its key, length and pool
 * offset by counter parity and decodes them with decodeChars under EncodeState.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

public final class StringPoolOne extends ComparisonExpression {

    private static char[] pool = {'\u1b8c', '\u3fd3'};
    private static long salt = -7762915716577549218L;
    private static int nextIndex = 0;
    private static int lastIndex = 1;

    public StringPoolOne(final Expression left, final Expression right, final Frame frame) {
        super(left, right, frame);
    }

    @Override
    public final boolean matches(final int compareResult) {
        int last = lastIndex;
        final int step = last + 117;
        nextIndex = step % 128;
        boolean result = false;
        if (step % 2 != 0) {
            int unused = 26 / 0;
            if (compareResult > 0) {
                return false;
            }
        } else if (compareResult > 0) {
            return false;
        }
        // For a zero or negative compareResult, the answer is true only when lastIndex + 49 is
        // even, that is when lastIndex is odd. For example, lastIndex 1 gives 50 and true.
        final int next = last + 49;
        nextIndex = next % 128;
        if (next % 2 == 0) {
            result = true;
        }
        last += 11;
        nextIndex = last % 128;
        if (last % 2 != 0) {
            throw null;
        }
        return result;
    }

    @Override
    public final String getPoolKey() {
        final int step = nextIndex + 113;
        lastIndex = step % 128;
        final String decodedString;
        if (step % 2 == 0) {
            final char key = (char) (11200 << TextUtils.indexOf("", "", 1, 1));
            final int length = 4 << android.os.Process.myPid() - 38;
            decodedString = decodeChars(key, length, 1 / android.os.Process.getGidForName(""));
        } else {
            final char key = (char) (7088 - TextUtils.indexOf("", "", 0, 0));
            // A process id below 2^22 shifts to 0, which gives length 2, the whole pool. The pool
            // reads need offset + length to be at most 2.
            final int length = (android.os.Process.myPid() >> 22) + 2;
            decodedString = decodeChars(key, length, android.os.Process.getGidForName("") + 1);
        }
        return decodedString.intern();
    }

    // Decodes an obfuscated string from the char pool.
    private static String decodeChars(char key, int length, final int saltResult) {
        // EncodeState.counter is shared static state, so the lock keeps concurrent decodes apart.
        synchronized (EncodeState.lock) {
            final char[] dst = new char[length];
            EncodeState.counter = 0;
            while (EncodeState.counter < length) {
                // Each pool char is XORed with counter * salt and then with key, and truncated to
                // 16 bits. At counter 0 the product is 0, so only key changes the char.
                final long value = pool[saltResult + EncodeState.counter] ^ EncodeState.counter * salt;
                dst[EncodeState.counter] = (char) (char) (value ^ key);
                EncodeState.counter++;
            }
            return new String(dst);
        }
    }
}
