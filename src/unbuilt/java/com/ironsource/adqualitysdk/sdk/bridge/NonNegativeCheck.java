/*
 * Accepts an int when it is zero or greater, as a CheckExpression, and provides its operator text.
 * getSymbol decodes a pair of ints through a 16-round Feistel-style block routine built on
 * CipherState's static fields and helpers. The routine holds CipherState.lock throughout because
 * those fields carry the block halves from one statement to the next.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

public final class NonNegativeCheck extends CheckExpression {
    private static int mixIndex = 1, mixCounter = 0;
    /**
     * Eighteen key words: entries 0 to 15 are XORed in one per round, and entries 16 and 17 are
     * applied after the rounds; decode works on a separate clone, which it passes to
     * CipherState.expandKey.
     */
    private static int convertInt[] = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    public NonNegativeCheck(Expression left, Expression right, Location2 location) {
        super(left, right, location);
    }

    // Decodes an embedded string constant, one 64-bit block per iteration.
    private static String decode(int intPar[], int param) {
        synchronized (CipherState.lock) {
            char ret[] = new char[4];
            // Each int yields two chars and ints are taken in pairs, so intPar needs an even
            // length; two ints give four chars, which param then cuts down.
            char delta[] = new char[intPar.length << 1];
            int arCopy[] = convertInt.clone();
            for (CipherState.index = 0; CipherState.index < intPar.length; CipherState.index += 2) {
                ret[0] = (char) (intPar[CipherState.index] >> 16);
                ret[1] = (char) intPar[CipherState.index];
                ret[2] = (char) (intPar[CipherState.index + 1] >> 16);
                ret[3] = (char) intPar[CipherState.index + 1];
                CipherState.high = (ret[0] << 16) + ret[1];
                CipherState.low = (ret[2] << 16) + ret[3];
                CipherState.expandKey(arCopy);
                for (int i = 0; i < 16; i++) {
                    CipherState.high ^= arCopy[i];
                    // Each round XORs the round key into high, feeds high through roundFunction
                    // and XORs the result with low, then swaps the halves.
                    int b = CipherState.roundFunction(CipherState.high) ^ CipherState.low;
                    CipherState.low = CipherState.high;
                    CipherState.high = b;
                }
                // Three XORs swap high and low, which cancels the swap left by the last round
                // before the two final key words are applied.
                CipherState.high = CipherState.high ^ CipherState.low;
                CipherState.low = CipherState.high ^ CipherState.low;
                CipherState.high = CipherState.high ^ CipherState.low;
                CipherState.low = CipherState.low ^ arCopy[16];
                CipherState.high = CipherState.high ^ arCopy[17];
                ret[0] = (char) (CipherState.high >>> 16);
                ret[1] = (char) CipherState.high;
                ret[2] = (char) (CipherState.low >>> 16);
                ret[3] = (char) CipherState.low;
                CipherState.expandKey(arCopy);
                delta[CipherState.index << 1] = ret[0];
                delta[(CipherState.index << 1) + 1] = ret[1];
                delta[(CipherState.index << 1) + 2] = ret[2];
                delta[(CipherState.index << 1) + 3] = ret[3];
            }
            return new String(delta, 0, param);
        }
    }

    @Override
    public final String getSymbol() {
        mixIndex = (mixCounter + 27) % 128;
        String name = decode(new int[]{-388074033, -1485751082}, 2 - TextUtils.getOffsetAfter("", 0)).intern();
        mixCounter = (mixIndex + 125) % 128;
        return name;
    }

    @Override
    public final boolean accepts(int i) {
        int next = mixCounter + 23;
        int state = next % 128;
        mixIndex = state;
        if (next % 2 == 0) {
            throw null;
        }
        // Zero is accepted here, unlike in PositiveCheck: 0 and 5 return true, and -1 returns
        // false.
        if (i >= 0) {
            return true;
        }
        state += 43;
        mixCounter = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
        return false;
    }
}
