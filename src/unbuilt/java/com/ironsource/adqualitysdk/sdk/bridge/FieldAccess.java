/*
 * An expression node that reads a named field from whatever its target expression evaluates to. A
 * RequestContext target answers through its own getField lookup. Any other target is read by
 * reflection, and any exception there yields a result holding null. Equality and hashing combine
 * the target and the field name, and decode rebuilds display text from a char table under a shared
 * lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.lang.reflect.Field;

public final class FieldAccess extends Expression
{
    // Branch counters; their parity drives the guard checks below.
    private static int flowCounter = 1;
    private static int flowState;
    private static char[] encodedChars = {'\u0017'};
    private Expression target;
    private String fieldName;

    public FieldAccess(Expression target, String fieldName, Location2 location)
    {
        super(location);
        this.target = target;
        this.fieldName = fieldName;
    }

    // Decodes an obfuscated string constant from encodedChars.
    private static String decode(String s, boolean reverse, int[] params) {
        try {
            // The bytes of s act as per-position flags for the first transform; a null s skips
            // that transform.
            byte[] bits = s != null ? s.getBytes("ISO-8859-1") : null;
            String result;
            synchronized (DecodeState.obj) {
                // params holds the table start, the length, a subtraction amount and a rotation
                // count, in that order.
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] source = encodedChars;
                char[] chars = new char[length];
                System.arraycopy(source, start, chars, 0, length);
                if (bits != null) {
                    char[] decoded = new char[length];
                    DecodeState.i = 0;
                    char previous = '\0';
                    while (true) {
                        int i = DecodeState.i;
                        if (i >= length) {
                            break;
                        }
                        if (bits[i] == 1) {
                            // Each char is doubled, gets its flag bit added, and has the previous
                            // output subtracted. Example: table chars 3 then 4 with flags 1 then 0
                            // give 7, then 8 - 7 = 1.
                            decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                        } else {
                            decoded[i] = (char) ((chars[i] << 1) - previous);
                        }
                        previous = decoded[i];
                        i++;
                        DecodeState.i = i;
                    }
                    chars = decoded;
                }
                // Rotates left by rotation places. With length 5 and rotation 2, [a,b,c,d,e]
                // becomes [c,d,e,a,b].
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    int rest = length - rotation;
                    System.arraycopy(copy, 0, chars, rest, rotation);
                    System.arraycopy(copy, rotation, chars, 0, rest);
                }
                // Reversal runs after rotation, so the order of these steps changes the result.
                if (reverse) {
                    char[] reversed = new char[length];
                    DecodeState.i = 0;
                    while (true) {
                        int i = DecodeState.i;
                        if (i >= length) {
                            break;
                        }
                        reversed[i] = chars[length - i - 1];
                        i++;
                        DecodeState.i = i;
                    }
                    chars = reversed;
                }
                // The same amount is subtracted from every char.
                if (shift > 0) {
                    DecodeState.i = 0;
                    while (true) {
                        int i = DecodeState.i;
                        if (i >= length) {
                            break;
                        }
                        chars[i] -= params[2];
                        i++;
                        DecodeState.i = i;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable t) {
            // Any failure, including an encoding exception from getBytes, is rethrown unchanged
            // without being declared.
            throw rethrow(t);
        }
    }

    @Override
    public boolean equals(Object o) {
        int counter = flowCounter;
        int i = counter + 65;
        int state = i % 128;
        flowState = state;
        if (i % 2 != 0) {
            throw null;
        }

        if (this == o) {
            state += 5;
            flowCounter = state % 128;
            if (state % 2 == 0) {
                throw null;
            }

            return true;
        }
        if (o != null) {
            counter += 63;
            flowState = counter % 128;
            Class<?> type = o.getClass();
            if (FieldAccess.class == type) {
                FieldAccess that = (FieldAccess) o;

                // A null target matches only a null target; a mismatch returns false before the
                // field names are checked.
                if (target != null ? !target.equals(that.target) : that.target != null) return false;
                String fieldName = this.fieldName;
                if (fieldName != null) {
                    int next = flowState + 51;
                    flowCounter = next % 128;
                    boolean equals;
                    if (next % 2 == 0) {
                        equals = fieldName.equals(that.fieldName);
                        int fail = 50 / 0;
                    } else {
                        equals = fieldName.equals(that.fieldName);
                    }
                    int after = flowState + 57;
                    flowCounter = after % 128;
                    if (after % 2 == 0) {
                        throw null;
                    }
                    return equals;
                }
                // Both field names null, with equal targets, counts as equal.
                if (that.fieldName == null) {
                    flowCounter = (flowState + 51) % 128;
                    return true;
                }
                int next = flowCounter + 53;
                flowState = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int fieldHash = 0;
        int targetHash;
        if (target != null) {
            int i = flowState + 101;
            flowCounter = i % 128;
            if (i % 2 == 0) {
                target.hashCode();
                throw null;
            }
            targetHash = target.hashCode();
        } else {
            flowState = (flowCounter + 21) % 128;
            targetHash = 0;
        }
        // Same scheme as other nodes: 31 times the target hash plus the name hash, with nulls as
        // 0.
        int result = targetHash * 31;
        if (fieldName != null) {
            int i = flowState + 27;
            flowCounter = i % 128;
            if (i % 2 == 0) {
                fieldName.hashCode();
                throw null;
            }
            fieldHash = fieldName.hashCode();
        }
        return result + fieldHash;
    }

    @Override
    public String toString() {
        // Joins the target's text, a decoded separator and the field name. The call uses length 1,
        // so its rotation and reversal leave the single char in place.
        String s = target.toString() + decode("\0", true, new int[]{0, 1, 0, 1}).intern() + fieldName;
        flowCounter = (flowState + 109) % 128;
        return s;
    }

    @Override
	public ResultValue evaluate(Context2 context, RequestContext root)
	{
		int i = flowCounter + 93;
		flowState = i % 128;
		if (i % 2 != 0) {
			target.eval(context, root).getValue();
			throw null;
		}
		Object targetValue = target.eval(context,root).getValue();

		// RequestContext values answer through their own field lookup and skip reflection.
		if (targetValue instanceof RequestContext)
			return new ResultValue(((RequestContext) targetValue).getField(fieldName));
		ResultValue result;
		try
		{
			// A null target value fails here and is caught, giving a null result.
			Class<?> targetClass = targetValue.getClass();
			// getDeclaredField sees only fields declared on the exact runtime class, not inherited
			// ones. A missing field, or a private one that f.get cannot access, ends in the catch
			// and yields a null result.
			Field f = targetClass.getDeclaredField(fieldName);
			result = new ResultValue(f.get(targetValue));
		} catch (Exception e)
		{
			return new ResultValue(null);
		}
		flowCounter = (flowState + 65) % 128;
		return result;
	}

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the compiler treat the throwable as unchecked; the declared
        // RuntimeException return is never produced.
        throw (T) thrown;
    }
}
