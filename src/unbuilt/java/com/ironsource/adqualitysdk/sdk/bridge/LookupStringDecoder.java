/*
 * Implements a short-circuit OR node in the expression tree and decodes its pool key from packed
 * characters. evaluate resolves the left operand and returns it when it is truthy. It resolves the
 * right operand only when the left one is not. getPoolKey derives a decode length and a byte key
 * from ViewConfiguration values, runs decodeCaesar and interns the text. Both methods rewrite the
 * static counters sequence and seed modulo 128, so each stays in 0..127 and every instance shares
 * them.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

import com.ironsource.CharMath;

public final class LookupStringDecoder extends BinaryExpression {

    /**
     * Divisor that splits each char into a row (char / radix) and a column (char % radix) of the
     * alphabet grid; the alphabet is read at row * radix + column.
     */
    private static char radix = (char)1;
    private static char[] alphabet = {'|'};
    private static int sequence = 1;
    private static int seed = 0;

    public LookupStringDecoder(final Expression left, final Expression right, final Frame frame) {
        super(left, right, frame);
    }

    // Returns the left result when it is truthy, otherwise evaluates and returns the right one.
    @Override
    public final Result evaluate(final Environment environment, final Context context) {
        final int step = sequence + 19;
        seed = step % 128;
        if (step % 2 != 0) {
            getLeft().resolve(environment, context).asBoolean();
            throw null;
        }

        // Left is resolved before right, and right is never resolved when left is truthy, so any
        // side effects of the right operand are skipped in that case.
        final Result left = getLeft().resolve(environment, context);

        if (left.asBoolean()) {
            seed = (sequence + 57) % 128;
            return left;
        }
        final Result right = getRight().resolve(environment, context);
        seed = (sequence + 51) % 128;
        return right;
    }

    @Override
    public final String getPoolKey() {
        sequence = (seed + 9) % 128;
        long timeout = ViewConfiguration.getZoomControlsTimeout();
        // Maps the zoom-controls timeout to its sign: positive gives 1, zero gives 0 and negative
        // gives -1. So diff below is 2, 1 or 0, and a positive timeout decodes two chars.
        final int timeout_truncated = (timeout >= 0 ? (timeout == 0 ? 0 : 1) : (-1));
        final int diff = 1 + timeout_truncated;
        String encoded_string = "\u00f3\u00f3";
        int scroll_delay = ViewConfiguration.getScrollDefaultDelay();
        // Shifting by 16 turns any delay below 65536 into 0, which leaves the key at 119; the byte
        // cast keeps only the low eight bits of the difference.
        int scroll_delay_half = scroll_delay >> 16;
        final byte diff_byte = (byte) (119 - scroll_delay_half);
        final String finalString = decodeCaesar(diff, diff_byte, encoded_string);
        // Interning lets equal keys share one String instance.
        String result = finalString.intern();
        sequence = (seed + 61) % 128;
        return result;
    }

    // Decodes an obfuscated string pair by pair through the lookup alphabet.
    private static String decodeCaesar(int length, final byte key, final String str) {
        // A null str leaves src null, so any positive length fails on the first read; str must
        // hold at least length chars.
        final char[] src = str != null ? str.toCharArray() : null;
        String result;
        // The ModelTypeToken fields are shared static scratch variables, so the lock keeps
        // concurrent decodes from overwriting each other's index and pair values.
        synchronized (ModelTypeToken.lock) {
            char[] alphabet;
            char radix;
            char[] dst;
            alphabet = LookupStringDecoder.alphabet;
            radix = LookupStringDecoder.radix;
            dst = new char[length];
            // An odd length decodes its last char alone by subtracting key, then shrinks length by
            // one so the pair loop sees an even count. For length 3, dst[2] is filled here and
            // indices 0 and 1 form one pair.
            if (length % 2 != 0) {
                length -= 1;
                dst[length] = (char) (src[length] - key);
            }
            if (length > 1) {
                ModelTypeToken.index = 0;
                while (ModelTypeToken.index < length) {
                    ModelTypeToken.first = src[ModelTypeToken.index];
                    ModelTypeToken.second = src[ModelTypeToken.index + 1];
                    // Two equal chars cannot sit at two separate grid cells, so each is simply
                    // shifted back by key.
                    if (ModelTypeToken.first == ModelTypeToken.second) {
                        dst[ModelTypeToken.index] = (char) (char) (ModelTypeToken.first - key);
                        dst[ModelTypeToken.index + 1] = (char) (char) (ModelTypeToken.second - key);
                    } else {
                        ModelTypeToken.row1 = ModelTypeToken.first / radix;
                        ModelTypeToken.col1 = ModelTypeToken.first % radix;
                        ModelTypeToken.row2 = ModelTypeToken.second / radix;
                        ModelTypeToken.col2 = ModelTypeToken.second % radix;

                        // Same column: each row is replaced by the result of CharMath.wrap, and
                        // the chars are read back from the alphabet at the new cells.
                        if (ModelTypeToken.col1 == ModelTypeToken.col2) {
                            ModelTypeToken.row1 = CharMath.wrap(ModelTypeToken.row1, radix, 1, radix);
                            ModelTypeToken.row2 = CharMath.wrap(ModelTypeToken.row2, radix, 1, radix);
                            int leftIndex = (ModelTypeToken.row1 * radix) + ModelTypeToken.col1;
                            int rightIndex = (ModelTypeToken.row2 * radix) + ModelTypeToken.col2;
                            dst[ModelTypeToken.index] = (char) alphabet[leftIndex];
                            dst[ModelTypeToken.index + 1] = (char) alphabet[rightIndex];
                        } else if (ModelTypeToken.row1 == ModelTypeToken.row2) {
                            ModelTypeToken.col1 = CharMath.wrap(ModelTypeToken.col1, radix, 1, radix);
                            ModelTypeToken.col2 = CharMath.wrap(ModelTypeToken.col2, radix, 1, radix);
                            int leftIndex = (ModelTypeToken.row1 * radix) + ModelTypeToken.col1;
                            int rightIndex = (ModelTypeToken.row2 * radix) + ModelTypeToken.col2;
                            dst[ModelTypeToken.index] = (char) alphabet[leftIndex];
                            dst[ModelTypeToken.index + 1] = (char) alphabet[rightIndex];
                        } else {
                            // Different row and column: each char keeps its own row and takes the
                            // other's column, which gives the opposite corners of their rectangle
                            // in the grid.
                            dst[ModelTypeToken.index] = (char) alphabet[ModelTypeToken.row1 *
                                    radix + ModelTypeToken.col2];
                            dst[ModelTypeToken.index + 1] = (char) alphabet[ModelTypeToken.row2 *
                                    radix + ModelTypeToken.col1];
                        }
                    }
                    ModelTypeToken.index += 2;
                }
            }

            result = new String(dst);
        }
        return result;
    }
}
