/*
 * Wraps one value produced by evaluating an expression, together with three flags (negated,
 * flagged, enabled) that chaining setters change on the same instance. Callers read the raw value
 * with getValue or convert it: asBoolean applies per-type truthiness rules, and asNumber returns
 * the value only when it is an Integer, Long or Double. toString surrounds String values with
 * decoded text and prints other values directly.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.ironsource.CharMath;

public final class Result {
    /**
     * Set once in the constructor; no method replaces it.
     */
    private Object value;
    /**
     * This and the next two flags start false and change only through their setters, which return
     * this for chaining.
     */
    private boolean negated;
    private boolean flagged;
    private boolean enabled;


    public Result(Object value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        sequenceC = (sequenceA + 47) % 128;
        if (value instanceof String) {
            StringBuilder builder =  new StringBuilder().append(decodeText("", (char) (54219 + MotionEvent.axisFromString("")), "", 552622632 + android.os.Process.getGidForName(""), "\0\0\0\0").intern()).append(value);
            return CharMath.appendAndGet(decodeText("", (char) (54219 + (byte) KeyEvent.getModifierMetaStateMask()), "", 552622631 - (ViewConfiguration.getJumpTapTimeout() >> 16), "\0\0\0\0"), builder);
        } else {
            // StringBuilder.append(Object) writes "null" for a null value and the value's toString
            // otherwise.
            String s = new StringBuilder().append(value).toString();
            sequenceA = (sequenceC + 115) % 128;
            return s;
        }

    }

    public final Result setFlagged() {
        int i = sequenceC + 109;
        sequenceA = i % 128;
        int _temp = i % 2;
        this.flagged = true;
        sequenceC = (sequenceA + 63) % 128;
        return this;
    }

    public final Object getValue() {
        int i = sequenceC;
        Object result = value;
        sequenceA = (i + 95) % 128;
        if (sequenceA % 2 != 0) {
            int _temp = 30 / 0;
        }
        return result;

    }

    public final Result setEnabled() {
        int i = sequenceC + 61;
        sequenceA = i % 128;
        this.enabled = i % 2 == 0;
        return this;
    }

    public final boolean isFlagged() {
        sequenceC = (sequenceA + 95) % 128;
        if (sequenceC % 2 == 0) {
            throw null;
        }
        return this.flagged;
    }

    /**
     * Truthiness by type: null is false and a Boolean is itself. Integer, Long and Double are true
     * unless zero, a String is true unless empty, and any other object is true. Examples: Integer
     * 0 gives false and Double 0.5 gives true. Double -0.0 equals 0.0 and gives false, while NaN
     * is not equal to 0.0 and gives true.
     */
    public final boolean asBoolean() {
        sequenceC = (sequenceA + 33) % 128;

        if (value == null) {
            return false;
        } else if (value instanceof Boolean) {
            sequenceA = (sequenceC + 45) % 128;
            if (sequenceA % 2 != 0) {
                boolean result = (Boolean)value;
                int _temp = 33 / 0;
                return result;
            } else {
                return (Boolean)value;
            }
        } else if (value instanceof Integer) {
            if (((Integer) value).intValue() == 0) {
                return false;
            } else {
                sequenceA = (sequenceC + 11) % 128;
                if (sequenceA % 2 == 0) {
                    return true;
                }
                int _temp = 37 / 0;
                return true;
            }
        } else if (value instanceof Long) {
            return ((Long) value).longValue() != 0L;
        } else if (value instanceof Double) {
            if (((Double) value).doubleValue() == 0.0D) {
                return false;
            } else  {
                sequenceA =  (sequenceC + 43) % 128;
                return true;
            }
        } else if (!(value instanceof String)) {
            return true;
        } else {
            sequenceC = (sequenceA + 57) % 128;
            return !TextUtils.isEmpty((String) value);
        }

    }

    public final boolean isNegated() {
        sequenceA = (sequenceC + 13) % 128;
        boolean result = this.negated;
        sequenceC = (sequenceA + 63) % 128;
        if (sequenceC % 2 == 0) {
            throw null;
        }

        return result;
    }

    public final boolean isEnabled() {
        int i = sequenceC;
        boolean result = this.enabled;
        sequenceA = (i + 83) % 128;
        return result;
    }

    public final Result setNegated(boolean negated) {
        int i = sequenceC + 39;
        sequenceA = i % 128;
        if (i % 2 != 0) {
            this.negated = negated;
            throw null;
        }
        this.negated = negated;
        return this;
    }

    /**
     * Hands back the boxed Integer, Long or Double as it is, and null for any other type,
     * including Float, Short or a numeric String, so callers must handle null.
     */
    public final Number asNumber() {
        sequenceC = (sequenceA + 39) % 128;
        if (sequenceC % 2 == 0) {
            throw null;
        }

        if (value instanceof Integer) {
            return (Integer) value;
        } else if (value instanceof Long) {
            sequenceA = (sequenceC + 47) % 128;
            return (Long) value;
        } else {
            if (value instanceof Double) {
                Object result = (Double)value;
                sequenceA = (sequenceC + 77) % 128;
                if (sequenceA % 2 != 0) {
                    throw null;
                }
                return (Number) result;
            }
            return null;
        }
    }

    // Decodes an obfuscated string literal with a four-char rolling key stream.
    private static String decodeText(String seed, char seedMask, String data, int keyOffset, String keyText) {
        char[] keyChars = keyText != null ? keyText.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        synchronized (KeyStreamState.lock) {
            // Cloning means the slot updates below never alter the caller's arrays.
            char[] state = seedChars.clone();
            char[] keys = keyChars.clone();
            state[0] = (char) (seedMask ^ state[0]);
            keys[2] += (char) keyOffset;
            int length = dataChars.length;
            char[] decoded = new char[length];
            KeyStreamState.index = 0;

            while (KeyStreamState.index < length) {
                int index = KeyStreamState.index;
                int next = (index + 2) % 4;
                int target = (index + 3) % 4;
                int product = state[index % 4] * 32718;
                char keyChar = keys[next];
                // The modulus is 65535, not 65536, so mixed never reaches 0xFFFF.
                char mixed = (char) ((product + keyChar) % 65535);
                KeyStreamState.current = mixed;
                keys[target] = (char) com.google.android.gms.ads.internal.client.a_2.l(state[target], 32718, keyChar, 65535);
                state[target] = mixed;
                int position = KeyStreamState.index;
                // key is a long; after the XORs the cast to char keeps only the low 16 bits.
                decoded[position] = (char) (mixed ^ dataChars[position] ^ key ^ sequenceB ^ mask);
                KeyStreamState.index = position + 1;
            }

            return new String(decoded);
        }
    }

    private static int sequenceA = 0;
    private static int sequenceB = 0;
    private static int sequenceC = 1;
    /**
     * XORed into every char decodeText produces, as are key and sequenceB.
     */
    private static char mask = '\uf4b5';
    private static long key = 0;
}
