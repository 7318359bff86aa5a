/*
 * Implements a comparison node that matches only negative compare results, and decodes its pool
 * key with decodeXor. The XOR key comes from the window touch slop. decodeXor keeps its working
 * fields in StringXorState under its lock. Both methods rewrite the static state and counter
 * fields modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

public final class StringPoolTwo extends ComparisonExpression {

    private static long salt = 783017937123149874L;
    private static int state = 1;
    private static int counter = 0;

    public StringPoolTwo(final Expression left, final Expression right, final Frame frame) {
        super(left, right, frame);
    }

    @Override
    public final boolean matches(final int compareResult) {
        // Only a negative result matches: compareResult -3 returns true, while 0 or any positive
        // value returns false.
        if (compareResult < 0) {
            state = (counter + 73) % 128;
            return true;
        }
        final int step = counter + 61;
        state = step % 128;
        if (step % 2 == 0) {
            int unused = 15 / 0;
        }
        return false;
    }

    @Override
    public final String getPoolKey() {
        state = (counter + 105) % 128;
        final int windowTouchSlop = ViewConfiguration.getWindowTouchSlop();
        // A slop below 256 shifts to 0, which leaves diff at 64373.
        final int diff = 64373 - (windowTouchSlop >> 8);
        final String input = "";
        final String decodedString = decodeXor(input, diff).intern();
        final int step = state + 23;
        counter = step % 128;
        if (step % 2 != 0) {
            int unused = 84 / 0;
        }
        return decodedString;
    }

    // Decodes an obfuscated string by XOR with a position-dependent key.
    private static String decodeXor(final String value, final int xorValue) {
        synchronized (StringXorState.lock) {
            // The char array is taken inside the lock here; a null value fails at src.length.
            final char[] src = value != null ? value.toCharArray() : null;
            StringXorState.key = xorValue;
            final char[] dst = new char[src.length];
            StringXorState.index = 0;
            // Each char becomes char ^ (key * index) ^ salt, truncated to 16 bits; at index 0 only
            // salt's low 16 bits apply.
            while (StringXorState.index < src.length) {
                final long keyResult = StringXorState.key * StringXorState.index;
                final long xorResult = src[StringXorState.index] ^ keyResult;
                final long decoded_symbol = xorResult ^ salt;
                dst[StringXorState.index] = (char) (char) decoded_symbol;
                StringXorState.index++;
            }

            return new String(dst);
        }
    }
}
