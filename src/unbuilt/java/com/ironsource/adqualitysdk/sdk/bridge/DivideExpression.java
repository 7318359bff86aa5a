/*
 * Implements division for an ArithmeticExpression and chooses the arithmetic from the operand
 * types. calculate divides as doubles when either operand is a Double, as longs when either is a
 * Long, and as ints otherwise. getSymbol produces the operator text through decode. decode takes
 * the same shift, rotate and reverse steps as AndExpression's decode and holds the same
 * CharDecodeState lock, but subtracts its own charOffset.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

public final class DivideExpression extends ArithmeticExpression {
    private static int mixCounter = 0, charOffset = 12;
    private static int mixIndex = 1;

    public DivideExpression(Expression left, Expression right, Location2 location) {
        super(left, right, location);
    }

    // Decodes an embedded string constant.
    private static String decode(int param, int param2, String param3, int param4, boolean param5) {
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
            if (param4 > 0) {
                CharDecodeState.shift = param4;
                char A1[] = new char[param2];
                System.arraycopy(res, 0, A1, 0, param2);
                System.arraycopy(A1, 0, res, param2 - CharDecodeState.shift, CharDecodeState.shift);
                System.arraycopy(A1, CharDecodeState.shift, res, 0, param2 - CharDecodeState.shift);
            }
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
    public final String getSymbol() {
        mixCounter = (mixIndex + 101) % 128;
        // The offset, length and rotation for decode come from platform calls, and the decoded
        // text is interned.
        String symbol = decode(58 - android.os.Process.getGidForName(""),
                1 - (android.os.Process.getThreadPriority(0) + 20 >> 6), "\0", (android.os.Process.myTid() >> 22) + 1,
                false).intern();
        int next = mixIndex + 109;
        mixCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 93 / 0;
        }
        return symbol;
    }

    @Override
    public final Number calculate(Number a, Number u) {
        int index = mixIndex;
        int next = index + 119;
        mixCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        // Double wins first: 7.0 and 2 give 3.5, and a Double divisor alone is enough to force
        // double division.
        if (!(a instanceof Double)) {
            index += 83;
            mixCounter = index % 128;
            if (index % 2 != 0) {
                boolean isDouble = u instanceof Double;
                int trap = 11 / 0;
                if (isDouble) {
                    return a.doubleValue() / u.doubleValue();
                }
            } else if (u instanceof Double) {
                return a.doubleValue() / u.doubleValue();
            }
            // With no Double, Integer 7 and 2 give int 3, while 7L and 2 give long 3; both
            // truncate toward zero, so -7 / 2 is -3. A zero divisor here throws
            // ArithmeticException, whereas double division yields infinity or NaN.
            if (!(a instanceof Long) && !(u instanceof Long)) {
                return a.intValue() / u.intValue();
            }
            return a.longValue() / u.longValue();
        }
        // A Double dividend goes straight to double division, whatever the divisor's type.
        return a.doubleValue() / u.doubleValue();
    }
}
