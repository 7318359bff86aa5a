/*
 * Supplies the equality tests that override ValueCheckExpression's methods: string comparison, a
 * zero test on an int and a reference identity test, plus the operator text. decode XORs entries
 * of genFunRandIn, starting at offset param3, first with index times SeqGenFunC and then with
 * param. It holds CharCipher.lock throughout because its loop index is static.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.view.ViewConfiguration;

public final class EqualityCheck extends ValueCheckExpression {

    private static int mixCounter = 0, mixIndex = 1;
    private static long SeqGenFunC = 8725969972225042032L;
    /**
     * decode reads param2 entries from offset param3, so the two values together must not exceed
     * the two entries here.
     */
    private static char genFunRandIn[] = {'=', '\ue64d'};

    public EqualityCheck(Expression left, Expression right, Location2 location) {
        super(left, right, location);
    }

    // Decodes an embedded string constant.
    private static String decode(char param, int param2, int param3) {
        synchronized (CharCipher.lock) {
            char result[] = new char[param2];
            CharCipher.index = 0;
            while (CharCipher.index < param2) {
                // At index 0 the multiplier term is 0, so the first char is just the table entry
                // XORed with param.
                long a = (genFunRandIn[CharCipher.index + param3] ^ CharCipher.index * SeqGenFunC);
                result[CharCipher.index] = (char) (a ^ param);
                CharCipher.index = CharCipher.index + 1;
            }

            return new String(result);
        }
    }

    @Override
    public final boolean stringEquals(String a, String b) {
        mixCounter = (mixIndex + 5) % 128;
        // String.equals is case-sensitive; a null b gives false, while a null a throws
        // NullPointerException.
        boolean equals = a.equals(b);
        mixIndex = (mixCounter + 65) % 128;
        return equals;
    }

    @Override
    public final boolean isZero(int i) {
        // Only 0 can return true; every other int returns false.
        if (i == 0) {
            int next = mixIndex + 89;
            mixCounter = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean isSame(Object a, Object b) {
        int index = mixIndex;
        mixCounter = (index + 119) % 128;
        // This compares identity, not equals, so two distinct String objects with the same text
        // fail here.
        if (a == b) {
            index += 47;
            mixCounter = index % 128;
            return index % 2 == 0;
        }
        return false;
    }

    @Override
    public final String getSymbol() {
        int next = mixIndex + 107;
        mixCounter = next % 128;
        char ch;
        int length;
        if (next % 2 != 0) {
            ch = (char) (ViewConfiguration.getScrollDefaultDelay() * 54);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            length = 4 >>> (scrollFriction > 2.0F ? 1 : scrollFriction == 2.0F ? 0 : -1);
        } else {
            ch = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            length = 3 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1);
        }
        String symbol = decode(ch, length, View.resolveSize(0, 0)).intern();
        int after = mixIndex + 117;
        mixCounter = after % 128;
        if (after % 2 != 0) {
            int trap = 64 / 0;
        }
        return symbol;
    }

}
