/*
 * Reads one element out of a container. The right operand resolves to the container and the left
 * operand to the key or index, and the element found is wrapped in a new Result. JSON objects and
 * maps are keyed by the left value itself, while JSON arrays, lists and reference-type arrays use
 * its numeric value as an int index. Any other container type, and any exception raised after the
 * left operand is resolved, is logged through SdkLogger with this node and its describe() text and
 * yields a Result holding null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class MemberAccess extends BinaryExpression {
    // Control-flow counters mixed into every method.
    private static int flowCounter = 1;
    private static int flowState;
    private static char[] table = {};

    public MemberAccess(Expression expression, Expression expression2, Frame frame) {
        super(expression, expression2, frame);
    }

    // Decodes an obfuscated string out of the character table.
    private static String decode(String mask, boolean reverse, int[] params) {
        try {
            byte[] bytes = mask != null ? mask.getBytes("") : null;
            String result;
            synchronized (DecodeState.lock) {
                // params gives offset, length, shift and rotation. These are applied as
                // differencing, left rotation, reversal and subtraction, the same pipeline as the
                // Grouping decoder.
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] source = table;
                char[] chars = new char[length];
                System.arraycopy(source, offset, chars, 0, length);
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
    public final Result evaluate(Environment2 environment2, Context2 context2) {
        flowState = (flowCounter + 5) % 128;
        // The key side is resolved outside the try, so any exception it throws reaches the caller
        // instead of being logged.
        Result resolve = getLeft().resolve(environment2, context2);
        try {
            // A null container value fails every instanceof test and then throws at getClass,
            // which the catch turns into a logged null result.
            Object value = getRight().resolve(environment2, context2).getValue();
            if (value instanceof JSONObject) {
                // A non-String key throws ClassCastException and lands in the catch. A missing key
                // gives null from opt.
                return new Result(((JSONObject) value).opt((String) resolve.getValue()));
            }
            if (value instanceof JSONArray) {
                // JSONArray.opt gives null for an out-of-range index, whereas List.get below
                // throws and ends in the catch.
                return new Result(((JSONArray) value).opt(resolve.asNumber().intValue()));
            }
            if (value instanceof Map) {
                return new Result(((Map) value).get(resolve.getValue()));
            }
            if (value instanceof List) {
                return new Result(((List) value).get(resolve.asNumber().intValue()));
            }
            if (value.getClass().isArray()) {
                // Only arrays of objects pass this cast. A primitive array such as int[] throws
                // ClassCastException and is logged.
                return new Result(((Object[]) value)[resolve.asNumber().intValue()]);
            }
            // Unsupported containers are logged together with the value itself, and the node
            // returns null rather than failing.
            SdkLogger.logError(context2.getTag(), decode("", false, new int[]{}).intern() + this + describe()
                    + decode("", true, new int[]{}).intern() + value, null);
            flowState = (flowCounter + 15) % 128;
            return new Result(null);
        } catch (Exception e) {
            SdkLogger.logError(context2.getTag(), decode("", false, new int[]{}).intern() + this + describe(), e);
            return new Result(null);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
