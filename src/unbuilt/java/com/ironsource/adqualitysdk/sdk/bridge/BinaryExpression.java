/*
 * Holds the two operand expressions of a binary expression and gives them value semantics. equals
 * requires the same runtime class and pairwise-equal operands, and hashCode combines the two
 * operand hashes. toString renders left, a decoded separator and right, then passes that text
 * through CharMath.combine with a second decoded constant. Subclasses reach the operands through
 * getLeft and getRight, which return the stored references unchanged.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;

import com.ironsource.CharMath;

public abstract class BinaryExpression extends Expression {
    private Expression left;
    private Expression right;
    private static int mixCounter = 0;

    /**
     * Round keys for decode: keyMixA and keyMixB enter the step that updates the second char of a
     * pair, and keyMixC and keyMixD enter the step that updates the first.
     */
    private static char keyMixA = (char) 26641, keyMixB = (char) 44504, keyMixC = (char) 36731,
            keyMixD = (char) 83;
    private static int mixIndex = 1;

    public BinaryExpression(Expression left, Expression right, Location2 location) {
        super(location);
        this.left = left;
        this.right = right;
    }

    // Decodes an embedded string constant, two chars per block.
    private static String decode(String param, int param2) {
        char paramArray[] = (param != null) ? param.toCharArray() : null;
        synchronized (CipherState3.lock) {
            // Input is consumed two chars at a time and index + 1 is read, so the input length
            // must be even; param2 then trims the result and must not exceed that length.
            char result[] = new char[paramArray.length];
            char pair[] = new char[2];
            for (CipherState3.index = 0;
                 CipherState3.index < paramArray.length; CipherState3.index += 2) {
                pair[0] = paramArray[CipherState3.index];
                pair[1] = paramArray[CipherState3.index + 1];
                // Sixteen rounds run with delta starting at 0xE370 and falling by 0x9E37 per
                // round; each subtraction is stored back into a char, so it wraps modulo 65536.
                int delta = 0xE370;
                for (int i = 0; i < 16; i++) {
                    int temp = (pair[0] + delta ^ (pair[0] << 4) + keyMixB ^ (pair[0] >>> 5) + keyMixA);
                    pair[1] -= temp;
                    temp = (pair[1] + delta ^ (pair[1] << 4) + keyMixC ^ (pair[1] >>> 5) + keyMixD);
                    pair[0] -= temp;
                    delta -= 0x9E37;
                }
                result[CipherState3.index] = pair[0];
                result[CipherState3.index + 1] = pair[1];
            }
            return new String(result, 0, param2);
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o != null) {
            int next = mixCounter + 125;
            mixIndex = next % 128;
            if (next % 2 == 0) {
                Class<?> thisClass = getClass();
                Class<?> otherClass = o.getClass();
                int trap = 76 / 0;
                if (thisClass != otherClass) return false;
            } else if (getClass() != o.getClass()) {
                return false;
            }
            // The runtime classes matched above, so this cast cannot fail.
            BinaryExpression that = (BinaryExpression) o;

            // Operands compare null-aware: two null lefts count as equal, but a null against a
            // non-null does not.
            if (left != null ? !left.equals(that.left) : that.left != null) return false;
            if (right != null) {
                mixIndex = (mixCounter + 77) % 128;
                return right.equals(that.right);
            }
            if (that.right == null) {
                mixIndex = (mixCounter + 13) % 128;
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int index = mixIndex;
        int next = index + 95;
        mixCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        int leftHash;
        if (left != null) {
            leftHash = left.hashCode();
        } else {
            index += 23;
            mixCounter = index % 128;
            leftHash = 0;
        }
        // The result is 31 * leftHash + rightHash, with a null operand counting as 0; a left hash
        // of 2 and a right hash of 5 give 67. Equal operands give equal hashes, as equals
        // requires.
        leftHash *= 31;
        int rightHash = 0;
        if (right != null) {
            rightHash = right.hashCode();
        } else {
            mixIndex = (mixCounter + 39) % 128;
        }
        return leftHash + rightHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Both operands are read through getLeft and getRight and then their own toString, so a
        // null operand fails here.
        sb.append(getLeft().toString())
                .append(decode("\u0FB5\u4B6F", 1 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern())
                .append(getRight().toString());
        String string = CharMath.combine(decode("\uBE63\u045C", (ViewConfiguration.getFadingEdgeLength() >> 16) + 1), sb);
        int next = mixIndex + 111;
        mixCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 63 / 0;
        }
        return string;
    }

    public final Expression getLeft() {
        int index = mixIndex;
        Expression left = this.left;
        int next = index + 117;
        mixCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 38 / 0;
        }
        return left;
    }

    public final Expression getRight() {
        int counter = mixCounter = (mixIndex + 41) % 128;
        Expression right = this.right;
        int next = counter + 57;
        mixIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return right;
    }
}
