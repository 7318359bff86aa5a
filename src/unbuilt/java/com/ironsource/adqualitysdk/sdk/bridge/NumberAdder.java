/*
 * Implements the + operator node of the expression tree. It resolves both operands and either
 * joins them as text or adds them as numbers. A String on either side selects concatenation;
 * otherwise the widest type among Double, Long and int sets the sum's type. getPoolKey builds an
 * XOR key from the thread CPU clock and decodes its text through decodeXor, which shares
 * StringXorState fields under their lock. Both methods rewrite the static state and counter fields
 * modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;

public final class NumberAdder extends BinaryExpression {

    private static long salt = 1313384847470538889L;
    private static int state = 1;
    private static int counter = 0;

    public NumberAdder(final Expression left, final Expression right, final Frame frame) {
        super(left, right, frame);
    }

    // Concatenates when either side is a string, otherwise adds the numbers in the widest type.
    @Override
    public final Result evaluate(final Environment environment, final Context context) {
        final int step = counter + 23;
        state = step % 128;
        Result resultLeft;
        Result resultRight;
        // Breaking out of this labelled block jumps straight to the concatenation code after it;
        // the numeric return paths never reach that code.
        concatenate: {
            if (step % 2 == 0) {
                // Both operands are resolved, left first, before any type check, so the side
                // effects of both sides always happen.
                resultLeft = getLeft().resolve(environment, context);
                resultRight = getRight().resolve(environment, context);
                final boolean leftIsString = resultLeft.getValue() instanceof String;
                int unused = 89 / 0;
                if (leftIsString) {
                    break concatenate;
                }
            } else {
                resultLeft = getLeft().resolve(environment, context);
                resultRight = getRight().resolve(environment, context);
                if (resultLeft.getValue() instanceof String) {
                    break concatenate;
                }
            }
            // Reached only when the left value is not a String; a String on the right alone still
            // selects concatenation, so 1 + "a" gives "1a".
            if (!(resultRight.getValue() instanceof String)) {
                final Number result1 = resultLeft.asNumber();
                final Number result2 = resultRight.asNumber();
                // Double wins over Long, and Long over int: 2 + 3L gives Long 5 and 2 + 1.5 gives
                // Double 3.5.
                if (!(result1 instanceof Double) && !(result2 instanceof Double)) {
                    if (!(result1 instanceof Long) && !(result2 instanceof Long)) {
                        final int intValue = result1.intValue();
                        // int addition wraps on overflow because neither operand was a Long;
                        // Integer.MAX_VALUE + 1 gives Integer.MIN_VALUE.
                        final Integer intResult = result2.intValue() + intValue;
                        return new Result(intResult);
                    }
                    final long longValue = result1.longValue();
                    final Long longResult = result2.longValue() + longValue;
                    final Result longSum = new Result(longResult);
                    final int next = state + 63;
                    counter = next % 128;
                    if (next % 2 != 0) {
                        int unused = 24 / 0;
                    }
                    return longSum;
                }
                final double doubleValue = result1.doubleValue();
                final Double doubleResult = result2.doubleValue() + doubleValue;
                return new Result(doubleResult);
            }
        }
        final StringBuilder builder = new StringBuilder();
        // append(Object) renders a null value as the text null.
        final StringBuilder resultLeftBuilder = builder.append(resultLeft.getValue());
        final Object value2 = resultRight.getValue();
        final StringBuilder result = resultLeftBuilder.append(value2);
        return new Result(result.toString());
    }

    @Override
    public final String getPoolKey() {
        counter = (state + 105) % 128;
        final long timeMillis = SystemClock.currentThreadTimeMillis();
        // Compares the thread CPU time with -1; any time of 0 or more gives 1, so diff is 45233.
        final int diff = (timeMillis < -1L ? -1 : timeMillis == -1L ? 0 : 1) + 45232;
        final String baseString = "";
        final String decodedString = decodeXor(baseString, diff).intern();
        final int step = state + 121;
        counter = step % 128;
        if (step % 2 != 0) {
            int unused = 29 / 0;
        }
        return decodedString;
    }

    // Decodes an obfuscated string by XOR with a position-dependent key.
    private static String decodeXor(final String value, final int xorValue) {
        // A null value leaves src null, and the decode then fails on src.length.
        final char[] src = value != null ? value.toCharArray() : null;
        synchronized (StringXorState.lock) {
            final int key;
            key = xorValue;
            StringXorState.key = key;
            final char[] dst = new char[src.length];
            StringXorState.index = 0;

            // Each char is XORed with key * index, then with salt, and truncated to 16 bits. At
            // index 0 the product is 0, so only the low 16 bits of salt change the first char.
            while (StringXorState.index < src.length) {
                final long multiplyKey = StringXorState.key * StringXorState.index;
                final long xorResult = src[StringXorState.index] ^ multiplyKey;
                final long finalXor = xorResult ^ salt;
                dst[StringXorState.index] = (char) (char) finalXor;
                StringXorState.index++;
            }

            return new String(dst);
        }
    }
}
