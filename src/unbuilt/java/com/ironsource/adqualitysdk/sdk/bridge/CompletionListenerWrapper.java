/*
 * Wraps a MediaPlayer completion listener so that each completion event goes first to a
 * CompletionCallback and then to the wrapped listener. A Throwable from the callback is caught and
 * passed to ErrorReporter.report with two strings built by decodeString, so the wrapped listener
 * still runs afterwards. A Throwable from the wrapped listener is not caught. The static counters
 * stay in 0..127 through the mod 128 steps and feed only each other.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.MediaPlayer;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class CompletionListenerWrapper extends BaseListenerWrapper<MediaPlayer.OnCompletionListener> implements MediaPlayer.OnCompletionListener {
    private static int offset = 33;
    private static int lastState = 0;
    private static int stateIndex = 1;

    @Override
    public final void onCompletion(MediaPlayer mp) {
        stateIndex = 15 + lastState;
        stateIndex %= 128;
        try {
            // A null callback fails here with a NullPointerException, which the catch below
            // reports like any other callback failure.
            callback.onCompletion2(this, mp);
        } catch (Throwable ex) {
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            float scrollFriction = ViewConfiguration.getScrollFriction();
            // Each nested ternary folds a platform value to its sign (-1, 0 or 1), so each
            // argument is a constant adjusted by those values; anything thrown while building the
            // report escapes onCompletion because it runs outside the try.
            String errorDescription = decodeString((globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 135,
                    30 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                    "", 20 - (ViewConfiguration.getDoubleTapTimeout() >> 16), false);
            errorDescription = errorDescription.intern();
            float length = PointF.length(0.0F, 0.0F);
            String errorMessage = decodeString(130 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), 33 - Color.blue(0), "",
                    2 + ExpandableListView.getPackedPositionType(0L), true);
            ErrorReporter.report(errorDescription, errorMessage.intern(), ex, false);
        }
        // When getListener() returns null only the callback runs, and the counter update happens
        // only after a forwarded call.
        if (getListener() != null) {
            getListener().onCompletion(mp);
            lastState = 29 + stateIndex;
            lastState %= 128;
        }
    }

    public CompletionListenerWrapper(MediaPlayer.OnCompletionListener listener, CompletionCallback callback) {
        super(listener);
        this.callback = callback;
    }

    private CompletionCallback callback;

    // Shifts each key char, then optionally rotates and reverses the result.
    private static String decodeString(int base, int length, String keys, int keyLength, boolean bool) {
        // keys must hold at least length chars; a null keys gives a null array and fails on the
        // first read whenever length is positive.
        char[] keyArray = keys == null ? null : keys.toCharArray();
        // The lock guards the static index, current and shift fields of CharDecodeState, which
        // every call reuses.
        synchronized (CharDecodeState.lock) {
            char[] result = new char[length];
            CharDecodeState.index = 0;
            while (CharDecodeState.index < length) {
                CharDecodeState.current = keyArray[CharDecodeState.index];
                // Each output char is the key char plus base minus offset, wrapping within 16
                // bits; for example key char 100 with base 5 and offset 33 gives 72.
                result[CharDecodeState.index] = (char) (CharDecodeState.current + base);
                result[CharDecodeState.index] -= (char) offset;
                ++CharDecodeState.index;
            }
            // Rotates left by keyLength: with length 5 and keyLength 2, abcde becomes cdeab; a
            // keyLength above length makes arraycopy throw IndexOutOfBoundsException.
            if (keyLength > 0) {
                CharDecodeState.shift = keyLength;
                char[] temp = new char[length];
                // The copy is needed because the two arraycopy calls below overwrite result while
                // still reading chars in their old order.
                System.arraycopy(result, 0, temp, 0, length);
                System.arraycopy(temp, 0, result, length - CharDecodeState.shift, CharDecodeState.shift);
                System.arraycopy(temp, CharDecodeState.shift, result, 0, length - CharDecodeState.shift);
            }
            if (bool) {
                char[] temp = new char[length];
                CharDecodeState.index = 0;
                while (CharDecodeState.index < length) {
                    // Output position i takes the char at length-1-i, so the whole array is
                    // reversed.
                    temp[CharDecodeState.index] = (char) result[length - CharDecodeState.index - 1];
                    ++CharDecodeState.index;
                }
                result = temp;
            }
            return new String(result);
        }
    }

    public interface CompletionCallback {
        void onCompletion2(CompletionListenerWrapper wrapper, MediaPlayer mp);
    }
}
