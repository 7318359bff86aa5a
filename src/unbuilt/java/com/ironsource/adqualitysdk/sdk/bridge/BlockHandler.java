/*
 * Runs an ordered array of Handler2 children one after another against a single new Environment2
 * built from the caller's environment, and returns the first Result that is negated, enabled or
 * flagged. If no child stops early, the last child's Result is returned. toString wraps each
 * child's text in decoded fragments and joins the whole with a decoded prefix through
 * CharMath.combine. The static counters flowState and flowSeed are rewritten on most calls, and
 * some methods throw depending on their parity. decode works through the shared static
 * ShiftDecoderState fields while holding its lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.CharMath;

import java.util.List;

public final class BlockHandler extends Handler2 {
    // Counters driving the obfuscated control flow.
    private static int flowState;
    private static int charOffset = 186;
    private static int flowSeed = 1;
    /**
     * Children in evaluation order; evaluate walks them front to back, so reordering the list
     * changes which Result wins.
     */
    private Handler2[] handlers;

    public BlockHandler(List<Handler2> list) {
        this.handlers = new Handler2[list.size()];
        // toArray fills the pre-sized array in list order; a null list throws before this line, at
        // list.size().
        list.toArray(this.handlers);
    }

    // Decodes an obfuscated string literal.
    private static String decode(int i, int i2, String str, int i3, boolean z) {
        char[] cArr;
        // index and current are static and shared with other callers, so the whole decode runs
        // under the lock.
        synchronized (ShiftDecoderState.lock) {
            if (str != null) {
                cArr = str.toCharArray();
            } else {
                cArr = null;
            }
            char[] cArr2 = new char[i2];
            ShiftDecoderState.index = 0;
            while (true) {
                int i4 = ShiftDecoderState.index;
                if (i4 >= i2) {
                    break;
                }
                ShiftDecoderState.current = cArr[i4];
                cArr2[ShiftDecoderState.index] = (char) (ShiftDecoderState.current + i);
                int i5 = ShiftDecoderState.index;
                cArr2[i5] = (char) (cArr2[i5] - charOffset);
                ShiftDecoderState.index++;
            }
            if (i3 > 0) {
                ShiftDecoderState.rotation = i3;
                char[] cArr3 = new char[i2];
                System.arraycopy(cArr2, 0, cArr3, 0, i2);
                // These two copies together rotate left: the first i3 chars move to the tail and
                // the rest move to the front. An i3 larger than i2 gives a negative copy length
                // and throws.
                System.arraycopy(cArr3, 0, cArr2, i2 - ShiftDecoderState.rotation, ShiftDecoderState.rotation);
                System.arraycopy(cArr3, ShiftDecoderState.rotation, cArr2, 0, i2 - ShiftDecoderState.rotation);
            }
            if (z) {
                char[] cArr4 = new char[i2];
                ShiftDecoderState.index = 0;
                while (ShiftDecoderState.index < i2) {
                    cArr4[ShiftDecoderState.index] = cArr2[(i2 - ShiftDecoderState.index) - 1];
                    ShiftDecoderState.index++;
                }
                cArr2 = cArr4;
            }
            return new String(cArr2);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        int i;
        if (this != obj) {
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            BlockHandler other = (BlockHandler) obj;
            Handler2[] handler2Arr = this.handlers;
            if (handler2Arr != null) {
                // Arrays inherit Object.equals, so this is true only when both objects hold the
                // same array instance, not merely arrays with equal contents.
                return handler2Arr.equals(other.handlers);
            }
            if (other.handlers != null) {
                return false;
            }
            // Reached when both arrays are null or obj is this; both cases return true after the
            // counter update.
            i = flowState + 95;
        } else {
            i = flowState + 85;
        }
        flowSeed = i % 128;
        return true;
    }

    @Override
    public final int hashCode() {
        int i = flowSeed + 59;
        flowState = i % 128;
        // throw null raises a NullPointerException whenever the counter sum is odd.
        if (i % 2 != 0) {
            throw null;
        }
        Handler2[] handler2Arr = this.handlers;
        if (handler2Arr != null) {
            // An array's hashCode is its identity hash, which matches the identity-based equals
            // above.
            int hash = handler2Arr.hashCode();
            int i2 = flowState + 19;
            flowSeed = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
            return hash;
        }
        return 0;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(decode(252 - View.resolveSize(0, 0), TextUtils.indexOf("", "") + 2, "",
                (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 2, true).intern());
        for (Handler2 handler2 : this.handlers) {
            flowState = (flowSeed + 99) % 128;
            int offset = 218 - Color.red(0);
            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
            float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
            // The sign of each platform value is mapped to -1, 0 or 1 and added to a base to form
            // the length and rotation passed to decode.
            sb.append(decode(offset, (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 4,
                    "\0\0\0\0", (complexToFraction > 0.0f ? 1 : complexToFraction == 0.0f ? 0 : -1) + 4, false).intern());
            sb.append(handler2.toString());
            sb.append(decode(TextUtils.getOffsetAfter("", 0) + 196, -TextUtils.lastIndexOf("", '0', 0), "",
                    ExpandableListView.getPackedPositionType(0L) + 1, true).intern());
            flowSeed = (flowState + 83) % 128;
        }
        float minVolume = AudioTrack.getMinVolume();
        int offset = (minVolume > 0.0f ? 1 : minVolume == 0.0f ? 0 : -1) + 311;
        int length = 1 - (ViewConfiguration.getTouchSlop() >> 8);
        long uptimeMillis = SystemClock.uptimeMillis();
        // The decoded prefix and the accumulated builder are joined by CharMath.combine to form
        // the returned text.
        return CharMath.combine(decode(offset, length, "", uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1, true), sb);
    }

    @Override
    public final Result evaluate(Environment2 environment2, Context2 context2) {
        // Returned unchanged when there are no handlers.
        Result result = new Result(null);
        // One nested environment per evaluate call is shared by all children in that call.
        Environment2 environment22 = new Environment2(environment2);
        for (Handler2 handler2 : this.handlers) {
            result = handler2.evaluate(environment22, context2);
            // A negated Result stops the loop and is returned as is.
            if (result.isNegated()) {
                break;
            }
            int i = flowState + 7;
            flowSeed = i % 128;
            // When the counter sum is even, isEnabled is called and then a NullPointerException is
            // thrown.
            if (i % 2 == 0) {
                result.isEnabled();
                throw null;
            }
            // Only a Result that is neither enabled nor flagged lets the loop go on to the next
            // child.
            if (!result.isEnabled()) {
                int i2 = flowSeed + 47;
                flowState = i2 % 128;
                if (i2 % 2 != 0) {
                    result.isFlagged();
                    throw null;
                }
                if (!result.isFlagged()) {
                    continue;
                }
            }
            return result;
        }
        return result;
    }
}
