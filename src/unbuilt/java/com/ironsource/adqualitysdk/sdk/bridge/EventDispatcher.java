/*
 * Takes network requests along with a callback and passes each one to CryptoUtil.execute3, wrapped
 * in a DispatchJob that also carries this dispatcher. deliver is the entry point for JSON: a null
 * or empty string is rejected with a warning log, and anything else is paired with the JSON in a
 * JsonRequestProvider. After shutdown unregisters the ConnectivityReceiver and sets the stopped
 * flag, later dispatches only write a log line. Log texts come from decodeStringA, a 16-round
 * block decoder that holds CipherState.lock while it runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import org.json.JSONObject;

public final class EventDispatcher {
    private static int stepIndex;
    private static int stepValue = 1;
    private static int[] cipherKey = {};
    /**
     * Built from the application context instead of the context passed in, and exposed through
     * getHandler and handlerOf.
     */
    private final ConnectivityReceiver handler;
    /**
     * Set once by shutdown and never cleared; the private dispatch checks it before queuing any
     * work.
     */
    private boolean stopped = false;

    public EventDispatcher(final Context context) {
        handler = new ConnectivityReceiver(context.getApplicationContext());
    }

    /**
     * Static route into the private instance dispatch, so requests arriving here go through the
     * same stopped check.
     */
    public static void dispatch(EventDispatcher _this, NetworkCallback networkCallback, ResultProvider resultProvider) {
        int next = stepIndex + 113;
        stepValue = next % 128;
        int branch = next % 2;
        _this.dispatch(networkCallback, resultProvider);
        if (branch == 0) {
            throw null;
        }
    }

    public static ConnectivityReceiver handlerOf(EventDispatcher dispatcher) {
        int next = stepValue = (stepIndex + 109) % 128;
        ConnectivityReceiver receiver = dispatcher.handler;
        int temp = next + 33;
        stepIndex = temp % 128;
        if (temp % 2 != 0) {
            throw null;
        }
        return receiver;
    }

    public final ConnectivityReceiver getHandler() {
        int i = stepValue = (stepIndex + 17) % 128;
        stepIndex = (i + 39) % 128;
        return handler;
    }

    /**
     * The receiver is unregistered first, and the flag is then set, so every later dispatch
     * returns without queuing a job.
     */
    public final void shutdown() {
        stepValue = (stepIndex + 57) % 128;
        handler.unregister();
        stopped = true;
        stepIndex = (stepValue + 45) % 128;
    }

    private void dispatch(NetworkCallback networkCallback, ResultProvider resultProvider) {
        // A stopped dispatcher drops the request without calling the callback and only writes an
        // informational log.
        if (stopped) {
            stepIndex = (stepValue + 97) % 128;
            Logger2.info(decodeStringA(new int[]{}, 14 - KeyEvent.normalizeMetaState(0)).intern(), decodeStringA
                    (new int[]{}, (ViewConfiguration.getKeyRepeatDelay() >> 16) + 63).intern());
            stepIndex = (stepValue + 77) % 128;
            return;
        }
        CryptoUtil.execute3(new DispatchJob(this, networkCallback, resultProvider));
    }

    @TargetApi(3)
    public final void deliver(String str, JSONObject jSONObject, NetworkCallback networkCallback) {
        stepIndex = (stepValue + 33) % 128;
        if (TextUtils.isEmpty(str)) {
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            Logger2.warn(decodeStringA(new int[]{}, 14 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)).intern(),
                         decodeStringA(new int[]{}, 76 - TextUtils.indexOf("", '0', 0, 0)).intern());
            int i = stepValue + 121;
            stepIndex = i % 128;
            if (i % 2 != 0) {
                int fail = 71 / 0;
            }
            return;
        }
        dispatch(networkCallback, new JsonRequestProvider(jSONObject, str));
    }

    // Decodes an obfuscated string constant with a 16-round block cipher
    private static String decodeStringA(int[] encoded, int length) {
        // CipherState keeps its halves and index in shared static fields, so the whole decode
        // holds the lock to keep concurrent calls from overwriting them.
        synchronized (CipherState.lock) {
            char[] block = new char[4];
            // Each int yields two chars, so the buffer is twice the input length; encoded must
            // hold an even number of ints because each block reads two.
            char[] result = new char[encoded.length << 1];
            // The clone gives this call its own key table, which needs at least 18 entries: 16
            // round keys plus two final keys.
            int[] key = (int[]) cipherKey.clone();
            CipherState.index = 0;
            while (CipherState.index < encoded.length) {
                int index = CipherState.index;
                block[0] = (char) (encoded[index] >> 16);
                block[1] = (char) encoded[index];
                block[2] = (char) (encoded[index + 1] >> 16);
                block[3] = (char) encoded[index + 1];
                CipherState.left = (block[0] << 16) + block[1];
                CipherState.right = (block[2] << 16) + block[3];
                CipherState.setKey(key);
                // Each round XORs the left half with that round's key, passes it through
                // CipherState.round, XORs the result into the right half, and then swaps the
                // halves.
                for (int step = 0; step < 16; step++) {
                    int mixed = CipherState.round(CipherState.left ^= key[step]) ^ CipherState.right;
                    int previous = CipherState.left;
                    CipherState.left = mixed;
                    CipherState.right = previous;
                }
                // The swap from the last round is undone before key[16] and key[17] are applied.
                int swapped = CipherState.left;
                CipherState.left = CipherState.right;
                CipherState.right = swapped;
                CipherState.right ^= key[16];
                CipherState.left ^= key[17];
                block[0] = (char) (CipherState.left >>> 16);
                block[1] = (char) CipherState.left;
                block[2] = (char) (CipherState.right >>> 16);
                block[3] = (char) CipherState.right;
                CipherState.setKey(key);
                int position = CipherState.index;
                result[position << 1] = block[0];
                result[(position << 1) + 1] = block[1];
                result[(position << 1) + 2] = block[2];
                result[(position << 1) + 3] = block[3];
                CipherState.index = position + 2;
            }
            // Only the first length chars are kept, which trims any padding in the final block.
            return new String(result, 0, length);
        }
    }

    /**
     * Supplies the HttpResponse for a dispatched request; deliver passes a JsonRequestProvider as
     * one such supplier.
     */
    public interface ResultProvider {
        HttpResponse provide();
    }
}
