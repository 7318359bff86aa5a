/*
 * Receives callbacks from one tracked WebView for its WebViewBridge and turns them into bridge
 * messages. Commands arrive as an action name and URL-encoded JSON joined by '?', and the action
 * picks which WebViewBridge send method runs, each given per-view data from createData. Load
 * results pass through two task hops: onLoadResult schedules a LoadTask, and postLoad, reachable
 * through postLoadOf, executes a ReportTask. The two private helpers turn embedded constants into
 * action names and JSON keys, each serializing on a shared cipher-state lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.view.Gravity;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import org.json.JSONObject;

final class BridgeClient implements BridgeListener{

    /**
     * Mixed into every character by decryptXor; after the cast to char only its low 16 bits
     * matter.
     */
    private static long xorKey = -497769966198334775L;
    /**
     * Subkeys for decryptIntArray, which reads entries 0 through 17, so it needs at least 18 of
     * them or an ArrayIndexOutOfBoundsException is thrown.
     */
    private static int[] feistelKeys = {};
    /**
     * Bridge that created this client; every send and view-tracking call goes through it.
     */
    final WebViewBridge outer;

    public BridgeClient(WebViewBridge outer){
        this.outer = outer;
    }

    /**
     * Static entry that lets other classes in the package reach the private postLoad.
     */
    public static void postLoadOf(BridgeClient client, WebView webView, String loadResult, boolean isMain) {
        client.postLoad(webView, loadResult, isMain);
    }

    @Override
    public final void handleCommand(WebView webView, String source, String command) {
        // 63 is the code of '?': the text before it is the action and the text after it the
        // encoded JSON; with no '?' indexOf returns -1 and substring(0, -1) throws
        // StringIndexOutOfBoundsException.
        final String action = command.substring(0, command.indexOf(63));
        final String encoded = command.substring(command.indexOf(63) + 1);
        // Actions are compared against decoded constants; an action matching none of the five
        // branches is ignored.
        if (action.equals(decryptXor("", Color.alpha(0) + 49003).intern())) {
            WebViewBridge.trackViewOf(this.outer, webView);
        } else if (action.equals(decryptIntArray(new int[]{}, Color.red(0) + 6).intern())) {
            final JSONObject object = WebViewBridge.parseParams(encoded);
            // Sends the parameters with the ATTACHED flag added from the view's window token.
            this.outer.sendWithState(object, webView, outer.createData(webView));
        } else if (action.equals(decryptXor("", 4153 - Drawable.resolveOpacity(0, 0)).intern())) {
            final JSONObject object = WebViewBridge.parseParams(encoded);
            // Passes the state of the first tracked view, which is null before any view is tracked
            // or after release.
            this.outer.sendWithKey(object, webView, WebViewBridge.getCurrentState(this.outer), outer.createData(webView));
        } else if (action.equals(decryptIntArray(new int[]{},
                (ViewConfiguration.getPressedStateDuration() >> 16) + 6).intern())) {
            final JSONObject object = WebViewBridge.parseParams(encoded);
            // STATE is stripped from the page-supplied parameters before the update goes out.
            object.remove(BridgeKeys.STATE);
            this.outer.sendUpdate(object, webView, outer.createData(webView));
        } else if (action.equals(decryptIntArray(new int[]{}, Color.rgb(0, 0, 0) + 16777222).intern())) {
            // Error branch: the four fields are read with optString, so a missing field becomes an
            // empty string rather than an exception, and all four go to ErrorReporter.record.
            final JSONObject params = WebViewBridge.parseParams(encoded);
            final String eventSource = params.optString(decryptIntArray(new int[]{},
                    3 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern());
            final String errorCategory = params.optString(decryptXor("",
                    (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 64567).intern());
            float minVolume = AudioTrack.getMinVolume();
            final String error = params.optString(decryptXor("",
                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 20903).intern());
            final String stackTrace = params.optString(decryptIntArray(new int[]{},
                    (android.os.Process.myTid() >> 22) + 5).intern());
            ErrorReporter.record(eventSource, errorCategory, error, stackTrace);
        }
    }

    @Override
    public final void onLoadResult(WebView webView, String loadResult, boolean isMain) {
        // Work is handed to TaskExecutor.schedule instead of running on the calling thread.
        TaskExecutor.schedule(new LoadTask(this, webView, loadResult, isMain));
    }

    @Override
    public final void onViewReady(WebView view) {
        WebViewBridge.trackViewOf(this.outer, view);
    }

    private void postLoad(WebView webView, String loadResult, boolean isMain) {
        // Uses TaskExecutor.execute, unlike the schedule call in onLoadResult.
        TaskExecutor.execute(new ReportTask(this, webView, loadResult, isMain));
    }

    @Override
    public final void onEvent(WebView webView, String event) {
        // Builds {PAYLOAD: {DATA: event, TYPE: BRIDGE}} and sends it without a key; any exception
        // while building or sending is reported with its throwable and not rethrown.
        try {
            final JSONObject jsonObject = new JSONObject();
            jsonObject.put(BridgeKeys.DATA, event);
            jsonObject.put(BridgeKeys.TYPE, BridgeKeys.BRIDGE);
            final JSONObject relayObject = new JSONObject();
            relayObject.put(BridgeKeys.PAYLOAD, jsonObject);
            this.outer.sendWithoutKeyOf(relayObject, webView, this, this.outer.createData(webView));
        } catch (Exception e) {
            ErrorReporter.report(decryptIntArray(new int[]{}, 16 - Gravity.getAbsoluteGravity(0, 0)).intern(),
                    decryptXor("", 62327 - (ViewConfiguration.getTapTimeout() >> 16)).intern(), e, false);
        }
    }

    // Decrypts an embedded string by XOR with a position-dependent key.
    private static String decryptXor(String s, int key) {
        char[] chars = s != null ? s.toCharArray() : null;
        // Key and index live in static XorCipherState fields, so the lock keeps concurrent calls
        // from overwriting each other's progress.
        synchronized (XorCipherState.lock) {
            XorCipherState.key = key;
            char[] result = new char[chars.length];
            XorCipherState.index = 0;
            while (XorCipherState.index < chars.length) {
                int position = XorCipherState.index;
                // Since * binds tighter than ^, each char becomes chars[i] ^ (key * i) ^ xorKey
                // cut to 16 bits; at i = 0 only xorKey changes the char.
                result[position] = (char) (chars[position] ^ XorCipherState.key * position ^ xorKey);
                XorCipherState.index++;
            }
            return new String(result);
        }
    }

    // Decrypts an embedded string with a 16-round Feistel cipher over pairs of ints.
    private static String decryptIntArray(int[] data, int length) {
        synchronized (FeistelCipherState.lock) {
            char[] block = new char[4];
            char[] result = new char[data.length << 1];
            int[] keys = feistelKeys.clone();
            FeistelCipherState.index = 0;
            while (FeistelCipherState.index < data.length) {
                int position = FeistelCipherState.index;
                // Each step reads two ints, so data needs an even length; their 16-bit halves
                // rebuild the 32-bit left and right words.
                block[0] = (char) (data[position] >> 16);
                block[1] = (char) data[position];
                block[2] = (char) (data[position + 1] >> 16);
                block[3] = (char) data[position + 1];
                FeistelCipherState.left = (block[0] << 16) + block[1];
                FeistelCipherState.right = (block[2] << 16) + block[3];
                // Reversing the subkeys runs the rounds in reverse order; the second reversal
                // after the rounds restores the order for the next pair.
                FeistelCipherState.reverseKeys(keys);
                for (int round = 0; round < 16; round++) {
                    int next = FeistelCipherState.roundFunction(FeistelCipherState.left ^= keys[round]) ^ FeistelCipherState.right;
                    FeistelCipherState.right = FeistelCipherState.left;
                    FeistelCipherState.left = next;
                }
                int oldLeft = FeistelCipherState.left;
                FeistelCipherState.left = FeistelCipherState.right;
                // Undoes the last round's swap and applies the final subkeys 16 and 17.
                FeistelCipherState.right = oldLeft ^ keys[16];
                FeistelCipherState.left = FeistelCipherState.left ^ keys[17];
                block[0] = (char) (FeistelCipherState.left >>> 16);
                block[1] = (char) FeistelCipherState.left;
                block[2] = (char) (FeistelCipherState.right >>> 16);
                block[3] = (char) FeistelCipherState.right;
                FeistelCipherState.reverseKeys(keys);
                int target = FeistelCipherState.index;
                // Int index i maps to char index 2i, so each pair of ints yields four chars.
                result[target << 1] = block[0];
                result[(target << 1) + 1] = block[1];
                result[(target << 1) + 2] = block[2];
                result[(target << 1) + 3] = block[3];
                FeistelCipherState.index = target + 2;
            }
            // Only the first length chars are returned; length must not exceed twice data.length.
            return new String(result, 0, length);
        }
    }


}
