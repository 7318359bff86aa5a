/*
 * Implements an equality-family node whose checks report inequality: a reference difference, a
 * nonzero compare result, or unequal Strings. getPoolKey decodes its text with decodeString.
 * decodeString XORs each char after a four-char prefix with a position-scaled salt and a rolling
 * prefix char. The methods rewrite the static state and counter fields modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

public final class ValueComparator extends EqualityExpression {

    private static long salt = 7792283556494717104L;
    private static int state = 1;
    private static int counter = 0;

    public ValueComparator(final Expression left, final Expression right, final Frame frame) {
        super(left, right, frame);
    }

    @Override
    public final boolean isNotSame(final Object left, final Object right) {
        int step = state;
        final int next = step + 7;
        counter = next % 128;
        if (next % 2 != 0) {
            int unused = 60 / 0;
            if (left == right) {
                return false;
            }
        } else if (left == right) {
            return false;
        }
        step += 113;
        counter = step % 128;
        return true;
    }

    @Override
    public final boolean isNonZero(final int compareResult) {
        final int next = counter + 59;
        int step = next % 128;
        state = step;
        if (next % 2 == 0) {
            int unused = 48 / 0;
            if (compareResult != 0) {
                return true;
            }
        } else if (compareResult != 0) {
            // True exactly when compareResult is nonzero: -1 or 2 give true and 0 gives false.
            return true;
        }
        step += 3;
        counter = step % 128;
        return false;
    }

    @Override
    public final String getPoolKey() {
        final int step = counter + 55;
        state = step % 128;
        final String emptyString = "";
        String decodedString;

        // Both branches pass key 0. lastIndexOf returns -1 for a char absent from the empty text,
        // so 0 / -1 is 0 and -1 + 1 is 0.
        if (step % 2 == 0) {
            decodedString = decodeString(emptyString, 0 / TextUtils.lastIndexOf("", '\''));
        } else {
            decodedString = decodeString(emptyString, TextUtils.lastIndexOf("", '0') + 1);
        }
        return decodedString.intern();
    }

    @Override
    public final boolean notEquals(final String left, final String right) {
        final int step = counter + 111;
        state = step % 128;
        if (step % 2 == 0) {
            final boolean equals = left.equals(right);
            throw null;
        }
        // Uses String.equals, so a null left throws NullPointerException while a null right gives
        // true.
        if (!left.equals(right)) {
            state = (counter + 91) % 128;
            return true;
        }
        return false;
    }

    // Decodes an obfuscated string; the first four chars of the prepared buffer act as a rolling key.
    private static String decodeString(final String encoded, final int key) {
        final char[] chars = encoded != null ? encoded.toCharArray() : null;
        synchronized (StringDecoder2.lock) {
            final char[] data;
            // StringDecoder2.prepare builds the working array from salt, chars and key. Its first
            // four chars serve as key slots and are left out of the result.
            data = StringDecoder2.prepare(salt, chars, key);
            StringDecoder2.index = 4;
            // For index 5, temp is 1, so the char is XORed with salt and with data[1]. Entries
            // 0..3 are never rewritten, so the slot cycle repeats every four chars.
            while (StringDecoder2.index < data.length) {
                StringDecoder2.temp = (StringDecoder2.index - 4);
                final long keyMul = StringDecoder2.temp * salt;
                final long indexXor = data[StringDecoder2.index % 4];
                final long fullXor = keyMul ^ indexXor;
                final long result = data[StringDecoder2.index] ^ fullXor;
                data[StringDecoder2.index] = (char) (char) result;
                StringDecoder2.index++;
            }

            // Returns everything after the four key slots, so data must hold at least four chars.
            return new String(data, 4, data.length - 4);
        }
    }
}
