/*
 * Base class for the nodes of an expression tree that runs against an Environment2 and a Context2.
 * Each subclass supplies evaluate, and callers use resolve, which keeps evaluating while a
 * result's value is itself an Expression, so one node can hand back another node to run. Each node
 * keeps an optional Frame: getOffset reads a line number from it, and describe appends it to error
 * text. The static join helper renders an argument array as one string, wrapping String elements
 * in decoded pieces and placing a decoded separator between elements.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

public abstract class Expression {
    // Control-flow counters mixed into every method.
    private static int flowCounter = 1;
    private static int flowState;
    private static char[] table = {};
    private static long key = 3914914099559204057L;
    /**
     * Location of this node. It may be null, and then getOffset returns -1 and describe returns an
     * empty string.
     */
    private Frame context;

    public Expression(Frame frame) {
        this.context = frame;
    }

    // Decodes an obfuscated string out of the character table.
    private static String decode(char mask, int length, int offset) {
        // The lock is held for the whole loop because EncodeState.index is a static cursor. Two
        // decodes running at once without the lock would move each other's position.
        synchronized (EncodeState.lock) {
            char[] chars = new char[length];
            EncodeState.index = 0;
            while (true) {
                int i = EncodeState.index;
                if (i >= length) {
                    return new String(chars);
                }
                // Each output char is the table char at offset + i, XORed with i * key and with
                // mask. The product is a long, so the mix is done in 64 bits and then cut down to
                // 16 bits by the char cast.
                chars[i] = (char) (int) (table[offset + i] ^ i * key ^ mask);
                i++;
                EncodeState.index = i;
            }
        }
    }

    // Evaluates until the result is no longer an expression itself.
    public final Result resolve(Environment2 environment2, Context2 context2) {
        Expression expression = this;
        Result evaluate;
        while (true) {
            evaluate = expression.evaluate(environment2, context2);
            // A null result stops the loop just as a non-Expression value does, so resolve can
            // return null. A chain of nodes that keeps returning Expressions never ends.
            if (evaluate == null || !(evaluate.getValue() instanceof Expression)) {
                break;
            }
            flowCounter = (flowState + 23) % 128;
            // The returned node is evaluated next with the same environment and context, so nested
            // wrappers unwind one level per pass.
            expression = (Expression) evaluate.getValue();
            flowCounter = (flowState + 45) % 128;
        }
        int i = flowCounter + 67;
        flowState = i % 128;
        if (i % 2 != 0) {
            int trap = 67 / 0;
        }
        return evaluate;
    }

    public abstract Result evaluate(Environment2 environment2, Context2 context2);

    public final int getOffset() {
        int i = flowCounter;
        flowState = (i + 47) % 128;
        Frame frame = this.context;
        if (frame != null) {
            i += 83;
            flowState = i % 128;
            int line = frame.getLine();
            int next = flowCounter + 5;
            flowState = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return line;
        }
        return -1;
    }

    /**
     * An empty array yields an empty string, and a null array fails at objArr.length. Null
     * elements are written as "null" by StringBuilder.append.
     */
    public static String join(Object[] objArr) {
        StringBuilder stringBuilder = new StringBuilder();
        int length = objArr.length;
        flowCounter = (flowState + 35) % 128;
        boolean z = true;
        int i = 0;
        while (i < length) {
            Object obj = objArr[i];
            // z is true only for the first element, so the decoded separator goes between elements
            // and never before the first or after the last.
            if (!z) {
                int next = flowCounter + 1;
                flowState = next % 128;
                char c;
                int count;
                int offset;
                if (next % 2 != 0) {
                    c = (char) (64278 >> View.MeasureSpec.getSize(0));
                    count = 3 - (ViewConfiguration.getTapTimeout() >> 73);
                    offset = View.MeasureSpec.getSize(1);
                } else {
                    c = (char) (64278 - View.MeasureSpec.getSize(0));
                    count = 2 - (ViewConfiguration.getTapTimeout() >> 16);
                    offset = View.MeasureSpec.getSize(0);
                }
                stringBuilder.append(decode(c, count, offset).intern());
            }
            if (obj instanceof String) {
                char c = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                stringBuilder.append(decode(c, elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1,
                        2 - View.MeasureSpec.getMode(0)).intern());
                stringBuilder.append(obj);
                stringBuilder.append(decode((char) (ViewConfiguration.getLongPressTimeout() >> 16),
                        1 - (ViewConfiguration.getKeyRepeatDelay() >> 16), Gravity.getAbsoluteGravity(0, 0) + 2)
                        .intern());
            } else {
                stringBuilder.append(obj);
            }
            i++;
            flowCounter = (flowState + 57) % 128;
            z = false;
        }
        return stringBuilder.toString();
    }

    /**
     * Subclasses append this to their error-log messages. It is empty without a frame; otherwise
     * it is a decoded prefix followed by the frame's own string form.
     */
    public final String describe() {
        int i = flowCounter + 109;
        int next = i % 128;
        flowState = next;
        if (i % 2 != 0) {
            Frame frame = this.context;
            int trap = 17 / 0;
            if (frame == null) {
                next += 83;
                flowCounter = next % 128;
                return "";
            }
        } else if (this.context == null) {
            next += 83;
            flowCounter = next % 128;
            return "";
        }
        return new StringBuilder()
                .append(decode((char) (26274 - KeyEvent.keyCodeFromString("")), 11 - TextUtils.getCapsMode("", 0, 0),
                View.MeasureSpec.getSize(0) + 3).intern()).append(this.context).toString();
    }
}
