/*
 * Implements a logical NOT node whose text form is a decoded prefix followed by the inner
 * expression. evaluate resolves the inner expression and wraps the negation of its truthiness in a
 * new Result. toString decodes the prefix with decodeBlocks and then appends inner. decodeBlocks
 * is a 16-round Feistel pass over packed int pairs that shares CipherState fields under
 * CipherState.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

public final class NegatedCondition extends Expression {

    private static int state = 1;
    private static int counter = 0;
    private static int[] key = {};
    /**
     * The operand whose truthiness is inverted and whose text follows the prefix in toString.
     */
    private Expression inner;

    public NegatedCondition(final Expression inner, final Frame frame) {
        super(frame);
        this.inner = inner;
    }

    @Override
    public final Result evaluate(final Environment environment, final Context context) {
        final Result result = inner.resolve(environment, context);
        final boolean negatedValue = !result.asBoolean();
        return new Result(negatedValue);
    }

    @Override
    public final String toString() {
        final int[] block = {1442838506, 1832624798};
        final int offset = TextUtils.indexOf("", "", 0, 0);
        // count is one more than the TextUtils.indexOf result, and only that many of the four
        // decoded chars from the two ints are kept.
        String s = decodeBlocks(block, offset + 1);
        s = s.intern();
        final StringBuilder builder = new StringBuilder();
        final StringBuilder builder2 = builder.append(s);
        // StringBuilder.append(Object) goes through String.valueOf, so a null inner would render
        // as the text null.
        final StringBuilder builder3 = builder2.append(inner);
        final String rendered = builder3.toString();
        state = (counter + 117) % 128;
        return rendered;
    }

    // Decodes an obfuscated string stored as pairs of 32-bit blocks with a Feistel round cipher.
    private static String decodeBlocks(final int[] blocks, final int count) {
        // CipherState.counter, left and right are static, so the lock serialises every decoder
        // that shares them.
        synchronized (CipherState.lock) {
            char[] block = new char[1 << 2];
            // Each int yields two 16-bit chars, so two ints give four chars. blocks must have an
            // even length because each pass reads counter and counter + 1.
            char[] result = new char[blocks.length << 1];
            // Works on a copy so key itself stays untouched. CipherState.expandKey receives this
            // copy before and after each block, so its effect carries over to the next block. At
            // least 18 entries are read: 0..15 in the rounds, then 16 and 17.
            final int[] roundKeys = key.clone();
            CipherState.counter = 0;
            while (CipherState.counter < blocks.length) {
                block[0] = (char) (char) (blocks[CipherState.counter] >> 16);
                final int blockItem2 = blocks[CipherState.counter];
                block[1] = (char) (char) blockItem2;
                final int blockItem3 = blocks[CipherState.counter + 1];
                block[2] = (char) (char) (blockItem3 >> 16);
                block[3] = (char) (char) blocks[CipherState.counter + 1];

                CipherState.left = (block[0] << 16) + block[1];
                CipherState.right = (block[2] << 16) + block[3];
                CipherState.expandKey(roundKeys);

                int round = 0;
                // Each round XORs the left half with that round's key, passes it through
                // CipherState.mix, XORs the result with the right half and swaps the halves.
                while (round < 16) {
                    CipherState.left ^= roundKeys[round];
                    final int mixed = CipherState.mix(CipherState.left);
                    final int xor_result = (mixed ^ CipherState.right);
                    final int prev_leftSave = CipherState.left;
                    CipherState.left = xor_result;
                    CipherState.right = prev_leftSave;
                    round++;
                }

                // Undoes the last round's swap, then XORs right with key 16 and left with key 17
                // before splitting each half back into high and low chars.
                final int leftTemp = CipherState.left;
                CipherState.left = CipherState.right;
                CipherState.right = leftTemp;
                final int xorRight = CipherState.right ^ roundKeys[16];
                CipherState.right = xorRight;
                final int xorLeft = CipherState.left ^ roundKeys[17];
                CipherState.left = xorLeft;
                final int unsignedLeft = CipherState.left >>> 16;
                block[0] = (char) (char) unsignedLeft;
                final int leftVal = CipherState.left;
                block[1] = (char) (char) leftVal;
                final int unsignedRight = CipherState.right >>> 16;
                block[2] = (char) (char) (unsignedRight);
                final int finalRight = CipherState.right;
                block[3] = (char) (char) (finalRight);
                CipherState.expandKey(roundKeys);

                result[CipherState.counter << 1] = block[0];
                result[(CipherState.counter << 1) + 1] = block[1];
                result[(CipherState.counter << 1) + 2] = block[2];
                result[(CipherState.counter << 1) + 3] = block[3];
                CipherState.counter += 2;
            }

            // count bounds the returned text and must not exceed blocks.length * 2.
            return new String(result, 0, count);
        }
    }
}
