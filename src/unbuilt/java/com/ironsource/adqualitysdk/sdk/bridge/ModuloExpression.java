/*
 * Implements the remainder operator for an ArithmeticExpression and supplies its operator text.
 * calculate uses the same type choice as division: a Double operand gives a double remainder,
 * otherwise a Long gives a long remainder, otherwise the result is an int. getSymbol decodes a
 * one-char constant with a grid cipher. Each char stands for a cell of genFunRandIn laid out in
 * rows of charRand chars, and pairs are mapped by how their rows and columns relate.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.View;
import android.view.ViewConfiguration;

import com.ironsource.CharMath;

public final class ModuloExpression extends ArithmeticExpression {
    private static int mixCounter = 0, mixIndex = 1;
    /**
     * charRand is the grid width, and cell (row, col) is table[row * width + col].
     */
    private static char charRand = (char) 1;
    private static char genFunRandIn[] = {'%'};

    public ModuloExpression(Expression left, Expression right, Location2 location) {
        super(left, right, location);
    }

    // Decodes an embedded string constant using a character grid.
    private static String decode(int length, byte param2, String param3) {
        char kvoPar[] = (param3 != null) ? param3.toCharArray() : null;
        synchronized (CipherState2.lock) {
            char table[] = genFunRandIn;
            char symbol = charRand;
            char res[] = new char[length];
            // An odd length decodes its last char by subtracting param2 and shrinks length so the
            // rest forms pairs; with length 3, res[2] comes from kvoPar[2] and only the pair at
            // indexes 0 and 1 remains.
            if (length % 2 != 0)
                res[--length] = (char) (kvoPar[length] - param2);

            if (length > 1) {
                for (CipherState2.index = 0; CipherState2.index < length; CipherState2.index += 2) {
                    CipherState2.charA = kvoPar[CipherState2.index];
                    CipherState2.charB = kvoPar[CipherState2.index + 1];
                    // A pair of equal chars skips the grid and has param2 subtracted from both
                    // chars.
                    if (CipherState2.charA == CipherState2.charB) {
                        res[CipherState2.index] = (char) (CipherState2.charA - param2);
                        res[CipherState2.index + 1] = (char) (CipherState2.charB - param2);
                    } else {
                        CipherState2.rowA = CipherState2.charA / symbol;
                        CipherState2.colA = CipherState2.charA % symbol;
                        CipherState2.rowB = CipherState2.charB / symbol;
                        CipherState2.colB = CipherState2.charB % symbol;
                        // In the same column, both rows pass through CharMath.shiftIndex with step
                        // 1 and the grid width; in the same row, both columns are moved the same
                        // way.
                        if (CipherState2.colA == CipherState2.colB) {
                            CipherState2.rowA = CharMath.shiftIndex(CipherState2.rowA, symbol, 1, symbol);
                            CipherState2.rowB = CharMath.shiftIndex(CipherState2.rowB, symbol, 1, symbol);
                            res[CipherState2.index] = table[CipherState2.rowA * symbol + CipherState2.colA];
                            res[CipherState2.index + 1] = table[CipherState2.rowB * symbol + CipherState2.colB];
                        } else if (CipherState2.rowA == CipherState2.rowB) {
                            CipherState2.colA = CharMath.shiftIndex(CipherState2.colA, symbol, 1, symbol);
                            CipherState2.colB = CharMath.shiftIndex(CipherState2.colB, symbol, 1, symbol);
                            res[CipherState2.index] = table[CipherState2.rowA * symbol + CipherState2.colA];
                            res[CipherState2.index + 1] = table[CipherState2.rowB * symbol + CipherState2.colB];
                        } else {
                            res[CipherState2.index] = table[CipherState2.rowA * symbol + CipherState2.colB];
                            res[CipherState2.index + 1] = table[CipherState2.rowB * symbol + CipherState2.colA];
                        }
                    }
                }
            }
            return new String(res);
        }
    }

    @Override
    public final String getSymbol() {
        int next = mixIndex + 29;
        mixCounter = next % 128;
        int key;
        int param;
        if (next % 2 != 0) {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            // The sign of the scroll friction, -1, 0 or 1, becomes the decode length, and key is
            // narrowed to a byte for the subtraction.
            param = scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1;
            key = 30 / View.resolveSizeAndState(1, 0, 1);
        } else {
            float scrollFriction = ViewConfiguration.getScrollFriction();
            param = scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1;
            key = View.resolveSizeAndState(0, 0, 0) + 49;
        }
        return decode(param, (byte) key, "V").intern();
    }

    @Override
    public final Number calculate(Number a, Number u) {
        int next = mixCounter + 79;
        mixIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        // Java's remainder follows the sign of the dividend: -7 % 3 gives -1 as an int, and 7.5 %
        // 2 gives 1.5 as a double. An int or long zero divisor throws ArithmeticException, while a
        // double zero yields NaN.
        if (!(a instanceof Double) && !(u instanceof Double)) {
            if (!(a instanceof Long) && !(u instanceof Long)) {
                return a.intValue() % u.intValue();
            }
            Long result = a.longValue() % u.longValue();
            mixCounter = (mixIndex + 61) % 128;
            return result;
        }
        Double result = a.doubleValue() % u.doubleValue();
        mixCounter = (mixIndex + 117) % 128;
        return result;
    }
}
