/*
 * Adds a batch of events to a freshly built payload on the sender's handler thread, then passes
 * the payload on to a follow-up task. execute asks the owning EventSender for a base payload and
 * stores the event array in it under a key returned by decodeTable. If that put fails, it logs the
 * error and continues. In either case it submits EventSender$2$5 with itself and the payload to
 * TaskExecutor. decodeTable maps characters through the static table while holding the
 * DecodeBuffer lock, because its loop counters are shared static fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class EventSender$2
        extends BaseTask
{
    /**
     * Final and package-visible, unlike the other fields, so the follow-up task, which receives
     * this object, can reach the caller's callback.
     */
    final EventSender.EventCallback callback;
    private EventSender              sender;
    private boolean                  flag;
    private JSONArray                events;

    public EventSender$2(EventSender s, boolean p, JSONArray e, EventSender.EventCallback cb) {
        super();
        sender = s; flag = p; events = e; callback = cb;
    }

    private static int offset = 115;
    private static boolean useByteSource = true;
    private static boolean useCharSource = true;

    private static int stateIndex;
    private static int lastState = 1;
    private static char[] table = {};

    /**
     * Picks one of three sources by the static flags, checking useCharSource first, and reads that
     * source from its last element to its first, so the output comes out reversed. Each element,
     * shifted by tableStart, indexes table, and offset is subtracted from the entry. tableStart is
     * added for the byte source and subtracted for the other two. Nothing in this class reassigns
     * useCharSource, so the byte-source branch is the one that runs.
     */
    private static String decodeTable(String charData, int tableStart, int[] codeData, String byteData)
            throws UnsupportedEncodingException {
        byte[] byteSrc = (byte[]) (byteData != null ? byteData.getBytes("") : byteData);
        char[] charSrc = (char[]) (charData != null ? charData.toCharArray() : charData);

        // DecodeBuffer.length and DecodeBuffer.index are static, so without this lock two
        // concurrent decodes would corrupt each other's loop position.
        synchronized (DecodeBuffer.lock) {
            char[] tableRef = table;
            int off = offset;
            char[] out;

            if (useCharSource) {
                DecodeBuffer.length = byteSrc.length;
                out = new char[DecodeBuffer.length];
                DecodeBuffer.index = 0;

                while (DecodeBuffer.index < DecodeBuffer.length) {
                    out[DecodeBuffer.index] = (char)(tableRef[
                    byteSrc[(byteSrc.length - 1) - DecodeBuffer.index] + tableStart] - off);
                    DecodeBuffer.index++;
                }
                return new String(out);

            } else if (useByteSource) {
                DecodeBuffer.length = charSrc.length;
                out = new char[DecodeBuffer.length];
                DecodeBuffer.index = 0;

                while (DecodeBuffer.index < DecodeBuffer.length) {
                    out[DecodeBuffer.index] = (char)(tableRef[
                    charSrc[(charSrc.length - 1) - DecodeBuffer.index] - tableStart] - off);
                    DecodeBuffer.index++;
                }
                return new String(out);

            } else {
                DecodeBuffer.length = codeData.length;
                out = new char[DecodeBuffer.length];
                DecodeBuffer.index = 0;

                while (DecodeBuffer.index < DecodeBuffer.length) {
                    out[DecodeBuffer.index] = (char)(tableRef[
                    codeData[(codeData.length - 1) - DecodeBuffer.index] - tableStart] - off);
                    DecodeBuffer.index++;
                }
                return new String(out);
            }
        }
    }

    @Override
    public final void execute() throws UnsupportedEncodingException {
        // The result always stays in 0..127 because of the modulo; for example, lastState 1 gives
        // (1 + 105) % 128 = 106.
        stateIndex = (lastState + 105) % 128;

        // commitTimes is null, so no recorded time shifts the clocks, and withTouch is false, so
        // touch metadata is never attached to event batches.
        JSONObject json = sender.buildPayload(null, flag, false, false);

        try {
            json.put(decodeTable(null, 127 - ExpandableListView.getPackedPositionGroup(0L), null, "").intern(),
                    events);
            stateIndex = (lastState + 117) % 128;
        }
        catch (JSONException e) {
            Logger2.log(decodeTable(null, (ViewConfiguration.getWindowTouchSlop() >> 8) + 127, null, "").intern(),
                    decodeTable(null, (ViewConfiguration.getPressedStateDuration() >> 16) + 127, null, "").intern(),
                    e);
        }

        // Runs after the try block on every path, so the follow-up task always receives the
        // payload, whether or not the events were stored.
        TaskExecutor.submit(new EventSender$2$5(this, json));
    }
}
