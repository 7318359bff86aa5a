/*
 * Builds one load report as JSON and sends it through the WebViewBridge that owns the report's
 * task. sendReport fills TEXT from the task, a fixed PARAMS value, the event name and, only when
 * the task's flag is set, FLAG, then hands the object with the task's view, the bridge's current
 * state and the stored payload to sendWithExtra.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class ReportRunnable extends BaseTask {

    /**
     * Subkeys for decryptIntArray; entries 0 through 17 are read, so at least 18 are needed.
     */
    private static int[] feistelKeys = {};
    private ReportTask outer;
    private String eventName;
    /**
     * Passed unchanged as the last argument of sendWithExtra.
     */
    private Object payload;

    public ReportRunnable(ReportTask reportTask, String s, Object o) {
        this.outer = reportTask;
        this.eventName = s;
        this.payload = o;
    }

    // Decrypts an embedded string with a 16-round Feistel cipher over pairs of ints.
    private static String decryptIntArray(int[] data, int length) {
        synchronized (FeistelCipherState.lock) {
            char[] block = new char[4];
            char[] result = new char[data.length << 1];
            int[] keys = feistelKeys.clone();
            FeistelCipherState.index = 0;
            // Steps two ints at a time and writes four chars per step, so the result holds two
            // chars per input int and data needs an even length.
            while (FeistelCipherState.index < data.length) {
                int position = FeistelCipherState.index;
                block[0] = (char) (data[position] >> 16);
                block[1] = (char) data[position];
                block[2] = (char) (data[position + 1] >> 16);
                block[3] = (char) data[position + 1];
                FeistelCipherState.left = (block[0] << 16) + block[1];
                FeistelCipherState.right = (block[2] << 16) + block[3];
                // Subkeys are reversed before the rounds and again after them, so every pair sees
                // the same reversed order.
                FeistelCipherState.reverseKeys(keys);
                for (int round = 0; round < 16; round++) {
                    int next = FeistelCipherState.roundFunction(FeistelCipherState.left ^= keys[round]) ^ FeistelCipherState.right;
                    FeistelCipherState.right = FeistelCipherState.left;
                    FeistelCipherState.left = next;
                }
                int oldLeft = FeistelCipherState.left;
                FeistelCipherState.left = FeistelCipherState.right;
                FeistelCipherState.right = oldLeft ^ keys[16];
                FeistelCipherState.left = FeistelCipherState.left ^ keys[17];
                block[0] = (char) (FeistelCipherState.left >>> 16);
                block[1] = (char) FeistelCipherState.left;
                block[2] = (char) (FeistelCipherState.right >>> 16);
                block[3] = (char) FeistelCipherState.right;
                FeistelCipherState.reverseKeys(keys);
                int target = FeistelCipherState.index;
                result[target << 1] = block[0];
                result[(target << 1) + 1] = block[1];
                result[(target << 1) + 2] = block[2];
                result[(target << 1) + 3] = block[3];
                FeistelCipherState.index = target + 2;
            }
            // Trims the output to length chars, which must not exceed twice data.length.
            return new String(result, 0, length);
        }
    }

    @Override
    public final void sendReport() {
        JSONObject object = new JSONObject();
        try {
            object.put(BridgeKeys.TEXT, this.outer.text);
            object.put(BridgeKeys.PARAMS, decryptIntArray(new int[]{}, TextUtils.indexOf("", '0', 0) + 4).intern());
            object.put(BridgeKeys.EVENT, this.eventName);
            if (this.outer.flag) {
                object.put(BridgeKeys.FLAG, true);
            }
        } catch (JSONException e) {
            Logger2.log(decryptIntArray(new int[]{}, 16 - Color.argb(0, 0, 0, 0)).intern(),
                    decryptIntArray(new int[]{}, 27 - Color.green(0)).intern() + e.getLocalizedMessage());
        }
        ReportTask task = this.outer;
        // Two outer hops lead from the task to the owning bridge.
        WebViewBridge webViewBridge = task.outer.outer;
        webViewBridge.sendWithExtra(object, task.view, WebViewBridge.getCurrentState(webViewBridge), this.payload);

    }

}
