/*
 * Turns Android activity lifecycle callbacks into named events sent through a RequestContext. Most
 * callbacks first ask RequestContext.isTracked whether the activity passes the filter list, but
 * the pre- and post-destroy callbacks report without that check. Each report goes through
 * reportActivity (activity alone) or reportActivityState (activity plus bundle) into reportEvent.
 * reportEvent dispatches once at once with the immediate flag set, then again from a TaskExecutor
 * task with it cleared. Event names come from decodeString or decryptString, and sendEvent
 * prefixes each name before dispatch. Two static counters, shared by every instance, are stepped
 * modulo 128 throughout and steer some branches by parity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.ironsource.CharMath;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

final class LifecycleReporter extends LifecycleCallbacks {
    private static int stateIndex = 1;
    /**
     * Seed for decodeString: passed to StringDecoder2.decodeChars and multiplied by each
     * character's offset past the header.
     */
    private static long keySeed = -2301496079368784551L;
    private static int stateValue;
    /**
     * Key schedule for decryptString; it is cloned per call and must hold at least 18 entries,
     * since indexes 0 to 15 key the rounds and 16 and 17 whiten the output.
     */
    private static int[] keyTable = {};
    /**
     * Target of every dispatch made by sendEvent.
     */
    private RequestContext requestContext;
    /**
     * Filter handed to RequestContext.isTracked to decide whether an activity's callbacks are
     * reported.
     */
    private List activityFilter;

    public LifecycleReporter(RequestContext requestContext, List activityFilter) {
        super();
        this.requestContext = requestContext;
        this.activityFilter = activityFilter;
    }

    /**
     * Wraps the activity as the only element of a one-element list and reports it under the given
     * event name.
     */
    private void reportActivity(String eventName, Activity activity) {
        LifecycleReporter.stateIndex = (LifecycleReporter.stateValue + 89) % 128;
        this.reportEvent(eventName, Collections.singletonList(((Object) activity)));
        int counter = LifecycleReporter.stateValue + 11;
        LifecycleReporter.stateIndex = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
    }

    /**
     * Builds the dispatched name by joining a decoded prefix with eventName through
     * CharMath.concat and a fresh builder. It then hands that name to RequestContext.dispatchEvent
     * with the caller's immediate flag and a fixed false fourth argument.
     */
    private void sendEvent(String eventName, boolean immediate, List<Object> args) {
        RequestContext context = this.requestContext;
        StringBuilder builder = new StringBuilder();
        RequestContext.dispatchEvent(context, CharMath.concat(LifecycleReporter.decodeString("", 1 - (ViewConfiguration.getEdgeSlop() >> 16)), builder, eventName), immediate, false, args);
        LifecycleReporter.stateIndex = (LifecycleReporter.stateValue + 87) % 128;
    }

    /**
     * Static entry point that sends one non-immediate dispatch for the given reporter, without the
     * immediate first send that reportEvent adds.
     */
    public static void forwardEvent(LifecycleReporter reporter, String eventName, List args) {
        int counter = LifecycleReporter.stateValue + 45;
        LifecycleReporter.stateIndex = counter % 128;
        reporter.sendEvent(eventName, false, args);
        LifecycleReporter.stateIndex = (LifecycleReporter.stateValue + 57) % 128;
    }

    private void reportActivityState(String eventName, Activity activity, Bundle bundle) {
        List<Object> args;
        int counter = LifecycleReporter.stateValue + 27;
        LifecycleReporter.stateIndex = counter % 128;
        // With an even counter the argument list has four slots, activity and bundle followed by
        // two nulls; otherwise it holds exactly those two.
        if (counter % 2 == 0) {
            Object[] values = new Object[4];
            values[0] = ((Object) activity);
            values[1] = ((Object) bundle);
            args = Arrays.asList(values);
        } else {
            args = Arrays.asList(new Object[]{activity, bundle});
        }

        this.reportEvent(eventName, args);
        int nextCounter = LifecycleReporter.stateValue + 43;
        LifecycleReporter.stateIndex = nextCounter % 128;
        if (nextCounter % 2 == 0) {
            throw null;
        }

    }

    @Override   // com.ironsource.adqualitysdk.sdk.bridge.LifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        int counter = LifecycleReporter.stateIndex + 43;
        LifecycleReporter.stateValue = counter % 128;
        if (counter % 2 != 0) {
            RequestContext.isTracked(activity, this.activityFilter);
            throw null;
        } else if (RequestContext.isTracked(activity, this.activityFilter)) {
            this.reportActivityState(LifecycleReporter.decodeString("", (ViewConfiguration.getJumpTapTimeout() >> 16) + 1).intern(), activity, bundle);
        }

        int nextCounter = LifecycleReporter.stateValue + 93;
        LifecycleReporter.stateIndex = nextCounter % 128;
        if (nextCounter % 2 == 0) {
            throw null;
        }

    }

    @Override   // com.ironsource.adqualitysdk.sdk.bridge.LifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
        LifecycleReporter.stateIndex = (LifecycleReporter.stateValue + 9) % 128;
        // The destroyed event carries the activity alone and is sent only when the filter accepts
        // the activity.
        if (RequestContext.isTracked(activity, this.activityFilter)) {
            LifecycleReporter.stateIndex = (LifecycleReporter.stateValue + 77) % 128;
            this.reportActivity(LifecycleReporter.decodeString("", 1 - TextUtils.indexOf("", "", 0, 0)).intern(), activity);
        }

    }

    @Override   // com.ironsource.adqualitysdk.sdk.bridge.LifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        LifecycleReporter.stateIndex = (LifecycleReporter.stateValue + 103) % 128;
        if (RequestContext.isTracked(activity, this.activityFilter)) {
            long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
            // The length argument is the sign of the zoom controls timeout: -1 if negative, 0 if
            // zero, 1 otherwise.
            String eventName = LifecycleReporter.decodeString("", zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1);
            this.reportActivity(eventName.intern(), activity);
            LifecycleReporter.stateIndex = (LifecycleReporter.stateValue + 35) % 128;
        }

    }

    @Override   // com.ironsource.adqualitysdk.sdk.bridge.LifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        LifecycleReporter.stateValue = (LifecycleReporter.stateIndex + 113) % 128;
        if (RequestContext.isTracked(activity, this.activityFilter)) {
            LifecycleReporter.stateValue = (LifecycleReporter.stateIndex + 87) % 128;
            this.reportActivity(LifecycleReporter.decodeString("", KeyEvent.getDeadChar(0, 0) + 1).intern(), activity);
        }

    }

    @Override   // com.ironsource.adqualitysdk.sdk.bridge.LifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        int counter = LifecycleReporter.stateValue + 79;
        LifecycleReporter.stateIndex = counter % 128;
        if (counter % 2 == 0) {
            boolean tracked = RequestContext.isTracked(activity, this.activityFilter);
            int trap = 39 / 0;
            if (!tracked) {
                LifecycleReporter.stateValue = (LifecycleReporter.stateIndex + 105) % 128;
                return;
            }
        } else if (!RequestContext.isTracked(activity, this.activityFilter)) {
            LifecycleReporter.stateValue = (LifecycleReporter.stateIndex + 105) % 128;
            return;
        }

        LifecycleReporter.stateValue = (LifecycleReporter.stateIndex + 93) % 128;
        // Thread priorities run from -20 to 19, so priority + 20 is 0 to 39 and the shift by six
        // yields 0, making the length 27. The report goes through reportActivityState so the
        // bundle travels with the activity.
        this.reportActivityState(LifecycleReporter.decryptString(new int[0], 27 + (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern(), activity, bundle);
        LifecycleReporter.stateValue = (LifecycleReporter.stateIndex + 105) % 128;
    }

    @Override   // com.ironsource.adqualitysdk.sdk.bridge.LifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
        if (RequestContext.isTracked(activity, this.activityFilter)) {
            int counter = LifecycleReporter.stateIndex + 35;
            LifecycleReporter.stateValue = counter % 128;
            // Counter parity picks between two decryptString lengths for the event name.
            String eventName = (counter % 2 != 0) ? LifecycleReporter.decryptString(new int[0], TextUtils.indexOf("", 'O') + 32) : LifecycleReporter.decryptString(new int[0], 16 - TextUtils.indexOf("", '0'));
            this.reportActivity(eventName.intern(), activity);
            LifecycleReporter.stateValue = (LifecycleReporter.stateIndex + 41) % 128;
        }

    }

    @Override   // com.ironsource.adqualitysdk.sdk.bridge.LifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
        int counter = LifecycleReporter.stateValue + 45;
        LifecycleReporter.stateIndex = counter % 128;
        if (counter % 2 == 0) {
            RequestContext.isTracked(activity, this.activityFilter);
            throw null;
        }

        // Reached only when the counter is odd; a tracked activity then gets a report whose name
        // depends on the parity of the next counter.
        if (RequestContext.isTracked(activity, this.activityFilter)) {
            int nextCounter = LifecycleReporter.stateValue + 63;
            LifecycleReporter.stateIndex = nextCounter % 128;
            // MeasureSpec.getSize(0) is 0, so the length is 0 on an even counter and 1 on an odd
            // one.
            String eventName = nextCounter % 2 == 0 ? LifecycleReporter.decodeString("", 0 * View.MeasureSpec.getSize(0)) : LifecycleReporter.decodeString("", 1 - View.MeasureSpec.getSize(0));
            this.reportActivity(eventName.intern(), activity);
        }

    }

    @Override   // com.ironsource.adqualitysdk.sdk.bridge.LifecycleCallbacks
    public final void onActivityPreDestroyed(Activity activity) {
        LifecycleReporter.stateIndex = (LifecycleReporter.stateValue + 75) % 128;
        // Reported for every activity, with no isTracked check; Color.green(0) is 0, so the length
        // argument is 1.
        this.reportActivity(LifecycleReporter.decodeString("", 1 - Color.green(0)).intern(), activity);
        LifecycleReporter.stateValue = (LifecycleReporter.stateIndex + 97) % 128;
    }

    /**
     * Sends the event twice: first synchronously with immediate set, then again from a task queued
     * on TaskExecutor with immediate cleared. The parameters are final so the anonymous task can
     * capture them, and both sends receive the same list object.
     */
    private void reportEvent(final String eventName, final List<Object> args) {
        this.sendEvent(eventName, true, args);
        TaskExecutor.execute(new BaseTask() {
            @Override
            public final void run() {
                LifecycleReporter.this.sendEvent(eventName, false, args);
            }
        });
        LifecycleReporter.stateIndex = (LifecycleReporter.stateValue + 121) % 128;
    }

    // Decodes an obfuscated string: chars after the 4-char header are xored with the header and the seed.
    private static String decodeString(String encoded, int length) {
        // A null input gives a null array, which is passed to decodeChars as it is.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        // The lock guards StringDecoder2's shared position and scratch fields, which the loop uses
        // in place of locals.
        synchronized(StringDecoder2.lock) {
            chars = StringDecoder2.decodeChars(LifecycleReporter.keySeed, chars, length);
            StringDecoder2.position = 4;
            while (StringDecoder2.position < chars.length) {
                StringDecoder2.scratch = StringDecoder2.position - 4;
                // Each char from index 4 on is xored with the header char at position mod 4 and
                // with its offset past the header times the seed, then cut to a char. For example,
                // at position 5 the offset is 1 and the header char is chars[1].
                chars[StringDecoder2.position] = (char)(((int)(chars[StringDecoder2.position] ^ chars[StringDecoder2.position % 4]) ^ StringDecoder2.scratch * LifecycleReporter.keySeed));
                StringDecoder2.position = StringDecoder2.position + 1;
            }

            // The four header chars are dropped from the result, so the decoded array must be at
            // least four chars long.
            return new String(chars, 4, chars.length - 4);
        }
    }

    @Override   // com.ironsource.adqualitysdk.sdk.bridge.LifecycleCallbacks
    public final void onActivityPostDestroyed(Activity activity) {
        int counter = LifecycleReporter.stateIndex + 55;
        LifecycleReporter.stateValue = counter % 128;
        // Post-destroy is reported for every activity, with no isTracked check.
        this.reportActivity(LifecycleReporter.decodeString("", -TextUtils.indexOf("", (counter % 2 != 0 ? 'O' : '0'), 0)).intern(), activity);
        int nextCounter = LifecycleReporter.stateIndex + 125;
        LifecycleReporter.stateValue = nextCounter % 128;
        if (nextCounter % 2 != 0) {
            throw null;
        }

    }

    // Decrypts pairs of ints as 64-bit blocks with a 16-round Feistel cipher keyed by keyTable.
    private static String decryptString(int[] data, int length) {
        // CipherState's index, left and right are shared statics, so the whole decryption runs
        // under its lock.
        synchronized(CipherState.lock) {
            char[] block = new char[4];
            // Each pair of ints yields four chars, so output is twice as long as data. data must
            // have an even length, since each step also reads index + 1.
            char[] output = new char[data.length << 1];
            // Cloned so that applyKeys can change the working keys without altering keyTable.
            int[] keys = LifecycleReporter.keyTable.clone();
            CipherState.index = 0;
            while(CipherState.index < data.length) {
                block[0] = ((char)(data[CipherState.index] >> 16));
                block[1] = ((char)data[CipherState.index]);
                block[2] = ((char)(data[CipherState.index + 1] >> 16));
                block[3] = ((char)data[CipherState.index + 1]);
                // The high and low halves are rejoined into two 32-bit words, left from the first
                // int of the pair and right from the second.
                CipherState.left = (block[0] << 16) + block[1];
                CipherState.right = (block[2] << 16) + block[3];
                CipherState.applyKeys(keys);
                // Sixteen Feistel rounds: left is xored with the round key and run through
                // CipherState.round. That result, xored with right, becomes the new left, while
                // the keyed left becomes the new right.
                for (int roundIndex = 0; roundIndex < 16; roundIndex++) {
                    int mixed = CipherState.round(CipherState.left ^= keys[roundIndex]) ^ CipherState.right;
                    CipherState.right = CipherState.left;
                    CipherState.left = mixed;
                }
                // Swapping back undoes the last round's exchange before the whitening keys at 16
                // and 17 are applied.
                int previousLeft = CipherState.left;
                CipherState.left = CipherState.right;
                CipherState.right = previousLeft;
                CipherState.right ^= keys[16];
                CipherState.left ^= keys[17];
                block[0] = ((char)(CipherState.left >>> 16));
                block[1] = ((char)CipherState.left);
                block[2] = ((char)(CipherState.right >>> 16));
                block[3] = ((char)CipherState.right);
                // applyKeys runs again after each block, as it did before the rounds.
                CipherState.applyKeys(keys);
                // Each block lands at twice the pair's start index; for example, index 2 (the
                // second pair) writes output[4] through output[7].
                output[CipherState.index << 1] = block[0];
                output[(CipherState.index << 1) + 1] = block[1];
                output[(CipherState.index << 1) + 2] = block[2];
                output[(CipherState.index << 1) + 3] = block[3];
                CipherState.index += 2;
            }

            // Only the first length chars are returned, so length must not exceed twice
            // data.length.
            return new String(output, 0, length);
        }
    }

}
