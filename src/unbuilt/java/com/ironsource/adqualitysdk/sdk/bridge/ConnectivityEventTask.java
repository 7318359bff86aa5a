/*
 * Handles one connectivity broadcast away from the receiver callback. execute compares the
 * intent's action with a decoded constant and logs. If a boolean extra, named by a decoded key, is
 * true, it posts ConnectivityEventTask$2 without querying the network. Otherwise it asks
 * ConnectivityReceiver.checkNetwork and posts $4 when no network is connected or $1 when one is.
 * Strings come from unpackText, which holds CipherState.lock because CipherState's static fields
 * serve as its working registers. Any exception along the way goes to ErrorReporter under the
 * receiver's log tag.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ExpandableListView;

final class ConnectivityEventTask extends BaseTask {

    /**
     * Counter that execute reads to pick between its two action-check branches; flowIndex receives
     * the derived value.
     */
    private static int flowCounter = 1;

    /**
     * Not private, so other classes in the package can read it; execute passes it to checkNetwork.
     */
    final ConnectivityReceiver receiver;
    private static int flowIndex;
    /**
     * Shared key material; unpackText clones it on every call and never touches it directly.
     */
    private static int[] keyTable = {};
    private Intent intent;
    private Context appContext;


    /**
     * Keeps the broadcast intent and the context so execute can inspect the action and extras and
     * query connectivity later.
     */
    public ConnectivityEventTask(ConnectivityReceiver receiver, Intent intent, Context context) {
        this.receiver = receiver;
        this.intent = intent;
        this.appContext = context;
    }

    // Decodes an obfuscated string with a 16-round block cipher over the key table.
    private static String unpackText(int[] encodedBlocks, final int outputLength) {
        // The lock is needed because position, left and right are static fields on CipherState
        // shared by every caller.
        synchronized (CipherState.lock) {
            final char[] temp = new char[4];
            // Each input int yields two chars, so 4 ints give room for 8; outputLength then trims
            // the result and must not exceed that size.
            final char[] output = new char[encodedBlocks.length << 1];
            // Works on a clone so that schedule's changes to the key array stay local to this
            // call.
            final int[] keyScheduleA = (int[])ConnectivityEventTask.keyTable.clone();
            CipherState.position = 0;
            while (true) {
                int blockIndex0 = CipherState.position;
                // The loop consumes two ints per pass, so encodedBlocks is expected to hold an
                // even count.
                if (blockIndex0 >= encodedBlocks.length) {
                    return new String(output, 0, outputLength);
                }
                // Splits the two ints into 16-bit halves and rebuilds them as the 32-bit left and
                // right words.
                temp[0] = (char)(encodedBlocks[blockIndex0] >> 16);
                temp[1] = (char)encodedBlocks[blockIndex0];
                temp[2] = (char)(encodedBlocks[blockIndex0 + 1] >> 16);
                temp[3] = (char)encodedBlocks[blockIndex0 + 1];
                CipherState.left = (temp[0] << 16) + temp[1];
                CipherState.right = (temp[2] << 16) + temp[3];
                CipherState.schedule(keyScheduleA);
                // Sixteen rounds, each XORing left with a round key, mixing it, XORing into right,
                // then swapping the halves.
                for (int i = 0; i < 16; i++) {
                    final int n = CipherState.mix(CipherState.left ^= keyScheduleA[i]) ^ CipherState.right;
                    final int previousLeft = CipherState.left;
                    CipherState.left = n;
                    CipherState.right = previousLeft;
                }
                // Undoes the final round's swap, then XORs with the two trailing key entries 16
                // and 17.
                final int lastLeft = CipherState.left;
                CipherState.left = CipherState.right;
                CipherState.right = lastLeft;
                CipherState.right ^= keyScheduleA[16];
                CipherState.left ^= keyScheduleA[17];
                temp[0] = (char)(CipherState.left >>> 16);
                temp[1] = (char)CipherState.left;
                temp[2] = (char)(CipherState.right >>> 16);
                temp[3] = (char)CipherState.right;
                CipherState.schedule(keyScheduleA);
                final int q = CipherState.position;
                // Block at int position q fills chars 2q to 2q+3, so for q = 2 it writes
                // output[4..7].
                output[q << 1] = temp[0];
                output[(q << 1) + 1] = temp[1];
                output[(q << 1) + 2] = temp[2];
                output[(q << 1) + 3] = temp[3];
                CipherState.position = q + 2;
            }
        }
    }

    @Override
    public final void execute() {
        // The parity of this sum only selects which of two decoded constants the action is
        // compared with.
        int next = flowCounter + 63;
        flowIndex = next % 128;
        try {
            if (next % 2 != 0) {
                // A null action throws NullPointerException here, which the catch below reports.
                if (!intent.getAction().equals(unpackText(new int[]{}, 58 >>> (TextUtils.lastIndexOf("", '\f', 1, 0)))
                        .intern())) {
                    return;
                }
            } else if (!intent.getAction().equals(unpackText(new int[]{}, 35 - (TextUtils.lastIndexOf("", '0', 0, 0))).intern())) {
                return;
            }
            Logger2.info(ConnectivityReceiver.getLogTag(), unpackText(new int[]{}, KeyEvent.getDeadChar(0, 0) + 27).intern());
            // A missing extra reads as false and falls through to the live network check.
            boolean extraSet = intent.getBooleanExtra(unpackText(new int[]{}, 13 - TextUtils.lastIndexOf("",'0')).intern(), false);
            if (extraSet) {
                String tag = ConnectivityReceiver.getLogTag();
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                Logger2.info(tag, unpackText(new int[]{}, (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 32).intern());
                // Takes this branch without calling checkNetwork.
                TaskExecutor.post(new ConnectivityEventTask$2(this));
                return;
            } else {
                // Passes both the receiver and the saved context; the result decides between the
                // two posted tasks.
                boolean isNetworkAvailable = ConnectivityReceiver.checkNetwork(receiver, appContext);
                if (!isNetworkAvailable) {
                    TaskExecutor.post(new ConnectivityEventTask$4(this));
                    return;
                } else {
                    TaskExecutor.post(new ConnectivityEventTask$1(this));
                }
            }
        } catch (final Exception e) {
            // Any exception from decoding, intent access or posting is reported here, and the task
            // ends without posting anything.
            ErrorReporter.report(ConnectivityReceiver.getLogTag(),
                    unpackText(new int[]{}, 13 + 5 + TextUtils.getOffsetAfter("", 0)).intern(), e, false);
            return;
        }
        // Reached only after $1 is posted, because every other path returns earlier.
        int after = flowCounter + 25;
        flowIndex = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
    }
}
