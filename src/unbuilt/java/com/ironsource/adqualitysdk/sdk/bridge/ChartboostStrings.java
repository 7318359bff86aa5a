/*
 * Supplies Chartboost's name, SDK class, config and tag, producing both strings with
 * decodeShifted. getName and getTag pick one of two argument sets by the parity of a counter step,
 * and compute the shift, length and rotation from Android framework calls. getConfig wraps a
 * freshly decoded name in a ClassProvider. decodeShifted shifts each char, rotates left and may
 * reverse, holding CharDecodeState.lock because its index is shared static state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

import com.chartboost.sdk.Chartboost;

public final class ChartboostStrings extends BaseAdapter {
    /**
     * Subtracted from every char after the shift is added, so the net change per char is shift -
     * 24; decodeShifted names this field through the class because its own offset parameter has
     * the same name.
     */
    private static int offset = 24;
    // Counters that drive the branch selection of each call
    private static int flowCounter = 1;
    private static int flowState;

    @Override
    public final String getName() {
        int step = flowState + 81;
        flowCounter = step % 128;
        int shift;
        int length;
        int rotate;
        if (step % 2 == 0) {
            float fraction = TypedValue.complexToFraction(1, 1.0F, 1.0F);
            shift = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) * 23382;
            length = 74 << (android.os.Process.myTid() >> 65);
            rotate = 2 >>> ViewConfiguration.getLongPressTimeout() * 107;
        } else {
            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            // complexToFraction(0, ...) is 0, so this branch shifts by 132, a net change of 108
            // per char after the field offset is subtracted.
            shift = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 132;
            length = 10 - (android.os.Process.myTid() >> 22);
            rotate = 3 - (ViewConfiguration.getLongPressTimeout() >> 16);
        }
        String name = decodeShifted(shift, length, "", rotate, false).intern();
        int nextStep = flowState + 115;
        flowCounter = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
        return name;
    }

    @Override
    public final Class getSdkClass() {
        int state = flowState;
        flowCounter = (state + 31) % 128;
        Class<Chartboost> sdkClass = Chartboost.class;
        flowCounter = (state + 77) % 128;
        return sdkClass;
    }

    @Override
    public final AdapterBase getConfig() {
        ClassProvider config = new ClassProvider(getName());
        int step = flowCounter + 65;
        flowState = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return config;
    }

    @Override
    public final String getTag() {
        int step = flowState + 117;
        flowCounter = step % 128;
        int parity = step % 2;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // In the odd branch MeasureSpec.getMode(0) is 0, so the length is 29, and Color.rgb(0, 0,
        // 0) is -16777216, so the rotation is also 29; a rotation equal to the length leaves the
        // order unchanged.
        String tag = (parity == 0
                ? decodeShifted(45 << (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                View.MeasureSpec.getMode(1) + 63,
                "",
                16777245 >> Color.rgb(0, 0, 1), false)
                : decodeShifted((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 123,
                View.MeasureSpec.getMode(0) + 29,
                "",
                Color.rgb(0, 0, 0) + 16777245, false)).intern();
        int nextStep = flowCounter + 41;
        flowState = nextStep % 128;
        if (nextStep % 2 != 0) {
            throw null;
        }
        return tag;
    }

    // Shifts each char, then optionally rotates and reverses the result
    private static String decodeShifted(int importantInh, int offset, String classes, int delta, boolean reverse) {
        char[] encoded = classes != null ? classes.toCharArray() : null;

        synchronized (CharDecodeState.lock) {

            // The length argument sets the output size, so the input must hold at least that many
            // chars.
            char[] decodedChars = new char[offset];

            CharDecodeState.index = 0 * offset;
            while (CharDecodeState.index < offset) {
                CharDecodeState.value = encoded[CharDecodeState.index];
                decodedChars[CharDecodeState.index] = (char)(CharDecodeState.value + importantInh);
                decodedChars[CharDecodeState.index] -= ChartboostStrings.offset;
                CharDecodeState.index += 1;
            }

            // Moves the first delta chars to the end and needs delta no greater than the length;
            // for example, "abcde" with delta 2 becomes "cdeab".
            if (delta > 0) {
                CharDecodeState.shift = delta;
                char[] shifted = new char[offset];
                System.arraycopy(decodedChars, 0, shifted, 0, offset);
                System.arraycopy(shifted, 0, decodedChars, offset - CharDecodeState.shift, CharDecodeState.shift);
                System.arraycopy(shifted, CharDecodeState.shift, decodedChars, 0, offset - CharDecodeState.shift);
            }

            // Every call in this class passes false, so this step is skipped here.
            if (reverse) {
                char[] reversedChars = new char[offset];
                CharDecodeState.index = 0 * offset;
                while (CharDecodeState.index < offset) {
                    reversedChars[CharDecodeState.index] = decodedChars[offset - CharDecodeState.index - 1];
                    CharDecodeState.index += 1;
                }
                decodedChars = reversedChars;
            }

            return new String(decodedChars);
        }
    }
}
