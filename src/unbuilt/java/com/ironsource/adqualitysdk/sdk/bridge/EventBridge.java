/*
 * Turns a call made of a request context, a positional argument list and a context into a BaseTask
 * and hands it to TaskExecutor through one of several submit methods. Every report method first
 * calls buildRequest, and reportWithData and reportEvent also pass a long read by getLongOption.
 * The static fields tempIndex and tempCounter are shared by all methods and rewritten on each
 * call, and their parity selects some branches. When building fails, buildRequest logs under the
 * task's tag and returns null, and the report methods pass that null on to TaskExecutor.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.widget.ExpandableListView;

import java.util.List;

public final class EventBridge extends ArgReader {

    /**
     * tempValue, keySeed and keyChar are XORed into every output character of decryptString.
     */
    private static int tempValue;
    /**
     * Shared by every method and written with % 128, so both stay in 0..127 after the first write.
     */
    private static int tempIndex = 1;
    private static long keySeed = -2563327166964208899L;
    private static int tempCounter;
    private static char keyChar;

    /**
     * Always returns null; the built task goes only to TaskExecutor.submit.
     */
    public final Object reportStart(RequestContext task, List<Object> args, Context2 ctx) {
        tempIndex = (tempCounter + 99) % 128;
        TaskExecutor.submit(buildRequest(task, args, ctx));
        tempIndex = (tempCounter + 111) % 128;
        return null;
    }

    /**
     * Same as reportStart, but also passes the long from getLongOption, taken from args index 1 or
     * 2.
     */
    public final Object reportWithData(RequestContext task, List<Object> args, Context2 ctx) {
        tempIndex = (tempCounter + 97) % 128;
        TaskExecutor.submitWithData(buildRequest(task, args, ctx), getLongOption(args));
        tempCounter = (tempIndex + 75) % 128;
        return null;
    }

    public final Object reportEnd(RequestContext task, List<Object> args, Context2 ctx) {
        tempIndex = (tempCounter + 31) % 128;
        TaskExecutor.submitEnd(buildRequest(task, args, ctx));
        int i = tempCounter + 47;
        tempIndex = i % 128;
        if (i % 2 == 0) {
            int trap = 60 / 0;
        }
        return null;
    }

    /**
     * Sends the built task to TaskExecutor.submitError.
     */
    public final Object reportError(RequestContext task, List<Object> args, Context2 ctx) {
        int i = tempIndex + 123;
        tempCounter = i % 128;
        if (i % 2 != 0) {
            TaskExecutor.submitError(buildRequest(task, args, ctx));
            throw null;
        }
        TaskExecutor.submitError(buildRequest(task, args, ctx));
        tempCounter = (tempIndex + 83) % 128;
        return null;
    }

    /**
     * Argument layouts: a BaseTask at index 0 is returned as is; otherwise index 0 is an
     * EventRequest and a list is read from a later index and wrapped with ctx and task in a new
     * ReportTask.
     */
    public final BaseTask buildRequest(RequestContext task, List<Object> args, Context2 ctx) {
        try {
            if (ArgReader.hasArg(args, 0, BaseTask.class)) {
                tempIndex = (tempCounter + 103) % 128;
                return ArgReader.getArg(args, 0, BaseTask.class);
            }
            EventRequest request = ArgReader.getArg(args, 0, EventRequest.class);
            List<Object> list;
            // With more than two arguments, index 1 is free for the long read by getLongOption, so
            // the list comes from index 2 or 3, chosen by the parity of tempCounter + 51.
            if (args.size() > 2) {
                int i = tempCounter + 51;
                tempIndex = i % 128;
                list = i % 2 == 0 ? ArgReader.getList(args, 3) : ArgReader.getList(args, 2);
            } else {
                // With at most two arguments the layout is [request, list].
                list = ArgReader.getList(args, 1);
                tempCounter = (tempIndex + 105) % 128;
            }
            return new ReportTask(list, request, ctx, task);
        } catch (Exception e) {
            String tag = task.getTag();
            // The key and the handle passed to decryptString come from platform calls with fixed
            // inputs.
            char key = (char) (9343 - ExpandableListView.getPackedPositionChild(0L));
            float minVolume = AudioTrack.getMinVolume();
            SdkLogger.logError(tag,
                    decryptString("", key, "", minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1), "").intern(),
                    e);
            return null;
        }
    }

    public final Object reportEvent(RequestContext task, List<Object> args, Context2 ctx) {
        tempCounter = (tempIndex + 115) % 128;
        TaskExecutor.submitEvent(buildRequest(task, args, ctx), getLongOption(args));
        tempIndex = (tempCounter + 17) % 128;
        return null;
    }

    public final Object reportFinish(RequestContext task, List<Object> args, Context2 ctx) {
        tempCounter = (tempIndex + 1) % 128;
        TaskExecutor.submitFinish(buildRequest(task, args, ctx));
        int i = tempIndex + 33;
        tempCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Returns the Integer at index 1 when present, else the Integer at index 2 when there are more
     * than two arguments, else a default of 0 or 1 chosen by parity; for example [request, 7]
     * gives 7, and [request, list, 5] gives 5.
     */
    private static long getLongOption(List<Object> args) {
        int i = tempIndex + 97;
        tempCounter = i % 128;
        long result;
        boolean hasSecond;
        if (i % 2 != 0) {
            result = 1L;
            hasSecond = args.size() > 0;
        } else {
            result = 0L;
            hasSecond = args.size() > 1;
        }
        if (hasSecond) {
            tempCounter = (tempIndex + 61) % 128;
            if (ArgReader.hasArg(args, 1, Integer.class)) {
                return ArgReader.getArg(args, 1, Integer.class).intValue();
            }
        }
        if (args.size() > 2) {
            long value = ArgReader.getArg(args, 2, Integer.class).intValue();
            tempIndex = (tempCounter + 109) % 128;
            return value;
        }
        return result;
    }

    // Decodes prefix2 using a rolling state seeded from prefix1, prefix3 and the key values.
    private static String decryptString(String prefix1, char key1, String prefix2, int handle, String prefix3) {
        char[] charArray = prefix3 != null ? prefix3.toCharArray() : null;
        char[] prefixArray2 = prefix2 != null ? prefix2.toCharArray() : null;
        char[] prefixArray1 = prefix1 != null ? prefix1.toCharArray() : null;
        // XorState.index and XorState.value are static and shared, so the whole decode runs under
        // XorState.lock.
        synchronized (XorState.lock) {
            // Working copies; the four-slot state in both arrays is overwritten as the loop runs.
            char[] stateArray1 = (char[]) prefixArray1.clone();
            char[] stateArray2 = (char[]) charArray.clone();
            stateArray1[0] = (char) (key1 ^ stateArray1[0]);
            stateArray2[2] = (char) (stateArray2[2] + handle);
            int length = prefixArray2.length;
            char[] result = new char[length];
            XorState.index = 0;
            while (XorState.index < length) {
                int pos = XorState.index;
                int right = (pos + 2) % 4;
                int last = (pos + 3) % 4;
                // Each step multiplies one state slot by 32718, adds a carry from the other array
                // and reduces mod 65535; the result replaces slot (pos + 3) % 4, so the state
                // rotates over four slots.
                int mixed = stateArray1[pos % 4] * 32718;
                char carry = stateArray2[right];
                char value = (char) ((mixed + carry) % 65535);
                XorState.value = value;
                stateArray2[last] = (char) com.google.android.gms.ads.internal.client.a_2.l(stateArray1[last], 32718, carry, 65535);
                stateArray1[last] = value;
                int index = XorState.index;
                // The keystream value is XORed with the input character and the three static key
                // fields.
                result[index] = (char) (value ^ prefixArray2[index] ^ keySeed ^ tempValue ^ keyChar);
                XorState.index = index + 1;
            }
            return new String(result);
        }
    }
}
