/*
 * An Expression with an empty frame, created from "" and -1. One shared instance is built in the
 * static initializer and handed out by getInstance. evaluate produces a new Result(null) on every
 * call without reading its arguments. toString decodes a two-int literal with a 16-round Feistel
 * routine keyed by keySchedule, using the shared static BlockDecoderState fields under their lock.
 * Counter arithmetic on flowSeed and flowState decides whether several methods throw.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.Process;

public final class EmptyExpression extends Expression {
    // Counters driving the obfuscated control flow.
    private static int flowSeed = 1;
    private static int[] keySchedule;
    private static EmptyExpression instance;
    private static int flowState;

    static {
        // Key setup runs before the instance is created, so keySchedule is assigned by the time
        // any instance method can call decode.
        initKey();
        instance = new EmptyExpression();
        flowState = (flowSeed + 49) % 128;
    }

    public EmptyExpression() {
        super(Frame.create("", -1));
    }

    public static void initKey() {
        keySchedule = new int[]{};
    }

    /**
     * Synchronized on the class. An odd counter sum throws a NullPointerException, and in the
     * other branch an even second sum reaches 93 / 0, which throws an ArithmeticException.
     */
    public static synchronized EmptyExpression getInstance() {
        int i = flowSeed + 53;
        int i2 = i % 128;
        flowState = i2;
        if (i % 2 == 0) {
            EmptyExpression result = instance;
            i2 += 15;
            flowSeed = i2 % 128;
            if (i2 % 2 != 0) {
                return result;
            }
            int i3 = 93 / 0;
            return result;
        }
        throw null;
    }

    // Decodes an obfuscated string literal with a 16-round Feistel scheme.
    private static String decode(int[] iArr, int i) {
        synchronized (BlockDecoderState.lock) {
            char[] cArr2 = new char[4];
            // Each input int yields two output chars, so the buffer is twice the input length.
            char[] cArr3 = new char[(iArr.length << 1)];
            // Working on a clone keeps swapKeyOrder, which runs before and after each block, from
            // altering the static keySchedule.
            int[] iArr2 = (int[]) keySchedule.clone();
            BlockDecoderState.index = 0;
            while (true) {
                int i2 = BlockDecoderState.index;
                if (i2 >= iArr.length) {
                    return new String(cArr3, 0, i);
                }
                cArr2[0] = (char) (iArr[i2] >> 16);
                cArr2[1] = (char) iArr[i2];
                cArr2[2] = (char) (iArr[i2 + 1] >> 16);
                cArr2[3] = (char) iArr[i2 + 1];
                BlockDecoderState.left = (cArr2[0] << 16) + cArr2[1];
                BlockDecoderState.right = (cArr2[2] << 16) + cArr2[3];
                BlockDecoderState.swapKeyOrder(iArr2);
                for (int i3 = 0; i3 < 16; i3++) {
                    // Each round XORs left with that round's key, passes it through feistel, mixes
                    // the result with right and then swaps the halves.
                    int mixed = BlockDecoderState.feistel(BlockDecoderState.left ^= iArr2[i3]) ^ BlockDecoderState.right;
                    BlockDecoderState.right = BlockDecoderState.left;
                    BlockDecoderState.left = mixed;
                }
                int i4 = BlockDecoderState.left;
                BlockDecoderState.left = BlockDecoderState.right;
                BlockDecoderState.right = i4 ^ iArr2[16];
                BlockDecoderState.left ^= iArr2[17];
                cArr2[0] = (char) (BlockDecoderState.left >>> 16);
                cArr2[1] = (char) BlockDecoderState.left;
                cArr2[2] = (char) (BlockDecoderState.right >>> 16);
                cArr2[3] = (char) BlockDecoderState.right;
                BlockDecoderState.swapKeyOrder(iArr2);
                int i5 = BlockDecoderState.index;
                cArr3[i5 << 1] = cArr2[0];
                cArr3[(i5 << 1) + 1] = cArr2[1];
                cArr3[(i5 << 1) + 2] = cArr2[2];
                cArr3[(i5 << 1) + 3] = cArr2[3];
                BlockDecoderState.index = i5 + 2;
            }
        }
    }

    @Override
    public final String toString() {
        flowState = (flowSeed + 75) % 128;
        String decoded = decode(new int[]{818992277, -404553381}, Process.getGidForName("") + 5).intern();
        int i = flowState + 67;
        flowSeed = i % 128;
        if (i % 2 == 0) {
            int i2 = 33 / 0;
        }
        return decoded;
    }

    @Override
    public final Result evaluate(Environment2 environment2, Context2 context2) {
        Result result = new Result(null);
        int i = flowState + 121;
        flowSeed = i % 128;
        if (i % 2 == 0) {
            // Even counter sum: integer division by zero throws an ArithmeticException.
            int i2 = 81 / 0;
        }
        return result;
    }
}
