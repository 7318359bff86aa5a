/*
 * Wraps a MediaPlayer info listener so that each onInfo event goes first to an InfoCallback, whose
 * boolean is ignored, and then to the wrapped listener, whose boolean becomes the result. A
 * Throwable from the callback is caught and passed to ErrorReporter.report with two strings built
 * by decodeString from the charKeys table. With no wrapped listener, onInfo returns false.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.PointF;
import android.media.MediaPlayer;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;

public final class InfoListenerWrapper extends BaseListenerWrapper<MediaPlayer.OnInfoListener> implements MediaPlayer.OnInfoListener {
    private static int callCounter = 0;
    private static int sequence = 1;

    @Override
    public final boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // The counters stay in 0..127 through the mod 128 steps.
        int next = callCounter + 3;
        sequence = next % 128;
        int parity = next % 2;
        try {
            if (parity == 0) {
                this.callback.onInfo2(this, mediaPlayer, what, extra);
                throw null;
            }
            this.callback.onInfo2(this, mediaPlayer, what, extra);
        } catch (Throwable th) {
            char key = (char) View.MeasureSpec.getSize(0);
            float length = PointF.length(0.0F, 0.0F);
            // Each ternary folds a platform value to its sign and each shift keeps only the upper
            // 16 bits, so the length and table offset are constants adjusted by those values; a
            // failure here is not caught, since it runs inside the catch.
            String tag = decodeString(key, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 23,
                    ViewConfiguration.getTapTimeout() >> 16).intern();
            float complexToFloat = TypedValue.complexToFloat(0);
            ErrorReporter.report(tag,
                    decodeString((char) (34848 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)),
                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 27,
                    (ViewConfiguration.getJumpTapTimeout() >> 16) + 23).intern(), th, false);
        }
        // Exceptions from the wrapped listener are not caught here, so they reach whoever called
        // onInfo.
        if (getListener() != null) {
            callCounter = (sequence + 41) % 128;
            boolean z = getListener().onInfo(mediaPlayer, what, extra);
            callCounter = (sequence + 49) % 128;
            return z;
        }
        return false;
    }

    public InfoListenerWrapper(MediaPlayer.OnInfoListener onInfoListener, InfoCallback infoCallback) {
        super(onInfoListener);
        this.callback = infoCallback;
    }

    private InfoCallback callback;

    private static char[] charKeys = {};
    private static long longKey = -380140740474299179L;

    // Xors each table entry with its index times the long key and the given char.
    private static String decodeString(char c, int length, int offset) {
        // The lock serializes use of the shared static CharCipher.index across threads.
        synchronized (CharCipher.lock) {
            char[] result = new char[length];
            CharCipher.index = 0;
            while (CharCipher.index < length){
                // offset plus length must not exceed the table size. The char cast keeps the low
                // 16 bits of the long result, and because xor undoes itself, xoring an output char
                // again with the same index term and c gives back the table entry.
                result[CharCipher.index] = (char) (int) (charKeys[offset + CharCipher.index] ^ (CharCipher.index * longKey) ^ c);
                ++CharCipher.index;
            }
            return new String(result);
        }
    }

    public interface InfoCallback {
        boolean onInfo2(InfoListenerWrapper wrapper, MediaPlayer mp, int what, int extra);
    }
}
