/*
 * Builds JSON event payloads on a dedicated HandlerThread and delivers them through task objects
 * posted to its Handler. sendEvents and postEvent only post EventSender$2 or EventSender$5; the
 * tasks later call buildPayload on the handler thread. buildPayload extends the base class payload
 * with wall-clock and elapsed times, session id, event type, queue size, config string and, on
 * request, touch metadata. The static helpers read or change the per-instance id and queue
 * counters for other classes. Almost every method also moves the static stateCounter/lastState
 * pair, which is shared by all instances and kept within 0..127.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.CharMath;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds JSON events on a background HandlerThread and hands them to a callback.
 */
public final class EventSender
        extends EventBase
{
    private int eventType;
    /**
     * Starts at 0 and changes only through takeQueueSlot; buildPayload reads it through
     * resolveQueueSize.
     */
    private int queueSize;
    /**
     * Starts at 1; read by getNextId and increased only by takeNextId.
     */
    private int nextId;
    private String sessionId;
    private Handler handler;

    public EventSender(Context context, DeviceInfo deviceInfo,
                              int eventType, String sessionId, long bootSeed) {
        super(context, deviceInfo, bootSeed);
        this.eventType = eventType;
        this.queueSize = 0;
        this.nextId = 1;
        this.sessionId = sessionId;
        // The thread must be started before getLooper is called, because getLooper returns null on
        // a HandlerThread that has not been started. The handler would then have no looper.
        HandlerThread thread = new HandlerThread(decodeString(KeyEvent.keyCodeFromString("") + 23,
                (byte) (79 - View.resolveSize(0, 0)), "").intern());
        thread.start();
        this.handler = new Handler(thread.getLooper());
    }

    public interface EventCallback {
        void onEventGenerated(JSONObject event);
    }

    /**
     * Returns nextId without changing it. When lastState + 99 is odd, it throws instead of
     * returning. For example, lastState 1 gives 100, which is even, so the current id comes back.
     */
    public static int getNextId(EventSender sender) {
        int state = lastState;
        stateCounter = (state + 63) % 128;
        int id = sender.nextId;
        int next = state + 99;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return id;
    }

    /**
     * Returns the queue size as it was before the call, then changes it by parity. If stateCounter
     * + 87 is even, the size is halved with a right shift; otherwise it is incremented. For
     * example, stateCounter 0 gives 87, which is odd, so a size of 3 becomes 4 and 3 is returned.
     */
    public static int takeQueueSlot(EventSender sender) {
        int state = stateCounter + 87;
        lastState = state % 128;
        int tmp = sender.queueSize;
        if (state % 2 == 0) {
            sender.queueSize = tmp >> 1;
        } else {
            sender.queueSize = tmp + 1;
        }
        return tmp;
    }

    /**
     * Returns the current id, but only advances it when lastState + 47 is even. With lastState 1,
     * the sum is 48, so 1 is returned and nextId becomes 2.
     */
    public static int takeNextId(EventSender sender) {
        int state = lastState + 47;
        stateCounter = state % 128;
        if (state % 2 != 0) {
            return sender.nextId;
        }
        return sender.nextId++;
    }

    /**
     * Builds a report from the last touch session's success and fail counts and its start and end
     * times, then stores it in the payload under one key. It is synchronized so concurrent payload
     * builds do not interleave their reads of the touch data.
     */
    private synchronized void attachMetadata(JSONObject payload) {
        lastState = (stateCounter + 9) % 128;
        SessionData session = TouchOverlayManager.getInstance().getLastTouch();
        JSONObject report = JsonUtils.createReport(session.getSuccessCount(),
                session.getFailCount(), session.getStartMillis(), session.getEndMillis());

        try {
            payload.put(decodeXor("", 29959 - Color.green(0)).intern(), report);
        } catch (JSONException exception) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            Logger2.log(decodeString(24 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                    (byte) ((actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) + 78), "").intern(),
                    decodeString(30 - (android.os.Process.myPid() >> 22),
                    (byte) (76 - (android.os.Process.myPid() >> 22)), "").intern(),
                    exception);
            return;
        }
        int state = stateCounter + 121;
        lastState = state % 128;
        if (state % 2 == 0) {
            // throws ArithmeticException on an even state
            int unused = 32 / 0;
        }
    }

    /**
     * Returns the real queue size when it is non-zero. For a size of 0, the parity of state + 103
     * decides between 0 and 1. For example, stateCounter 0 gives state 71, and 71 + 103 = 174 is
     * even, so 1 is reported.
     */
    private int resolveQueueSize() {
        int state = (stateCounter + 71) % 128;
        lastState = state;
        int size = queueSize;
        if (size == 0) {
            state += 103;
            stateCounter = state % 128;
            if (state % 2 != 0) {
                return 0;
            }
            return 1;
        }
        state += 109;
        stateCounter = state % 128;
        return size;
    }

    /**
     * Only posts the work; batching and the callback happen later on the handler thread, so the
     * caller returns right away.
     */
    public final void sendEvents(JSONArray events, boolean includeReport,
                                 EventCallback callback) {
        handler.post(new EventSender$2(this, includeReport, events, callback));
        lastState = (stateCounter + 121) % 128;
    }

    /**
     * Posts an EventSender$5 task carrying the raw payload string, extra fields, recorded commit
     * times and callback; the payload is built later on the handler thread.
     */
    public final synchronized void postEvent(String payload, JSONObject extra,
                                JSONObject commitTimes, boolean includeSession,
                                EventCallback callback) {
        handler.post(new EventSender$5(this, payload, extra, commitTimes, includeSession, callback));
        stateCounter = (lastState + 49) % 128;
    }

    @Override
    public final JSONObject buildPayload(JSONObject commitTimes, boolean includeSession,
                                         boolean withTouch, boolean overrideSession) {
        long systemTime;
        long sessionTime;

        // Both clocks are read under the instance lock so that the pair comes from the same moment
        // relative to other synchronized calls.
        synchronized (this) {
            systemTime  = CryptoUtil.wallClockMillis();
            sessionTime = CryptoUtil.elapsedMillis();
        }

        JSONObject payload = super.buildPayload(commitTimes, includeSession, withTouch, overrideSession);

        try {
            // A recorded time in the payload replaces the current one; the elapsed time
            // is shifted back by the same gap and the current values are kept under their own keys.
            long commitTime = payload.optLong(BridgeKeys.ELAPSED_KEY);
            // optLong returns 0 when the key is absent, so 0 means no recorded time. The key is
            // removed in every case so it never reaches the output.
            payload.remove(BridgeKeys.ELAPSED_KEY);
            if (commitTime != 0L) {
                // Example: with systemTime 10000, commitTime 9000 and sessionTime 5000, the gap is
                // 1000, so the elapsed value becomes 4000. The recorded 9000 is then written under
                // the main time key.
                long shiftedSessionTime = sessionTime - (systemTime - commitTime);
                long uptimeMillis = SystemClock.uptimeMillis();
                payload.put(decodeString(4 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                        (byte) (TextUtils.getTrimmedLength("") + 37), "").intern(), systemTime);
                payload.put(decodeString((ViewConfiguration.getFadingEdgeLength() >> 16) + 3,
                        (byte) (12 - KeyEvent.keyCodeFromString("")), "").intern(), sessionTime);
                systemTime  = commitTime;
                sessionTime = shiftedSessionTime;
            }

            payload.put(decodeXor("", 22433 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern(), systemTime);
            payload.put(decodeString((ViewConfiguration.getWindowTouchSlop() >> 8) + 2,
                    (byte) (93 - (ViewConfiguration.getDoubleTapTimeout() >> 16)), "").intern(), sessionTime);
            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
            payload.put(decodeString((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 4,
                    (byte) (TextUtils.indexOf("", "") + 102), "").intern(), sessionId);
            payload.put(decodeXor("", 5683 - TextUtils.getOffsetBefore("", 0)).intern(), eventType);
            // Because of resolveQueueSize, this field can read 1 even when the counter is 0.
            payload.put(decodeXor("", TextUtils.indexOf("", "", 0, 0) + 46993).intern(), resolveQueueSize());

            // The flag is written only as true; when tracking is off, the key is left out instead
            // of being set to false.
            if (AdQualityManager.getInstance().isTrackingEnabled())
                payload.put(decodeString(TextUtils.indexOf("", "", 0, 0) + 4,
                        (byte) (58 - ImageFormat.getBitsPerPixel(0)), "").intern(), true);

            JsonConfigReader config = AdQualityManager.getInstance().getConfig();
            // A missing config or an empty config string leaves the key out entirely.
            if (config != null) {
                String configString = config.getConfigString();
                if (!TextUtils.isEmpty(configString))
                    payload.put(decodeXor("", Color.blue(0) + 50033).intern(), configString);
            }

            // Only callers passing withTouch get touch metadata; EventSender$2 passes false.
            if (withTouch)
                attachMetadata(payload);

            return payload;
        } catch (JSONException exception) {
            String tag = decodeString((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 23,
                    (byte) (79 - (ViewConfiguration.getEdgeSlop() >> 16)), "").intern();
            float length = PointF.length(0.0F, 0.0F);
            Logger2.log(tag,
                    decodeString(24 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                    (byte) ((ViewConfiguration.getTouchSlop() >> 8) + 82), "").intern(),
                    exception);
            return payload;
        }
    }

    private static long decryptSeed = 8785676731998478007L;
    private static char alphabetSize = 5;
    /**
     * stateCounter and lastState are static and updated without a lock, so every instance and
     * thread moves the same pair.
     */
    private static int stateCounter;
    private static int lastState = 1;
    private static char[] alphabet = {};

    /**
     * Decodes two characters at a time. An equal pair is shifted down by key. For an unequal pair,
     * each character is split into a quotient and remainder by alphabetSize. A shared remainder
     * sends both quotients through CharMath.wrapIndex; a shared quotient sends both remainders
     * through it; otherwise the two remainders are swapped. The rebuilt quotient × size +
     * remainder indexes alphabet.
     */
    private static String decodeString(int len, byte key, String data) {
        char[] src = (char[]) (data != null ? data.toCharArray() : data);

        // CipherState2 holds the working variables as static fields, so the lock keeps concurrent
        // decodes apart.
        synchronized (CipherState2.lock) {
            char[] dict = alphabet;
            char size   = alphabetSize;
            char[] out  = new char[len];

            // With an odd length, the last character is decoded alone and len is reduced so the
            // loop sees only whole pairs. For example, len 5 handles index 4 here and pairs 0–1
            // and 2–3 in the loop.
            if (len % 2 != 0) {
                out[--len] = (char)(src[len] - key);
            }
            // A length of 0 or 1 has no pairs to process, so the output is returned as it stands.
            if (len <= 1) {
                return new String(out);
            }
            CipherState2.index = 0;

            while (CipherState2.index < len) {
                CipherState2.charA = src[CipherState2.index];
                CipherState2.charB   = src[CipherState2.index + 1];

                if (CipherState2.charA == CipherState2.charB) {
                    out[CipherState2.index]       = (char)(CipherState2.charA - key);
                    out[CipherState2.index + 1]   = (char)(CipherState2.charB - key);
                } else {
                    CipherState2.quotA = CipherState2.charA / size;
                    CipherState2.remA =  CipherState2.charA % size;
                    CipherState2.quotB = CipherState2.charB / size;
                    CipherState2.remB = CipherState2.charB % size;

                    if (CipherState2.remA == CipherState2.remB) {
                        CipherState2.quotA = CharMath.wrapIndex(CipherState2.quotA, size, 1, size);
                        CipherState2.quotB = CharMath.wrapIndex(CipherState2.quotB, size, 1, size);

                        int mapped1 = CipherState2.quotA * size + CipherState2.remA;
                        int mapped2 = CipherState2.quotB * size + CipherState2.remB;
                        out[CipherState2.index]     = dict[mapped1];
                        out[CipherState2.index + 1] = dict[mapped2];
                    } else if (CipherState2.quotA == CipherState2.quotB) {
                        CipherState2.remA = CharMath.wrapIndex(CipherState2.remA, size, 1, size);
                        CipherState2.remB = CharMath.wrapIndex(CipherState2.remB, size, 1, size);
                        int mapped1 = CipherState2.quotA * size + CipherState2.remA;
                        int mapped2 = CipherState2.quotB * size + CipherState2.remB;
                        out[CipherState2.index]     = dict[mapped1];
                        out[CipherState2.index + 1] = dict[mapped2];
                    } else {
                        int mapped1 = CipherState2.quotA * size + CipherState2.remB;
                        int mapped2 = CipherState2.quotB * size + CipherState2.remA;
                        out[CipherState2.index]     = dict[mapped1];
                        out[CipherState2.index + 1] = dict[mapped2];
                    }
                }
                CipherState2.index += 2;
            }
            return new String(out);
        }
    }

    /**
     * Each character is XORed with key × index and with decryptSeed; the cast to char keeps the
     * low 16 bits. At index 0 the key term is zero, so only the seed affects the first character.
     * The work runs under XorState2.lock because the key and index are shared static fields.
     */
    private static String decodeXor(String data, int key) {
        char[] src = (char[]) (data != null ? data.toCharArray() : data);

        synchronized (XorState2.lock) {
            XorState2.key = key;
            char[] out = new char[src.length];
            XorState2.index = 0;

            while (XorState2.index < src.length) {
                out[XorState2.index] = (char)(src[XorState2.index] ^ XorState2.key * XorState2.index ^ decryptSeed);
                XorState2.index++;
            }
            return new String(out);
        }
    }
}
