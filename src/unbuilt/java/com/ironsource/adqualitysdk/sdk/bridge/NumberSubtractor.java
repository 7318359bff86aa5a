/*
 * Implements the subtraction node over two already-resolved numbers from ArithmeticExpression.
 * compute picks the result type with Double over Long over int. getPoolKey takes a decode length
 * from TextUtils.getOffsetAfter, chosen by the parity of a counter, and runs decodeBlocks.
 * decodeBlocks is a 16-round Feistel pass over packed int pairs that shares CipherState fields
 * under their lock. Both methods rewrite the static state and counter fields modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

public final class NumberSubtractor extends ArithmeticExpression {

    /**
     * Round-key template; decodeBlocks works on a clone of it and reads entries 0 through 17.
     */
    private static int[] key = {};
    private static int state = 1;
    private static int counter = 0;

    public NumberSubtractor(final Expression left, final Expression right, final Frame frame) {
        super(left, right, frame);
    }

    @Override
    public final Number compute(final Number left, final Number right) {
        // A Double on either side falls through to the double difference at the end, so 5 - 0.5
        // gives 4.5.
        if (!(left instanceof Double)) {
            int step = counter;
            state = (step + 87) % 128;
            if (!(right instanceof Double)) {
                if (!(left instanceof Long)) {
                    step += 95;
                    state = step % 128;
                    if (step % 2 == 0) {
                        throw null;
                    }
                    if (!(right instanceof Long)) {
                        // int subtraction wraps on overflow: Integer.MIN_VALUE - 1 gives
                        // Integer.MAX_VALUE.
                        final int result3 = left.intValue() - right.intValue();
                        return result3;
                    }
                }
                // Reached when either operand is a Long and neither is a Double, so 5L - 7 gives
                // Long -2.
                final long result2 = left.longValue() - right.longValue();
                return result2;
            }
        }
        // The double result is boxed as a Double, so callers get the same Number subclass as the
        // input type suggests.
        final Double result = left.doubleValue() - right.doubleValue();
        counter = (state + 71) % 128;
        return result;
    }

    @Override
    public final String getPoolKey() {
        final int[] block = new int[]{852470346, 1680353477};
        int i = counter + 81;
        state = i % 128;
        String s;
        // Both branches pass decodeBlocks a count built from TextUtils.getOffsetAfter on the empty
        // string; the counter's parity only chooses which expression computes it.
        if (i % 2 == 0) {
            s = decodeBlocks(block, TextUtils.getOffsetAfter("", 1) + 1);
        } else {
            s = decodeBlocks(block, 1 - TextUtils.getOffsetAfter("", 0));
        }
        s = s.intern();
        i = state + 97;
        counter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return s;
    }

    // Decodes an obfuscated string stored as pairs of 32-bit blocks with a Feistel round cipher.
    private static String decodeBlocks(final int[] blocks, final int count) {
        synchronized (CipherState.lock) {
            int[] roundKeys;
            char[] block;
            char[] result;
            block = new char[1 << 2];
            // Two ints yield four chars, so blocks needs an even length and count must be at most
            // blocks.length * 2.
            result = new char[blocks.length << 1];
            roundKeys = key.clone();
            CipherState.counter = 0;
            while (CipherState.counter < blocks.length) {
                char c = (char) (blocks[CipherState.counter] >> 16);
                block[0] = (char) (char) c;
                block[1] = (char) (char) blocks[CipherState.counter];
                block[2] = (char) (char) (blocks[CipherState.counter + 1] >> 16);
                block[3] = (char) (char) blocks[CipherState.counter + 1];
                CipherState.left = (block[0] << 16) + block[1];
                CipherState.right = (block[2] << 16) + block[3];
                // expandKey is applied to the working copy before and after each block, so its
                // effect carries over to the next block.
                CipherState.expandKey(roundKeys);
                int round = 0;
                // Each round XORs left with its round key, passes it through CipherState.mix, XORs
                // the result with right and swaps the halves.
                while (round < 16) {
                    CipherState.left ^= roundKeys[round];
                    final int temp = CipherState.mix(CipherState.left) ^ CipherState.right;
                    final int tempLeft = CipherState.left;
                    CipherState.left = temp;
                    CipherState.right = tempLeft;
                    round++;
                }
                // Undoes the last swap, then XORs right with key 16 and left with key 17.
                final int finalRound = CipherState.left;
                final int right = CipherState.right;
                CipherState.left = right;
                CipherState.right = finalRound;
                int roundKeyRight = roundKeys[16];
                CipherState.right = (finalRound ^ roundKeyRight);
                int roundKeyLeft = roundKeys[17];
                CipherState.left = (right ^ roundKeyLeft);
                block[0] = (char) ((char) (CipherState.left >>> 16));
                block[1] = (char) (char) CipherState.left;
                int rightHalf = CipherState.right;
                char rightHigh = (char) (rightHalf >>> 16);
                block[2] = (char) ((char) (rightHigh));
                int finalRight = CipherState.right;
                char finalRightChar = (char) (char) finalRight;
                block[3] = (char) ((char) (finalRightChar));
                CipherState.expandKey(roundKeys);
                // counter only takes even values, so counter << 1 is a multiple of 4 and | 1, | 2,
                // | 3 act as + 1, + 2, + 3. For example, counter 2 writes indices 4 to 7.
                result[CipherState.counter << 1] = block[0];
                result[CipherState.counter << 1 | 1] = block[1];
                result[CipherState.counter << 1 | 2] = block[2];
                result[CipherState.counter << 1 | 3] = block[3];

                CipherState.counter += 2;
            }

            return new String(result, 0, count);
        }
    }
}
