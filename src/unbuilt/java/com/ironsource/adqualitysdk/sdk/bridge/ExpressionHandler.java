/*
 * Wraps a single Expression that may be null. evaluate delegates to Expression.resolve with the
 * caller's own environment and context, and returns an empty Result when there is no expression.
 * equals and hashCode follow the wrapped expression, and two null expressions count as equal.
 * toString joins a decoded prefix with the expression's text, or returns only a decoded literal
 * when the expression is null. decode reads its input backwards through a lookup table using the
 * shared TableDecoderState fields under their lock. The class is not final, so subclasses can
 * override these methods.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.ViewConfiguration;

import com.ironsource.CharMath;

import java.io.UnsupportedEncodingException;

public class ExpressionHandler extends Handler2 {
    // Counters driving the obfuscated control flow.
    private static int flowState;
    private static int flowSeed = 1;
    private static boolean decodeChars = true;
    private static int charOffset = 61;
    private static boolean decodeBytes = true;
    private static char[] alphabet = new char[]{'x'};
    /**
     * May be null; equals, hashCode, toString and evaluate each check for null before use.
     */
    private Expression expression;

    public ExpressionHandler(Expression expression) {
        this.expression = expression;
    }

    // Decodes an obfuscated string literal through a lookup table, reading the input backwards.
    private static String decode(String str, int i, int[] iArr, String str2) {
        try {
            // ISO-8859-1 maps each char to one byte, so the byte count equals str2's length; a
            // null str2 with decodeBytes set throws at bytes.length.
            byte[] bytes = str2 != null ? str2.getBytes("ISO-8859-1") : null;
            char[] chars = str != null ? str.toCharArray() : null;
            synchronized (TableDecoderState.lock) {
                char[] cArr3 = alphabet;
                int i2 = charOffset;
                if (decodeBytes) {
                    char[] cArr4 = new char[TableDecoderState.length = bytes.length];
                    TableDecoderState.index = 0;
                    while (TableDecoderState.index < TableDecoderState.length) {
                        int i3 = TableDecoderState.index;
                        cArr4[i3] = (char) (cArr3[bytes[TableDecoderState.length - 1 - i3] + i] - i2);
                        TableDecoderState.index = i3 + 1;
                    }
                    return new String(cArr4);
                }
                if (decodeChars) {
                    char[] cArr5 = new char[TableDecoderState.length = chars.length];
                    TableDecoderState.index = 0;
                    while (TableDecoderState.index < TableDecoderState.length) {
                        int i3 = TableDecoderState.index;
                        cArr5[i3] = (char) (cArr3[chars[TableDecoderState.length - 1 - i3] - i] - i2);
                        TableDecoderState.index = i3 + 1;
                    }
                    return new String(cArr5);
                }
                char[] cArr6 = new char[TableDecoderState.length = iArr.length];
                TableDecoderState.index = 0;
                while (TableDecoderState.index < TableDecoderState.length) {
                    int i3 = TableDecoderState.index;
                    cArr6[i3] = (char) (cArr3[iArr[TableDecoderState.length - 1 - i3] - i] - i2);
                    TableDecoderState.index = i3 + 1;
                }
                return new String(cArr6);
            }
        } catch (UnsupportedEncodingException e) {
            // ISO-8859-1 is a standard charset that Java always provides, so this wrapper only
            // turns the checked exception into an unchecked one.
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        flowState = (flowSeed + 119) % 128;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ExpressionHandler other = (ExpressionHandler) obj;
        Expression expression2 = this.expression;
        Expression expression3 = other.expression;
        if (expression2 != null) {
            // Delegates to the wrapped expression's equals, so handlers around equal expressions
            // compare equal.
            return expression2.equals(expression3);
        }
        if (expression3 != null) {
            return false;
        }
        flowState = (flowSeed + 63) % 128;
        return true;
    }

    @Override
    public int hashCode() {
        int i = flowSeed + 125;
        flowState = i % 128;
        // Odd counter sum throws a NullPointerException before the hash is read.
        if (i % 2 != 0) {
            throw null;
        }
        Expression expression2 = this.expression;
        if (expression2 != null) {
            int hash = expression2.hashCode();
            int i2 = flowState + 99;
            flowSeed = i2 % 128;
            if (i2 % 2 == 0) {
                // Even second sum throws an ArithmeticException through 1 / 0, even though the
                // hash was already computed.
                int i3 = 1 / 0;
            }
            return hash;
        }
        return 0;
    }

    @Override
    public String toString() {
        flowState = (flowSeed + 57) % 128;
        if (this.expression != null) {
            StringBuilder sb = new StringBuilder().append(this.expression);
            // CharMath.combine joins the decoded prefix with the expression's text from the
            // builder.
            String combine = CharMath.combine(decode(null, 127 - Color.green(0), null, ""), sb);
            int i = flowState + 119;
            flowSeed = i % 128;
            if (i % 2 == 0) {
                int i2 = 54 / 0;
            }
            return combine;
        }
        // With no expression, only the decoded literal is returned, interned.
        return decode(null, 127 - (ViewConfiguration.getScrollBarSize() >> 8), null, "").intern();
    }

    @Override
    public Result evaluate(Environment2 environment2, Context2 context2) {
        int i = flowState;
        flowSeed = (i + 83) % 128;
        Expression expression2 = this.expression;
        if (expression2 != null) {
            i += 17;
            flowSeed = i % 128;
            // Runs in the caller's environment, unlike BlockHandler, which wraps the environment
            // first.
            Result result = expression2.resolve(environment2, context2);
            int i2 = flowState + 9;
            flowSeed = i2 % 128;
            // The throw comes after resolve, so any side effects of resolve have already happened
            // when the counter sum is even.
            if (i2 % 2 == 0) {
                throw null;
            }
            return result;
        }
        return new Result(null);
    }

    /**
     * Returns the wrapped reference itself, which may be null, after updating both counters.
     */
    public final Expression getExpression() {
        int i = flowState = (flowSeed + 67) % 128;
        Expression expression2 = this.expression;
        flowSeed = (i + 107) % 128;
        return expression2;
    }
}
