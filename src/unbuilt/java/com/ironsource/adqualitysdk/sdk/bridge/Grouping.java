/*
 * Wraps a single child expression and evaluates to whatever that child resolves to, so the wrapper
 * adds nothing to evaluation. equals and hashCode depend only on the child, so two wrappers over
 * equal children are equal and a null child counts as a valid state. toString places the child's
 * text between pieces built by the private decode. decode rebuilds a string from a slice of the
 * char table through differencing, rotation, reversal and shifting steps under a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.CharMath;

public final class Grouping extends Expression {
    // Control-flow counters mixed into every method.
    private static int flowCounter = 1;
    private static int flowState;
    private static char[] table = {'\u0014', '\u0014'};
    private Expression child;

    public Grouping(Expression expression, Frame frame) {
        super(frame);
        this.child = expression;
    }

    // Decodes an obfuscated string out of the character table.
    private static String decode(String mask, boolean reverse, int[] params) {
        try {
            byte[] bytes = mask != null ? mask.getBytes("ISO-8859-1") : null;
            String result;
            synchronized (DecodeState.lock) {
                // params is read as offset, length, shift and rotation, in that order. The window
                // table[offset, offset + length) is copied first, and every later step works on
                // that copy.
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] source = table;
                char[] chars = new char[length];
                System.arraycopy(source, offset, chars, 0, length);
                // The differencing step runs only for a non-null mask, and then the mask needs at
                // least length bytes, one per char.
                if (bytes != null) {
                    char[] decoded = new char[length];
                    DecodeState.index = 0;
                    char previous = '\0';
                    while (true) {
                        int i = DecodeState.index;
                        if (i >= length) {
                            break;
                        }
                        if (bytes[i] == 1) {
                            // Each char is doubled, the previous output char is subtracted, and 1
                            // is added where the mask byte is 1, so this step must run left to
                            // right. For chars {3, 5} and mask bytes {1, 0}, the outputs are
                            // 3*2+1-0 = 7 and 5*2-7 = 3.
                            decoded[i] = (char) ((chars[i] << 1) + 1 - previous);
                        } else {
                            decoded[i] = (char) ((chars[i] << 1) - previous);
                        }
                        previous = decoded[i];
                        i++;
                        DecodeState.index = i;
                    }
                    chars = decoded;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    // Rotates left by rotation places. With length 5 and rotation 2, split is 3,
                    // the first two chars of "abcde" move to the end, and the result is "cdeab".
                    // rotation must not exceed length.
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    DecodeState.index = 0;
                    while (true) {
                        int i = DecodeState.index;
                        if (i >= length) {
                            break;
                        }
                        reversed[i] = chars[length - i - 1];
                        i++;
                        DecodeState.index = i;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    DecodeState.index = 0;
                    while (true) {
                        int i = DecodeState.index;
                        if (i >= length) {
                            break;
                        }
                        // The compound subtraction narrows back to char, so a value smaller than
                        // shift wraps around to the top of the char range.
                        chars[i] -= params[2];
                        i++;
                        DecodeState.index = i;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null) {
            flowCounter = (flowState + 117) % 128;
            Class<?> c = obj.getClass();
            if (Grouping.class == c) {
                Grouping other = (Grouping) obj;
                Expression expression = this.child;
                Expression otherChild = other.child;
                // With a non-null child, the child's own equals decides. With a null child, only
                // another null child matches.
                if (expression != null) {
                    return expression.equals(otherChild);
                }
                if (otherChild == null) {
                    flowState = (flowCounter + 25) % 128;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int counter = flowState;
        flowCounter = (counter + 1) % 128;
        Expression expression = this.child;
        if (expression != null) {
            counter += 71;
            flowCounter = counter % 128;
            // Returns the child's hash, or 0 for a null child, which keeps hashCode consistent
            // with equals.
            return expression.hashCode();
        }
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder().append(decode("", false, new int[]{}).intern()).append(this.child);
        String s = CharMath.concat(decode("", true, new int[]{}), stringBuilder);
        int i = flowCounter + 67;
        flowState = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return s;
    }

    @Override
    public final Result evaluate(Environment2 environment2, Context2 context2) {
        int i = flowCounter + 7;
        flowState = i % 128;
        if (i % 2 != 0) {
            this.child.resolve(environment2, context2);
            throw null;
        }
        return this.child.resolve(environment2, context2);
    }

    /**
     * The type parameter is erased, so this rethrows any Throwable unchanged and undeclared,
     * checked ones included. Returning RuntimeException lets callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
