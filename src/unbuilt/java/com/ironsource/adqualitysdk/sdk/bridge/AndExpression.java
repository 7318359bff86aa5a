/*
 * Evaluates a logical AND over two operand expressions and supplies its operator text. resolve
 * short-circuits, so the right operand is evaluated only when the left converts to true. getSymbol
 * builds its text with the private decode. decode shifts every char, can rotate and reverse the
 * array, and holds CharDecodeState.lock throughout because its loop index lives in that class's
 * static fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;

public final class AndExpression extends LogicalExpression {
    private static int mixIndex = 1, charOffset = 72;
    private static int mixCounter = 0;

    public AndExpression(Expression left, Expression right, Location2 location) {
        super(left, right, location);
    }

    // Decodes an embedded string constant.
    private static String decode(int param, int param2, String param3, int param4, boolean param5) {
        // Exactly param2 chars are read from param3, so it must be at least that long; each char
        // gets param added and charOffset subtracted.
        char kvoPar[] = (param3 != null) ? param3.toCharArray() : null;
        synchronized (CharDecodeState.lock) {
            char res[] = new char[param2];
            CharDecodeState.index = 0;
            while (CharDecodeState.index < param2) {
                CharDecodeState.current = kvoPar[CharDecodeState.index];
                res[CharDecodeState.index] = (char) (CharDecodeState.current + param);
                res[CharDecodeState.index] -= charOffset;
                CharDecodeState.index += 1;
            }
            // A positive param4 rotates the array left by that many places: with the five chars
            // abcde and param4 2, the two copies give cdeab.
            if (param4 > 0) {
                CharDecodeState.shift = param4;
                char A1[] = new char[param2];
                System.arraycopy(res, 0, A1, 0, param2);
                System.arraycopy(A1, 0, res, param2 - CharDecodeState.shift, CharDecodeState.shift);
                System.arraycopy(A1, CharDecodeState.shift, res, 0, param2 - CharDecodeState.shift);
            }
            // When param5 is set the rotated array is reversed, so cdeab becomes baedc.
            if (param5) {
                char A1[] = new char[param2];
                CharDecodeState.index = 0;
                while (CharDecodeState.index < param2) {
                    A1[CharDecodeState.index] = res[param2 - CharDecodeState.index - 1];
                    CharDecodeState.index++;
                }
                res = A1;
            }
            return new String(res);
        }
    }

    @Override
    public final ResultValue resolve(Context2 context, RequestContext httpContext) {
        // Because of &&, a false left side returns false without evaluating the right operand at
        // all, so any side effects or failures of the right side are skipped.
        boolean leftValue = getLeft().evaluate(context, httpContext).asBoolean();
        return new ResultValue(leftValue && getRight().evaluate(context, httpContext).asBoolean());
    }

    @Override
    public final String getSymbol() {
        mixCounter = (mixIndex + 87) % 128;
        String symb = decode(View.MeasureSpec.getSize(0) + 110, TextUtils.lastIndexOf("", '0') + 3, "\000\000",
                (android.os.Process.myTid() >> 22) + 1, false).intern();
        mixIndex = (mixCounter + 65) % 128;
        return symb;
    }
}
