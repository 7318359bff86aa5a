/*
 * An expression node holding an ordered list of child expressions. Evaluating it resolves the
 * children in order against the same environment and context and returns a Result wrapping an
 * ArrayList of their raw values. Equality and hash code compare the children arrays element by
 * element and ignore the frame. toString places the joined children between two decoded pieces of
 * text.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

import com.ironsource.CharMath;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListNode extends Expression {
    /**
     * Copied out of the constructor list, so later changes to that list do not reach the node.
     */
    private Expression[] children;

    public ListNode(List<Expression> list, Frame frame) {
        super(frame);
        this.children = new Expression[list.size()];
        list.toArray(this.children);
    }

    // Decodes an obfuscated string literal, two chars per block over 16 rounds.
    private static String decodePairs(String encoded, int length) {
        // Works on two chars at a time, running 16 rounds that each subtract a shifted, key-mixed
        // form of one half from the other, with sum starting at 58224 and dropping by 40503 per
        // round. The input length must be even, since pair[1] reads index + 1. The output is cut
        // to length chars, so an input padded to even length can yield an odd-length string. The
        // DecodeState3 lock keeps concurrent calls from sharing the index.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        synchronized(DecodeState3.lock) {
            char[] decoded = new char[chars.length];
            DecodeState3.index = 0;
            char[] pair = new char[2];

            while(DecodeState3.index < chars.length) {
                pair[0] = chars[DecodeState3.index];
                pair[1] = chars[DecodeState3.index + 1];
                int sum = 58224;

                for(int round = 0; round < 16; ++round) {
                    pair[1] -= pair[0] + sum ^ (pair[0] << 4) + keyB ^ (pair[0] >>> 5) + keyD;
                    pair[0] -= pair[1] + sum ^ (pair[1] << 4) + keyC ^ (pair[1] >>> 5) + keyA;
                    sum -= 40503;
                }

                decoded[DecodeState3.index] = pair[0];
                decoded[DecodeState3.index + 1] = pair[1];
                DecodeState3.index += 2;
            }

            return new String(decoded, 0, length);
        }
    }

    @Override
    public final boolean equals(Object object) {
        int i = sequenceA + 55;
        int i1 = i % 128;
        sequenceB = i1;
        if (i % 2 == 0) {
            throw null;
        }

        if (this == object) {
            return true;
        }
        if (object != null) {
            i1 += 85;
            sequenceA = i1 % 128;
            if (ListNode.class ==  object.getClass()) {
                ListNode other = (ListNode)object;
                // Arrays.equals calls each child's own equals, so nested list nodes compare
                // structurally.
                return Arrays.equals(this.children, other.children);
            }
        }
        int i2 = sequenceB + 59;
        sequenceA = i2 % 128;
        if (i2 % 2 != 0){
            int _temp = 69 / 0;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        sequenceB = (sequenceA + 1) % 128;
        int hashCode;
        if (sequenceB % 2 == 0) {
            // Arrays.hashCode combines the children's hash codes in order, matching the
            // element-wise comparison in equals.
            hashCode = Arrays.hashCode(this.children);
            int _temp = 6 / 0;
        } else {
            hashCode = Arrays.hashCode(this.children);
        }
        sequenceA =  (sequenceB + 109) % 128;
        return hashCode;
    }

    @Override
    public final String toString() {
        StringBuilder builder = (new StringBuilder()).append(decodePairs("", 1 - (android.os.Process.myTid() >> 22)).intern()).append(join(this.children));
        String result = CharMath.appendAndGet(decodePairs("", 1 + TextUtils.getOffsetBefore("", 0)), builder);
        int i = sequenceB + 11;
        sequenceA = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return result;
    }

    @Override
    public final Result evaluate(Environment2 environment2, Context2 context2) {
        ArrayList list = new ArrayList();
        Expression[] items = this.children;
        int length = items.length;

        int index = 0;
        while (index < length) {
            int i1 = sequenceA + 95;
            sequenceB = i1 % 128;

            if (i1 % 2 == 0) {
                // getValue unwraps the Result, so the list holds plain values rather than Result
                // objects.
                list.add(items[index].resolve(environment2, context2).getValue());
                index += 53;
            } else {
                list.add(items[index].resolve(environment2, context2).getValue());
                index++;
            }

            sequenceB = (sequenceA + 25) % 128;
        }
        // The raw ArrayList becomes the value of the returned Result.
        return new Result(list);
    }

    private static char keyA = '\uf2ff';
    private static char keyB = '\u0303';
    private static char keyC = '\uf9aa';
    private static char keyD = '\uc8bc';

    private static int sequenceA = 0;
    private static int sequenceB = 1;
}
