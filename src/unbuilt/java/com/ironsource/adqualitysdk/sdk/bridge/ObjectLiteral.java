/*
 * Builds a JSON object from named child expressions. The constructor copies the given map into its
 * own HashMap, storing each child under the KeyCodec.encode form of its name. evaluate then
 * resolves every child and puts each value under its key in a new JSONObject. HashMap order is
 * unspecified, so children are resolved and printed in no particular order. A value that
 * JSONObject.put rejects is logged and skipped, so the result can hold fewer entries than there
 * are children. equals and hashCode rest on the children map alone.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import com.ironsource.CharMath;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class ObjectLiteral extends Expression {
    // Control-flow counters mixed into every method.
    private static int flowCounter = 1;
    private static int flowState;
    private static char[] table = {};
    /**
     * Non-null after construction. If two names encode to the same key, only the child put last by
     * the constructor's loop is kept.
     */
    private Map<String, Expression> children = new HashMap();

    public ObjectLiteral(Map<String, Expression> map, Frame frame) {
        super(frame);
        // The map must be non-null. Child references are stored as given, so this literal shares
        // its child nodes with the caller's map.
        Iterator it = map.keySet().iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            this.children.put(KeyCodec.encode(str), map.get(str));
        }
    }

    // Decodes an obfuscated string out of the character table.
    private static String decode(String mask, boolean reverse, int[] params) {
        try {
            byte[] bytes = mask != null ? mask.getBytes("ISO-8859-1") : null;
            String result;
            synchronized (DecodeState.lock) {
                // params is read as offset, length, shift and rotation, and the window
                // table[offset, offset + length) is the starting text.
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
                // A left rotation by rotation places: length 4 and rotation 1 turns "abcd" into
                // "bcda". It runs before the reversal, and swapping the two steps would give a
                // different string.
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
    public final boolean equals(Object obj) {
        int counter = flowCounter;
        int i = (counter + 101) % 128;
        flowState = i;
        if (this == obj) {
            counter += 81;
            flowState = counter % 128;
            return true;
        }
        if (obj != null) {
            i += 91;
            flowCounter = i % 128;
            Class<?> c = obj.getClass();
            // Exact class match: an object of any other class is unequal even if it holds equal
            // children.
            if (ObjectLiteral.class == c) {
                ObjectLiteral other = (ObjectLiteral) obj;
                Map<String, Expression> map = this.children;
                if (map != null) {
                    flowCounter = (flowState + 15) % 128;
                    // HashMap.equals compares entries regardless of order, using each child's
                    // equals.
                    return map.equals(other.children);
                }
                if (other.children == null) {
                    flowState = (flowCounter + 121) % 128;
                    return true;
                }
                return false;
            }
        }
        int next = flowCounter + 51;
        flowState = next % 128;
        if (next % 2 != 0) {
            int trap = 28 / 0;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int i = (flowCounter + 51) % 128;
        flowState = i;
        Map<String, Expression> map = this.children;
        if (map != null) {
            i += 73;
            flowCounter = i % 128;
            int hashCode;
            if (i % 2 == 0) {
                // A map's hash is the sum of its entry hashes, so it does not depend on order and
                // matches the map-based equals.
                hashCode = map.hashCode();
                int trap = 86 / 0;
            } else {
                hashCode = map.hashCode();
            }
            int next = flowState + 123;
            flowCounter = next % 128;
            if (next % 2 == 0) {
                int trap = 9 / 0;
            }
            return hashCode;
        }
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(decode("", true, new int[]{}).intern());
        // Each entry is written as a key prefix, the encoded key, a divider and the child text. An
        // empty map leaves only the opening piece and the piece CharMath.concat adds.
        Iterator<String> it = this.children.keySet().iterator();
        boolean z = true;
        while (it.hasNext()) {
            flowCounter = (flowState + 51) % 128;
            String str = it.next();
            // z marks the first entry, so the separator appears only between entries.
            if (!z) {
                flowCounter = (flowState + 101) % 128;
                stringBuilder.append(decode("\0\0", true, new int[]{}).intern());
            }
            stringBuilder.append(decode("", true, new int[]{}).intern());
            stringBuilder.append(str);
            stringBuilder.append(decode("\0\0\0\0", false, new int[]{}).intern());
            stringBuilder.append(this.children.get(str));
            flowCounter = (flowState + 121) % 128;
            z = false;
        }
        return CharMath.concat(decode("", false, new int[]{}), stringBuilder);
    }

    @Override
    public final Result evaluate(Environment2 environment2, Context2 context2) {
        // A fresh JSONObject is built on each call, so repeated evaluations never share results.
        JSONObject jSONObject = new JSONObject();
        Iterator it = this.children.keySet().iterator();
        flowCounter = (flowState + 47) % 128;
        while (it.hasNext()) {
            int i = flowState + 67;
            flowCounter = i % 128;
            String str = (String) it.next();
            // Only JSONException is caught below, so an exception while resolving a child
            // propagates and aborts the whole literal.
            Result resolve = this.children.get(str).resolve(environment2, context2);
            try {
                // org.json removes the key when the value is null and throws JSONException for NaN
                // or infinite doubles. A child resolving to 1.0/0 is therefore logged and left
                // out.
                jSONObject.put(str, resolve.getValue());
            } catch (JSONException e) {
                SdkLogger.logError(context2.getTag(), decode("", true, new int[]{}).intern() + describe(), e);
                // continue moves on to the next child, so one bad value does not drop the others.
                continue;
            }
            if (i % 2 == 0) {
                throw null;
            }
        }
        return new Result(jSONObject);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
