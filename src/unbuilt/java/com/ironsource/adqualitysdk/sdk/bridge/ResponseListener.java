/*
 * Handles the outcome of a network request made for a RequestSession. A 2xx reply is logged and
 * its JSON body is handled in two ways. A copy, with one key removed, goes into the session's
 * store as a string. The body itself gets two timestamps and the response headers before being
 * handed to the session. Errors are logged, and unless the status is 403 a retry is scheduled
 * while attempts remain. After a 2xx reply, whether it succeeds or fails while being handled, the
 * session is completed and the next dispatch scheduled. String keys and log tags come from two
 * static decoders that share lock-guarded state objects.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import org.json.JSONObject;

final class ResponseListener implements NetworkCallback {
    private static int roundCounter = 1;
    private static int stepCounter;
    /**
     * These four statics are key material for decodeStream and decodeBlocks only. The JSON logic
     * never touches them.
     */
    private static char streamMask = '\ueabc';
    private static int streamSalt;
    private static long streamKey;
    private static int[] blockKeys = {};

    final RequestSession session;
    final Context context;
    final DeviceInfo deviceInfo;

    public ResponseListener(RequestSession session, Context context, DeviceInfo deviceInfo) {
        this.session = session;
        this.context = context;
        this.deviceInfo = deviceInfo;
    }

    /**
     * The session lock makes the pending check and the scheduling one step with respect to other
     * code that locks the same session. Nothing is scheduled when no request is pending.
     */
    private void scheduleNext(int delay) {
        synchronized (session) {
            if (RequestSession.getPending(session) != null) {
                TaskExecutor.schedule(new ResponseDispatcher(this), delay);
            }
        }
    }

    @Override
    public final void onError(HttpResponse response, String message) {
        int counter = roundCounter;
        stepCounter = (counter + 125) % 128;
        // A null response leaves the status at -1, so it is logged as -1 and, not being 403, can
        // still lead to a retry.
        int status = -1;
        if (response != null) {
            counter += 59;
            stepCounter = counter % 128;
            if (counter % 2 != 0) {
                response.getStatus().getCode();
                throw null;
            }
            status = response.getStatus().getCode();
        }
        String label = decodeBlocks(new int[]{}, TextUtils.indexOf("", "", 0, 0) + 34).intern() + status;
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        Logger.loge(decodeStream("",
                (char) (-1 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                "",
                Color.rgb(0, 0, 0) + 16777216, "\0\0\0\0").intern(), label);
        // A 403 ends handling here: no retry is scheduled.
        if (status == 403) {
            return;
        }
        // The retry uses getRetryDelay, not the getNextDelay used after a reply has been handled.
        if (RequestSession.getAttempts(session) < RequestSession.getMaxAttempts(session)) {
            scheduleNext(session.getRetryDelay());
        }
    }

    @Override
    public final void onResponse(HttpResponse response) {
        roundCounter = (stepCounter + 107) % 128;
        try {
            int code = response.getStatus().getCode();
            String message = response.getStatus().getMessage();
            // Any status outside 200..299 goes through onError. That path never calls
            // RequestSession.complete, unlike both outcomes below.
            if (code < 200 || code > 299) {
                onError(response, message);
                return;
            }
            JSONObject body = response.getBody();
            // optBoolean without a default yields false for a missing key, so the registry is
            // flushed only when the body carries a true value.
            if (body.optBoolean(decodeStream("",
                    (char) (34422 - TextUtils.lastIndexOf("", '0', 0)), "",
                    1305823519 - (android.os.Process.getThreadPriority(0) + 20 >> 6), "\0\0\0\0").intern())) {
                stepCounter = (roundCounter + 89) % 128;
                CallbackRegistry.getInstance().flush();
            }
            char tagMask = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            Logger.logBody(decodeStream("", tagMask,
                    "",
                    (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) - 1, "\0\0\0\0")
                    .intern(),
                    decodeStream("", (char) (ImageFormat.getBitsPerPixel(0) + 57208),
                    "",
                    -2070105217 - TextUtils.lastIndexOf("", '0'), "\0\0\0\0").intern(), body);
            // Later edits to config stay off the body: the removed key remains in the body given
            // to setResponse, and the timestamps added below are absent from the stored string.
            JSONObject config = JsonUtils.deepCopy(body);
            // A missing server time field becomes 0.
            session.setServerTime(config.optLong(decodeBlocks(new int[]{}, Color.blue(0) + 4).intern(), 0L));
            config.remove(decodeStream("", (char) (KeyEvent.normalizeMetaState(0) + 41877),
                    "", 1847768125 - TextUtils.getTrimmedLength(""), "\0\0\0\0").intern());
            RequestSession.getStore(session)
                    .put(decodeBlocks(new int[]{}, (android.os.Process.myTid() >> 22) + 13).intern(), config.toString(),
                    null);
            // Wall-clock time and elapsed time are both recorded, so later code can relate the two
            // clocks at the moment of receipt.
            body.put(decodeStream("", (char) (android.os.Process.getGidForName("") + 18689),
                    "", ExpandableListView.getPackedPositionType(0L), "\0\0\0\0").intern(), CryptoUtil.wallClockMillis());
            body.put(decodeStream("", (char) (TextUtils.indexOf("", '0', 0, 0) + 45302),
                    "", MotionEvent.axisFromString("") + 1, "\0\0\0\0").intern(), CryptoUtil.elapsedMillis());
            RequestSession.attachHeaders(body, response.getHeaders());
            session.setResponse(body);
        } catch (Exception ex) {
            String tag = decodeStream("", (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                    "",
                    TextUtils.getOffsetAfter("", 0), "\0\0\0\0").intern();
            int[] blocks = {};
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            ErrorReporter.report(tag,
                    decodeBlocks(blocks, (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 32).intern(),
                    ex, false, true);
            RequestSession.complete(session);
            scheduleNext(session.getNextDelay());
            return;
        }
        stepCounter = (roundCounter + 47) % 128;
        // complete runs before scheduleNext, so the pending check inside scheduleNext sees the
        // session after completion.
        RequestSession.complete(session);
        scheduleNext(session.getNextDelay());
    }

    // Decodes an obfuscated string constant with a four-char rolling state.
    private static String decodeStream(String keyText, char mask, String cipherText, int shift, String stateText) {
        char[] state = stateText != null ? stateText.toCharArray() : null;
        char[] cipher = cipherText != null ? cipherText.toCharArray() : null;
        char[] key = keyText != null ? keyText.toCharArray() : null;
        synchronized (StreamCipherState.lock) {
            // The key and state arrays are cloned, so the working copies can be mutated without
            // changing the arrays built from the arguments.
            char[] keyCopy = key.clone();
            char[] stateCopy = state.clone();
            keyCopy[0] = (char) (mask ^ keyCopy[0]);
            stateCopy[2] += (char) shift;
            int length = cipher.length;
            char[] result = new char[length];
            StreamCipherState.index = 0;
            while (true) {
                int position = StreamCipherState.index;
                if (position >= length) {
                    return new String(result);
                }
                // Four-slot rolling state: step n reads state[(n+2)%4] and key[n%4] and writes
                // slot (n+3)%4. Step 0 reads state[2] and key[0] and writes slot 3.
                int source = (position + 2) % 4;
                int target = (position + 3) % 4;
                int product = keyCopy[position % 4] * 32718;
                char stateChar = stateCopy[source];
                // The key char times 32718 plus the state char, reduced modulo 65535, gives the
                // value used both as the next key char and as the keystream char.
                char value = (char) ((product + stateChar) % 65535);
                StreamCipherState.current = value;
                stateCopy[target] = (char) com.google.android.gms.ads.internal.client.a_2.l(keyCopy[target], 32718, stateChar, 65535);
                keyCopy[target] = value;
                int current = StreamCipherState.index;
                // The output char XORs the keystream value with the cipher char and the low 16
                // bits of streamKey, streamSalt and streamMask.
                result[current] = (char) (int) (value ^ cipher[current] ^ streamKey ^ streamSalt ^ streamMask);
                StreamCipherState.index = current + 1;
            }
        }
    }

    // Decodes an obfuscated string constant stored as 64-bit blocks of a 16-round Feistel cipher.
    private static String decodeBlocks(int[] blocks, int length) {
        // Each pair of ints in blocks is one 64-bit block: the upper and lower 16 bits of each int
        // give four chars. The block is run through 16 Feistel rounds and written back as four
        // chars, and the result is cut to length chars.
        synchronized (BlockCipherState.lock) {
            char[] halves = new char[4];
            char[] result = new char[blocks.length << 1];
            // Working on a clone leaves the static blockKeys unchanged. The clone is permuted
            // before and after each block, so later blocks see a different key order.
            int[] keys = blockKeys.clone();
            BlockCipherState.index = 0;
            while (true) {
                int position = BlockCipherState.index;
                if (position >= blocks.length) {
                    return new String(result, 0, length);
                }
                int block = blocks[position];
                char first = halves[0] = (char) (block >> 16);
                char second = halves[1] = (char) block;
                char third = halves[2] = (char) (blocks[position + 1] >> 16);
                position++;
                char fourth = halves[3] = (char) blocks[position];
                BlockCipherState.left = (first << 16) + second;
                BlockCipherState.right = (third << 16) + fourth;
                BlockCipherState.permuteKeys(keys);
                // Each round XORs left with the round key, passes it through roundFunction, XORs
                // in right, and then swaps the halves.
                for (int round = 0; round < 16; round++) {
                    int mixed = BlockCipherState.roundFunction(BlockCipherState.left ^= keys[round]) ^ BlockCipherState.right;
                    int previous = BlockCipherState.left;
                    BlockCipherState.left = mixed;
                    BlockCipherState.right = previous;
                }
                // After the rounds the halves are swapped back and whitened with keys[16] and
                // keys[17].
                int oldLeft = BlockCipherState.left;
                int oldRight = BlockCipherState.left = BlockCipherState.right;
                BlockCipherState.right = oldLeft;
                int newRight = oldLeft ^ keys[16];
                BlockCipherState.right = newRight;
                int newLeft = oldRight ^ keys[17];
                BlockCipherState.left = newLeft;
                halves[0] = (char) (newLeft >>> 16);
                halves[1] = (char) newLeft;
                halves[2] = (char) (newRight >>> 16);
                halves[3] = (char) newRight;
                BlockCipherState.permuteKeys(keys);
                int written = BlockCipherState.index;
                result[written << 1] = halves[0];
                result[(written << 1) + 1] = halves[1];
                result[(written << 1) + 2] = halves[2];
                result[(written << 1) + 3] = halves[3];
                // The index moves by two ints per block, and block i writes chars 2i through 2i+3:
                // the second pair, at index 2, fills result[4..7].
                BlockCipherState.index = written + 2;
            }
        }
    }
}
