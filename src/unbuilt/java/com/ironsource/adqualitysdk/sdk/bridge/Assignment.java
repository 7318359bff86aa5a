/*
 * An expression node that evaluates its right-hand expression, stores the plain value under the
 * target variable's name in the context, and returns the full result wrapper. Equality and hashing
 * combine the variable and the value expression, with null matching only null. Every method also
 * advances two static counters shared by all instances, and the parity of each sum picks the
 * branch taken.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

public final class Assignment extends Expression
{
    // Branch counters; their parity drives the guard checks below.
    private static int flowCounter = 1;
    private static int flowState;
    /**
     * Character table read by decode; toString takes a short run of it to build the text placed
     * between the variable and the value.
     */
    private static char[] encodedChars = {' ', '\u1f29', '\u3e08'};
    private static long seed = 5820106814613757716L;
    private Action variable;
    private Expression value;

    public Assignment(Action variable, Expression value, Location2 location)
    {
        super(location);
        this.variable = variable;
        this.value = value;
    }

    // Decodes an obfuscated string constant from encodedChars.
    private static String decode(char key, int length, int start) {
        // The loop index lives in the static CharDecodeState.index, so the shared lock keeps
        // concurrent calls from overwriting each other's position.
        synchronized (CharDecodeState.lock) {
            char[] chars = new char[length];
            CharDecodeState.index = 0;
            while (true) {
                int i = CharDecodeState.index;
                if (i >= length) {
                    return new String(chars);
                }
                // Each output char is the table char XORed with position times seed and with key,
                // and the cast keeps the low 16 bits. At i = 0 the seed term drops out, so
                // chars[0] is encodedChars[start] ^ key.
                chars[i] = (char) (int) (encodedChars[start + i] ^ i * seed ^ key);
                i++;
                CharDecodeState.index = i;
            }
        }
    }

    @Override
    public boolean equals(Object o) {
        // The same instance is equal without looking at its fields.
        if (this == o)
        {
            flowCounter = (flowState + 117) % 128;

            return true;
        }
        if (o != null) {
            Class<?> type = o.getClass();
            if (Assignment.class == type) {
                Assignment that = (Assignment) o;
                Action variable = this.variable;
                // A null variable matches only another null variable; once the variables match,
                // the value expressions decide the result.
                if (variable != null) {
                    int i = flowCounter + 5;
                    flowState = i % 128;
                    if (i % 2 != 0) {
                        variable.equals(that.variable);
                        throw null;
                    }
                    if (!variable.equals(that.variable)) {
                        return false;
                    }
                } else if (that.variable != null) {
                    return false;
                }
                Expression value = this.value;
                if (value != null) {
                    int i = flowCounter + 77;
                    flowState = i % 128;
                    Expression otherValue = that.value;
                    if (i % 2 != 0) {
                        value.equals(otherValue);
                        throw null;
                    }
                    return value.equals(otherValue);
                }
                // Both values null with matching variables means the two assignments are equal.
                if (that.value == null) {
                    int i = (flowState = (flowCounter + 77) % 128) + 35;
                    flowCounter = i % 128;
                    if (i % 2 == 0) {
                        throw null;
                    }
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Hash is 31 times the variable hash plus the value hash, with null counting as 0. For
        // example, hashes 2 and 5 give 67.
        int result = (variable != null ? variable.hashCode() : 0) * 31;
        int valueHash = 0;
        if (value != null) {
            int i = flowState + 33;
            flowCounter = i % 128;
            if (i % 2 == 0) {
                value.hashCode();
                throw null;
            }
            valueHash = value.hashCode();
        } else {
            flowCounter = (flowState + 11) % 128;
        }
        int hash = result + valueHash;
        int i = flowState + 43;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return hash;
    }

    @Override
    public String toString() {
        String s = variable + decode((char) (ViewConfiguration.getScrollDefaultDelay() >> 16), KeyEvent.getDeadChar(0, 0) + 3,
                TextUtils.getCapsMode("", 0, 0)).intern() + value;
        int i = flowState + 75;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return s;
    }

	@Override
    public ResultValue evaluate(Context2 context, RequestContext root)
    {
        int i = flowCounter + 21;
        flowState = i % 128;
        if (i % 2 != 0) {
            ResultValue val = value.eval(context, root);
            context.setVariable(variable.getName(), val.getValue());
            throw null;
        }
        // The value is evaluated before the variable is written, so the right side still sees the
        // variable's previous value.
        ResultValue val = value.eval(context,root);
        // Only the unwrapped value goes into the context, while the caller receives the whole
        // ResultValue.
        context.setVariable(variable.getName(), val.getValue());
        flowCounter = (flowState + 83) % 128;
        return val;
    }

	public Action getVariable()
	{
		int i = flowCounter = (flowState + 119) % 128;
		Action variable = this.variable;
		int next = i + 67;
		flowState = next % 128;
		if (next % 2 != 0) {
			throw null;
		}
		return variable;
	}


}
