/*
 * Handler whose evaluate returns a new Result marked with setFlagged, which makes
 * BlockHandler.evaluate stop and return it. toString decodes its label by XOR with a
 * position-scaled key and the static xorKey, under the XorDecoderState lock. Counter arithmetic on
 * flowSeed and flowState decides whether evaluate throws.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.util.TypedValue;

public final class FlagHandler extends Handler2 {
    // Counters driving the obfuscated control flow.
    private static int flowSeed = 1;
    private static long xorKey = 3875154288889579080L;
    private static int flowState;

    // Decodes an obfuscated string literal.
    private static String decode(String str, int i) {
        char[] cArr;
        synchronized (XorDecoderState.lock) {
            if (str != null) {
                cArr = str.toCharArray();
            } else {
                cArr = null;
            }
            XorDecoderState.key = i;
            char[] cArr2 = new char[cArr.length];
            XorDecoderState.index = 0;
            while (true) {
                int i2 = XorDecoderState.index;
                if (i2 >= cArr.length) {
                    break;
                }
                cArr2[i2] = (char) (cArr[i2] ^ XorDecoderState.key * i2 ^ xorKey);
                XorDecoderState.index++;
            }
            return new String(cArr2);
        }
    }

    @Override
    public final String toString() {
        flowState = (flowSeed + 111) % 128;
        float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        String decoded = decode("", 47963 - (complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1)).intern();
        flowState = (flowSeed + 77) % 128;
        return decoded;
    }

    @Override
    public final Result evaluate(Environment2 environment2, Context2 context2) {
        Result result = new Result(null);
        result.setFlagged();
        int i = flowSeed + 17;
        flowState = i % 128;
        // Odd counter sum throws an ArithmeticException through 5 / 0.
        if (i % 2 != 0) {
            int i2 = 5 / 0;
        }
        return result;
    }
}
