/*
 * Bridges a view's attach and detach callbacks to script functions. Attach events run
 * attachRequest and detach events run detachRequest, both through notifyAttached. notifyAttached
 * adds this listener and the view to the bound args with WebViewBindings.appendArgs. It then
 * either runs the function on the calling thread when flag is set, or hands it to TaskExecutor
 * inside WebViewBindings$4$2. A throwable from building the args, scheduling or running inline is
 * logged under the context's tag, with the function's name appended.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;

import java.util.List;

final class WebViewBindings$4 implements android.view.View.OnAttachStateChangeListener {

    private static int sequence = 1;

    private static int sequenceNext;

    /**
     * These three keys are XORed into every char that decodeString produces, on top of the mixed
     * key-stream value.
     */
    private static char charKey;

    private static long longKey;

    private static int intKey = 910283580;

    private WebViewBindings owner;
    private ScriptFunction attachRequest;
    private ScriptFunction detachRequest;
    /**
     * These bound args are supplied at creation. appendArgs copies them into a fresh list on each
     * event, so this list itself is never changed by a callback.
     */
    private List args;
    /**
     * True runs the script function inline on the thread that delivers the view callback; false
     * queues it on TaskExecutor instead.
     */
    private boolean flag;
    final ScriptEnvironment env;
    final ScriptContext context;

    public WebViewBindings$4(WebViewBindings owner, ScriptFunction attachRequest, ScriptFunction detachRequest, List args, boolean flag, ScriptEnvironment env, ScriptContext context) {
        this.owner = owner;
        this.attachRequest = attachRequest;
        this.detachRequest = detachRequest;
        this.args = args;
        this.flag = flag;
        this.env = env;
        this.context = context;
    }

    /**
     * Both window callbacks share this method; request decides which script function runs, and
     * view is the view whose attach state changed.
     */
    private void notifyAttached(ScriptFunction request, View view) {
        int next = sequenceNext + 83;
        sequence = next % 128;
        int parity = next % 2;
        Throwable e;
        failed: {
            List aux;
            direct: {
                try {
                    if (parity == 0) {
                        Object[] objects = new Object[2];
                        objects[1] = this;
                        objects[0] = view;
                        aux = WebViewBindings.appendArgs(args, objects);
                        // A true flag leaves through break direct to run request inline below;
                        // false falls through to queue it.
                        if (flag) {
                            break direct;
                        }
                    } else {
                        aux = WebViewBindings.appendArgs(args, new Object[]{this, view});
                        if (flag) {
                            break direct;
                        }
                    }
                    // Only the queuing call is guarded here; whatever the queued task throws later
                    // is not caught by this method.
                    TaskExecutor.execute(new WebViewBindings$4$2(this, request, aux));
                } catch (Throwable throwableAux) {
                    e = throwableAux;
                    break failed;
                }
                int after = sequence + 79;
                sequenceNext = after % 128;
                if (after % 2 != 0) {
                    throw null;
                }
                return;
            }
            sequenceNext = (sequence + 113) % 128;
            try {
                // On the inline path the value returned by execute is discarded, and success
                // returns at once without logging.
                request.execute(env, context, aux);
                return;
            } catch (Throwable throwableAux) {
                e = throwableAux;
            }
        }
        // This is reached only from break failed or an exception thrown by execute. The message is
        // a decoded prefix followed by request.getName().
        SdkLogger.logError(context.getTag(),
                decodeString("", (char) (View.resolveSizeAndState(0, 0, 0) + 57698),
                        "",
                        TextUtils.indexOf("", "", 0), "\0\0\0\0").intern() + request.getName(), e);
    }

    // Key-stream XOR decoder; the seed and state arrays are mixed per char.
    private static String decodeString(String data, char mask, String base, int offset, String seedPivot) {
        // The seed and data arrays are cloned inside the lock, so the callers' strings stay
        // unchanged. The length of result follows base, not data.
        char[] strToArr = seedPivot != null ? seedPivot.toCharArray() : null;
        char[] auxData = base != null ? base.toCharArray() : null;
        char[] target = data != null ? data.toCharArray() : null;
        // XorState keeps index and last in static fields, so the lock stops concurrent decodes
        // from interleaving their loop state.
        synchronized (XorState.lock) {
            char[] copy = target.clone();
            char[] state = strToArr.clone();
            copy[0] = (char) (mask ^ copy[0]);
            state[2] += (char) offset;
            int length = auxData.length;
            char[] result = new char[length];
            XorState.index = 0;
            while (true) {
                int position = XorState.index;
                if (position >= length) {
                    return new String(result);
                }
                // Each step reads copy at position mod 4 and rewrites slot (position + 3) mod 4,
                // so the four-char state rolls forward. For example, position 0 uses pivot 2 and
                // slot 3, while position 1 uses pivot 3 and slot 0.
                int pivot = (position + 2) % 4;
                int slot = (position + 3) % 4;
                int product = copy[position % 4] * 32718;
                char pivotChar = state[pivot];
                char mixed = (char) ((product + pivotChar) % 65535);
                XorState.last = mixed;
                state[slot] = (char) com.google.android.gms.ads.internal.client.a_2.l(copy[slot], 32718, pivotChar, 65535);
                copy[slot] = mixed;
                int current = XorState.index;
                result[current] = (char) (int) (mixed ^ auxData[current] ^ longKey ^ intKey ^ charKey);
                XorState.index = current + 1;
            }
        }
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        sequenceNext = (sequence + 77) % 128;
        // Attach events always run attachRequest, with the same arg building and logging as detach
        // events.
        notifyAttached(this.attachRequest, view);
        sequence = (sequenceNext + 29) % 128;
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        int next = sequence + 99;
        sequenceNext = next % 128;
        if (next % 2 != 0) {
            notifyAttached(this.detachRequest, view);
            throw null;
        }
        // Detach events run detachRequest through the same notifyAttached path.
        notifyAttached(this.detachRequest, view);
        sequence = (sequenceNext + 103) % 128;
    }
}
