/*
 * Handler whose evaluate returns a new Result marked with setEnabled. BlockHandler.evaluate stops
 * and returns on such a Result. toString decodes its label with a keyed stream generator that runs
 * on the shared StreamDecoderState fields under their lock. Counter arithmetic on flowSeed and
 * flowState also decides whether evaluate throws.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.KeyEvent;

public final class EnableHandler extends Handler2 {
    // Counters driving the obfuscated control flow.
    private static int flowSeed = 1;
    private static int intMask;
    private static int flowState;
    private static char charMask = '\ud27c';
    private static long longMask;

    // Decodes an obfuscated string literal with a keyed stream generator.
    private static String decode(String str, char c, String str2, int i, String str3) {
        char[] cArr = str3 != null ? str3.toCharArray() : null;
        char[] cArr2 = str2 != null ? str2.toCharArray() : null;
        char[] seed = str != null ? str.toCharArray() : null;
        synchronized (StreamDecoderState.lock) {
            // Cloning keeps the per-call state changes out of the callers' arrays.
            char[] cArr3 = seed.clone();
            char[] cArr4 = cArr.clone();
            cArr3[0] = (char) (c ^ cArr3[0]);
            cArr4[2] += (char) i;
            int length = cArr2.length;
            char[] cArr5 = new char[length];
            StreamDecoderState.index = 0;
            while (true) {
                int i2 = StreamDecoderState.index;
                if (i2 >= length) {
                    return new String(cArr5);
                }
                int i3 = (i2 + 2) % 4;
                int i4 = (i2 + 3) % 4;
                int i5 = cArr3[i2 % 4] * 32718;
                char c1 = cArr4[i3];
                char c2 = (char) ((i5 + c1) % 65535);
                StreamDecoderState.last = c2;
                cArr4[i4] = (char) com.google.android.gms.ads.internal.client.a_2.l(cArr3[i4], 32718, c1, 65535);
                cArr3[i4] = c2;
                int i6 = StreamDecoderState.index;
                cArr5[i6] = (char) (c2 ^ cArr2[i6] ^ longMask ^ intMask ^ charMask);
                StreamDecoderState.index = i6 + 1;
            }
        }
    }

    @Override
    public final String toString() {
        int i = flowState + 35;
        flowSeed = i % 128;
        return decode("", (char) (i % 2 == 0 ? 16798806 >>> Color.rgb(0, 0, 0) : Color.rgb(0, 0, 0) + 16798806), "", KeyEvent.keyCodeFromString(""), "\0\0\0\0").intern();
    }

    @Override
    public final Result evaluate(Environment2 environment2, Context2 context2) {
        Result result = new Result(null);
        // Returned immediately; BlockHandler treats this mark as a stop signal.
        result.setEnabled();
        int i = flowState + 77;
        flowSeed = i % 128;
        // Even counter sum throws an ArithmeticException through 51 / 0.
        if (i % 2 == 0) {
            int i2 = 51 / 0;
        }
        return result;
    }
}
