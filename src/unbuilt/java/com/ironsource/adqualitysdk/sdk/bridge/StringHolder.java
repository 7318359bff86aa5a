/*
 * A String Holder whose stored value is KeyCodec.decode of the constructor argument, kept together
 * with a Frame. toString places super.toString between two fragments decoded by a 16-round
 * TEA-style routine with four 16-bit keys. The routine uses the shared TeaDecoderState fields
 * under their lock, and the two fragments are joined through CharMath.combine.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.Gravity;
import android.view.View;

import com.ironsource.CharMath;

public final class StringHolder extends Holder<String> {
    // Counters driving the obfuscated control flow.
    private static int flowSeed = 1;
    private static char key3 = '\u8f0b';
    private static char key0 = '\u2b20';
    private static char key2 = '\u6470';
    private static char key1 = '\u08b3';
    private static int flowState;

    public StringHolder(String str, Frame frame) {
        // The stored value is the decoded form, so later reads of the holder never see the raw
        // argument.
        super(KeyCodec.decode(str), frame);
    }

    // Decodes an obfuscated string literal with a TEA-style block cipher.
    private static String decode(String str, int i) {
        char[] c;
        synchronized (TeaDecoderState.lock) {
            if (str != null) {
                c = str.toCharArray();
            } else {
                c = null;
            }
            char[] cArr = new char[c.length];
            TeaDecoderState.index = 0;
            char[] cArr2 = new char[2];
            while (true) {
                int i2 = TeaDecoderState.index;
                if (i2 >= c.length) {
                    return new String(cArr, 0, i);
                }
                cArr2[0] = c[i2];
                cArr2[1] = c[i2 + 1];
                int i3 = 58224;
                for (int i4 = 0; i4 < 16; i4++) {
                    int i5 = cArr2[1];
                    int i6 = cArr2[0];
                    cArr2[1] = (char) (i5 - ((i6 << 4) + key2 ^ (i3 + i6) ^ ((i6 >>> 5) + key3)));
                    int i7 = cArr2[1];
                    cArr2[0] = (char) (i6 - ((key1 + (i7 >>> 5)) ^ ((i7 << 4) + key0) ^ (i7 + i3)));
                    i3 -= 40503;
                }
                int i8 = TeaDecoderState.index;
                cArr[i8] = cArr2[0];
                cArr[i8 + 1] = cArr2[1];
                TeaDecoderState.index = i8 + 2;
            }
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(decode("", 1 - Gravity.getAbsoluteGravity(0, 0)).intern());
        sb.append(super.toString());
        String combine = CharMath.combine(decode("", 1 - View.MeasureSpec.getMode(0)), sb);
        // The counter is updated after combine, so an exception thrown while building the text
        // leaves it unchanged.
        flowSeed = (flowState + 87) % 128;
        return combine;
    }
}
