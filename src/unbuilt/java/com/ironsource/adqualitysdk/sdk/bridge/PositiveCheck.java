/*
 * Returns true only for ints strictly greater than zero, as a CheckExpression, and provides its
 * operator text. The text comes from decode, which XORs each char with the key times its index and
 * then with a fixed long, holding XorState2.lock throughout.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

public final class PositiveCheck extends CheckExpression {

    private static long SeqGenFunSharedPreferencesInfoMemory = 898424650881972586L;
    private static int mixIndex = 1;
    private static int mixCounter = 0;

    public PositiveCheck(Expression left, Expression right, Location2 location) {
        super(left, right, location);
    }

    // Decodes an embedded string constant.
    private static String decode(String param, int param2) {
        char paramArray[] = (param != null) ? param.toCharArray() : null;
        synchronized (XorState2.lock) {
            XorState2.key = param2;

            char result[] = new char[paramArray.length];
            XorState2.index = 0;
            while (XorState2.index < paramArray.length) {
                // ^ binds more loosely than *, so this is char ^ (key * index); at index 0 only
                // the long constant changes the char, and the long result is cut to 16 bits when
                // stored.
                long a = paramArray[XorState2.index] ^ XorState2.key * XorState2.index;
                result[XorState2.index] = (char) (a ^ SeqGenFunSharedPreferencesInfoMemory);
                XorState2.index = XorState2.index + 1;
            }

            return new String(result);
        }
    }

    @Override
    public final String getSymbol() {
        mixCounter = (mixIndex + 101) % 128;
        String symbol = decode("\u3954", 3067 - TextUtils.indexOf("", "", 0, 0)).intern();
        int next = mixCounter + 85;
        mixIndex = next % 128;
        if (next % 2 == 0) {
            int trap = 59 / 0;
        }
        return symbol;
    }

    @Override
    public final boolean accepts(int i) {
        // A strict test: 1 returns true, while 0 and every negative value return false.
        if (i > 0) {
            int next = mixCounter + 77;
            mixIndex = next % 128;
            if (next % 2 == 0) {
                int trap = 22 / 0;
            }
            return true;
        }
        int next = mixIndex + 23;
        mixCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return false;
    }
}
