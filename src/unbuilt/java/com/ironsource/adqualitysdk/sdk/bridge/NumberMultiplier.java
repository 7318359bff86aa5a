/*
 * Implements the multiplication node on top of ArithmeticExpression, which hands compute two
 * already-resolved numbers. compute picks the result type from the operand types, with Double over
 * Long over int. getPoolKey derives a char key and an int key from View.MeasureSpec calls. It
 * decodes its text with decodeMixed, which builds a keystream from two four-char states under
 * WeatherFormatter.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;

public final class NumberMultiplier extends ArithmeticExpression {

    private static char charKey = (char)0;
    private static long longKey = -3134800816513986903L;
    private static int state = 1;
    private static int counter = 0;
    private static int intKey = 0;

    public NumberMultiplier(final Expression left, final Expression right, final Frame frame) {
        super(left, right, frame);
    }

    @Override
    public final Number compute(final Number left, final Number right) {
        // A Double on either side skips to the double product at the end, so 2 * 1.5 gives 3.0.
        if (!(left instanceof Double)) {
            int step = state;
            counter = (step + 13) % 128;
            if (!(right instanceof Double)) {
                if (!(left instanceof Long)) {
                    step += 59;
                    counter = step % 128;
                    if (step % 2 != 0) {
                        throw null;
                    }
                    if (!(right instanceof Long)) {
                        final int leftInt = left.intValue();
                        // int multiplication wraps on overflow: 65536 * 65536 gives 0 here, where
                        // a Long operand would have given 4294967296.
                        return leftInt * right.intValue();
                    }
                }
                // Reached when either operand is a Long and neither is a Double.
                final long leftLong = left.longValue();
                final long rightLong = right.longValue();
                return leftLong * rightLong;
            }
        }
        final double leftDouble = left.doubleValue();
        final double righDouble = right.doubleValue();
        return leftDouble * righDouble;
    }

    @Override
    public final String getPoolKey() {
        state = (counter + 61) % 128;
        // makeMeasureSpec(0, 0) combines size 0 with mode 0 and gives 0, so key is 23979.
        // getSize(0) is also 0, which makes the int key -211296237.
        final int windowTouchSize = View.MeasureSpec.makeMeasureSpec(0, 0);
        final char key = (char) (23979 - windowTouchSize);
        final String baseString = "";
        final int visibilityHint = View.MeasureSpec.getSize(0);
        final int intKey = -211296237 - visibilityHint;
        final String saltString = "";
        // The String arguments map to decodeMixed's x, y and salt: the data comes from saltString,
        // and baseString supplies both state arrays.
        final String decodedString = decodeMixed(baseString, key, saltString, intKey, baseString).intern();
        counter = (state + 79) % 128;
        return decodedString;
    }

    // Decodes an obfuscated string with a keystream built from two rotating char states.
    private static String decodeMixed(final String x, final char firstKey, final String y, final int storedKey, final String salt) {
        final char[] saltChars = salt != null ? salt.toCharArray() : null;
        final char[] dataChars = y != null ? y.toCharArray() : null;
        final char[] ratio = x != null ? x.toCharArray() : null;
        synchronized (WeatherFormatter.lock) {
            // Both states are cloned so the arrays derived from x and salt stay unchanged. Each
            // must hold at least four chars because indices up to 3 are read.
            final char[] product = ratio.clone();
            final char[] x2 = saltChars.clone();
            product[0] = (char) (firstKey ^ product[0]);
            x2[2] += (char) storedKey;
            final int length = dataChars.length;
            final char[] dst = new char[length];
            WeatherFormatter.index = 0;
            while (WeatherFormatter.index < length) {
                final int index = WeatherFormatter.index;
                final int x1Index = (index + 2) % 4;
                final int x2Index = (index + 3) % 4;
                // Each step mixes state slot index % 4 with x2 slot (index + 2) % 4 modulo 65535,
                // then refreshes slot (index + 3) % 4 of both states. So every output char depends
                // on all earlier steps.
                final int x2x1 = product[index % 4] * 32718;
                final char x2Value = x2[x1Index];
                final char sum = (char) ((x2x1 + x2Value) % 65535);
                WeatherFormatter.value = sum;
                x2[x2Index] = (char) com.google.android.gms.ads.internal.client.a_2.l(product[x2Index], 32718, x2Value, 65535);
                product[x2Index] = sum;
                // The final XOR uses the static longKey, intKey and charKey fields, not the
                // storedKey parameter, which only altered x2[2] above.
                dst[index] = (char) (int) (sum ^ dataChars[index] ^ longKey ^ intKey ^ charKey);
                WeatherFormatter.index = index + 1;
            }

            return new String(dst);
        }
    }
}
