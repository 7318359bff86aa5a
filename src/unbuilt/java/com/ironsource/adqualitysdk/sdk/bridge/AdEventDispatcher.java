/*
 * Takes ad lifecycle callbacks as JSON payloads and either calls the registered listener directly
 * (displayed, closed) or posts the event to a Handler, so that it is handled on that handler's
 * thread in posting order. Each posted event reaches sendEvent, which lets every observer enrich
 * the payload, moves the ad unit and metadata fields into a separate object and passes both to the
 * EventSender. The send callback may then schedule onEventSent. Custom events take a separate path
 * through reportEvent, which drops duplicates by group and id under a lock, samples by percentage,
 * then notifies observers and reports. Event names come from local decode routines, and each
 * routine holds its own lock object while it runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdListener;
import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;

import java.io.UnsupportedEncodingException;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class AdEventDispatcher {
    /**
     * Set once in the constructor and used for both send and report; the send callback reaches it
     * through getEventSender.
     */
    private EventSender eventSender;
    /**
     * notifyObservers iterates a copy of this set, so an observer added during a notification
     * takes part only from the next event.
     */
    private Set<EventObserver> observers = new HashSet<>();
    /**
     * May be null; the displayed and closed callbacks then do nothing.
     */
    private ISAdQualityAdListener listener;
    /**
     * Every postEvent goes through this handler, so sendEvent and observer calls run on its thread
     * rather than the caller's.
     */
    private Handler handler;
    /**
     * Holds the dedupe keys of reported events and also serves as the lock around the
     * check-then-add in reportEvent.
     */
    private Set<String> sentEvents = new HashSet<>();

    // Counters advanced along every path; their parity picks between equivalent branches.
    private static int flowIndex = 1;
    private static int flowState;

    private static final long longKey = 3298352059009476285L;

    private static final int intKey = 0;

    private static final long hashKey = -4777614816681188125L;

    private static final char charKey = 0;

    /**
     * Observers start empty and the listener starts null until setListener is called.
     */
    public AdEventDispatcher(Handler handler, EventSender eventSender) {
        this.eventSender = eventSender;
        this.handler = handler;
    }

    /**
     * Static bridge that lets the posted task reach the private sendEvent.
     */
    public static void dispatchEvent(AdEventDispatcher dispatcher, String eventName, JSONObject eventData) {
        flowIndex = (flowState + 107) % 128;
        dispatcher.sendEvent(eventName, eventData);
        int next = flowIndex + 67;
        flowState = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Static accessor used by the nested completion task to reach this dispatcher's sender.
     */
    public static EventSender getEventSender(AdEventDispatcher dispatcher) {
        int current = flowIndex;
        flowState = (current + 77) % 128;
        EventSender sender = dispatcher.eventSender;
        int next = current + 53;
        flowState = next % 128;
        if (next % 2 != 0) {
            int unused = 71 / 0;
        }
        return sender;
    }

    /**
     * Posts the payload under a decoded event name; interning makes equal names share one
     * instance, which the identity-free equals check in the send callback does not depend on but
     * keeps memory low.
     */
    public final void onAdLoaded(final JSONObject eventData) {
        flowState = (flowIndex + 73) % 128;
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        postEvent(decodeStream("",
                (char) (27316 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                "",
                -1950943690 - TextUtils.indexOf("", '0', 0, 0), "").intern(), eventData);
        flowState = (flowIndex + 45) % 128;
    }

    /**
     * Both branches decode an event name and differ only in how the key arguments are formed;
     * either way the payload is posted unchanged.
     */
    public final void onAdClicked(final JSONObject eventData) {
        int modeValue = flowIndex + 125;
        flowState = modeValue % 128;
        postEvent((modeValue % 2 != 0
                ? decodeStream("", (char) (6258 >> Color.green(0)),
                "",
                (ViewConfiguration.getTouchSlop() >>> 120) * -1859226176, "")
                : decodeStream("", (char) (Color.green(0) + 16977),
                "",
                -1859226176 - (ViewConfiguration.getTouchSlop() >> 8), "")).intern(), eventData);
        flowIndex = (flowState + 21) % 128;
    }

    /**
     * The key passed to decodeXor is chosen by counter parity, then the payload is posted like the
     * other lifecycle events.
     */
    public final void onAdFailed(final JSONObject eventData) {
        int modeValue = flowState + 61;
        flowIndex = modeValue % 128;
        int decodeKey;
        if (modeValue % 2 == 0) {
            ExpandableListView.getPackedPositionType(1L);
            decodeKey = 0;
        } else {
            decodeKey = ExpandableListView.getPackedPositionType(0L) + 1;
        }
        postEvent(decodeXor("", decodeKey).intern(), eventData);
        int nextModeValue = flowState + 117;
        flowIndex = nextModeValue % 128;
        if (nextModeValue % 2 == 0) {
            throw null;
        }
    }

    /**
     * Like the other posting callbacks, it returns at once; the work happens later on the handler
     * thread.
     */
    public final void onAdRequested(final JSONObject eventData) {
        flowIndex = (flowState + 95) % 128;
        postEvent(decodeStream("", (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                "",
                Drawable.resolveOpacity(0, 0) + 790081105, "").intern(), eventData);
        flowState = (flowIndex + 51) % 128;
    }

    /**
     * Replaces any previous listener; passing null turns off the displayed and closed callbacks.
     */
    public final void setListener(final ISAdQualityAdListener listener) {
        int current = flowState;
        this.listener = listener;
        flowIndex = (current + 21) % 128;
    }

    /**
     * Runs on the caller's thread and is not posted. optInt yields 0 and optString yields an empty
     * string when the ad type or ad unit key is missing.
     */
    public final void onAdDisplayed(final JSONObject eventData) {
        int modeValue = flowIndex + 47;
        flowState = modeValue % 128;
        int adType;
        if (modeValue % 2 != 0) {
            adType = eventData.optInt(EventKeys.AD_TYPE);
            ISAdQualityAdListener currentListener = listener;
            int unused = 91 / 0;
            if (currentListener == null) {
                return;
            }
        } else {
            adType = eventData.optInt(EventKeys.AD_TYPE);
            if (listener == null) {
                return;
            }
        }
        flowState = (flowIndex + 7) % 128;
        String displayedAdUnitIdentifier = eventData.optString(EventKeys.AD_UNIT);
        listener.adDisplayed(displayedAdUnitIdentifier, ISAdQualityAdType.fromInt(adType));
    }

    public final void onAdStarted(final JSONObject eventData) {
        int modeValue = flowIndex + 107;
        flowState = modeValue % 128;
        postEvent(decodeXor("",
                -ExpandableListView.getPackedPositionChild(modeValue % 2 != 0 ? 1L : 0L)).intern(), eventData);
    }

    public final void onAdPaused(final JSONObject eventData) {
        flowState = (flowIndex + 71) % 128;
        postEvent(decodeXor("",
                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1).intern(), eventData);
        flowState = (flowIndex + 37) % 128;
    }

    /**
     * The payload object is captured and later changed by sendEvent, which removes its ad unit and
     * metadata fields, so callers should not rely on it after posting.
     */
    public final void postEvent(final String eventName, final JSONObject eventData) {
        handler.post(new RunnableTask() {

            @Override
            public final void runTask() {
                dispatchEvent(AdEventDispatcher.this, eventName, eventData);
            }
        });
        int modeValue = flowIndex + 65;
        flowState = modeValue % 128;
        if (modeValue % 2 != 0) {
            throw null;
        }
    }

    /**
     * The listener is read once into a local, so a concurrent setListener(null) cannot cause a
     * null call between the check and the call.
     */
    public final void onAdClosed(final JSONObject eventData) {
        ISAdQualityAdListener currentListener = listener;
        if (currentListener != null) {
            flowIndex = (flowState + 45) % 128;
            String closedAdUnitIdentifier = eventData.optString(EventKeys.AD_UNIT);
            currentListener.adClosed(closedAdUnitIdentifier, ISAdQualityAdType.fromInt(eventData.optInt(EventKeys.AD_TYPE)));
            flowIndex = (flowState + 61) % 128;
        }
    }

    public final void onAdCompleted(final JSONObject eventData) {
        int modeValue = flowIndex + 77;
        flowState = modeValue % 128;
        char charCode;
        int intMask;
        if (modeValue % 2 != 0) {
            charCode = (char) (-1 >>> TextUtils.indexOf("", '*'));
            intMask = (ViewConfiguration.getMaximumFlingVelocity() >>> 78) * -105056457;
        } else {
            charCode = (char) (-1 - TextUtils.indexOf("", '0'));
            intMask = (ViewConfiguration.getMaximumFlingVelocity() >> 16) - 105056457;
        }
        postEvent(decodeStream("", charCode, "", intMask, "").intern(), eventData);
        int nextModeValue = flowIndex + 11;
        flowState = nextModeValue % 128;
        if (nextModeValue % 2 != 0) {
            throw null;
        }
    }

    /**
     * Copying the set avoids ConcurrentModificationException if an observer registers during the
     * loop. Each non-null result is merged into eventData in place, so later observers see earlier
     * merges.
     */
    private void notifyObservers(String eventName, JSONObject eventData) {
        Set<EventObserver> observers = new HashSet<>(this.observers);
        flowState = (flowIndex + 111) % 128;
        for (EventObserver eventObserver : observers) {
            flowState = (flowIndex + 35) % 128;
            JSONObject handleEvent = eventObserver.handleEvent(eventName, eventData);
            if (handleEvent != null) {
                JsonUtils.merge(eventData, handleEvent);
            }
        }
    }

    public final void addObserver(EventObserver eventObserver) {
        int modeValue = flowState + 107;
        flowIndex = modeValue % 128;
        if (modeValue % 2 == 0) {
            this.observers.add(eventObserver);
            throw null;
        }
        this.observers.add(eventObserver);
        int nextModeValue = flowIndex + 43;
        flowState = nextModeValue % 128;
        if (nextModeValue % 2 != 0) {
            throw null;
        }
    }

    /**
     * The dedupe key is the group, a decoded separator and the id. For example, group "g" and id
     * "7" give "g", the separator, then "7". The key is recorded before sampling, so an event that
     * is sampled out still counts as sent and is dropped next time unless forced.
     */
    public final void reportEvent(String eventType, String eventId, String eventGroup, String eventValue,
            JSONObject extraData, boolean force) {
        synchronized (sentEvents) {
            String dedupeKey = new StringBuilder().append(eventGroup)
                    .append(decodeStream("", (char) (24679 - View.combineMeasuredStates(0, 0)), "",
                            AndroidCharacter.getMirror('0') - 1639610690, "").intern()).append(eventId)
                    .toString();
            // Repeated events are dropped unless forced or duplicates are allowed.
            if (sentEvents.contains(dedupeKey) && !force && !AdQualityManager.getInstance().allowsDuplicateEvents()) {
                return;
            }
            sentEvents.add(dedupeKey);
        }
        // Math.random() times 100 falls in [0,100). A percentage of 100 always passes, 0 never
        // passes, and 25 passes about one call in four.
        if (Math.random() * 100.0d < getSamplePercent()) {
            JSONObject event = EventSender.buildEvent(eventType, eventId, eventGroup, eventValue, extraData);
            notifyObservers(decodeXor("",
                    -(byte) KeyEvent.getModifierMetaStateMask()).intern(), event);
            eventSender.report(decodeXor("",
                    (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1).intern(), event);
            return;
        }
        // Reached only when the sampling draw fails; it logs instead of reporting.
        Logger.log(decodeXor("",
                -(byte) KeyEvent.getModifierMetaStateMask()).intern(),
                decodeXor("",
                        TextUtils.getOffsetBefore("", 0) + 1).intern());
    }

    /**
     * Observers run first, so they can read or change the ad unit and metadata fields before those
     * fields are moved out of the payload.
     */
    private void sendEvent(final String eventName, final JSONObject eventData) {
        notifyObservers(eventName, eventData);
        JSONObject metadata = new JSONObject();
        try {
            String adUnitKey = EventKeys.AD_UNIT;
            // remove returns null for an absent key, and org.json put with a null value stores
            // nothing, so a missing field is simply absent from metadata.
            metadata.put(adUnitKey, eventData.remove(adUnitKey));
            String metadataKey = EventKeys.METADATA_KEY;
            metadata.put(metadataKey, eventData.remove(metadataKey));
            flowState = (flowIndex + 105) % 128;
        } catch (JSONException e) {
            // The event is still sent with whatever metadata was copied.
        }
        // The completion task compares the event name with a decoded name and, on a match,
        // notifies the sender.
        this.eventSender.send(eventName, eventData, metadata, new RunnableTask() {
            private static int callbackSeed;
            private static int callbackState = 1;
            private static char[] charTable = {};

            // Copies params[1] chars from charTable starting at params[0]. It then applies, in
            // order, the flag-driven recurrence, a left rotation by params[3], an optional
            // reversal and a subtraction of params[2] from every char. The whole transform runs
            // under DecodeState.LOCK because the loop index is shared static state.
            private static String decodeShifted(String input, boolean reverse, int[] params) throws UnsupportedEncodingException {
                byte[] flags = input != null ? input.getBytes("") : null;
                synchronized (DecodeState.LOCK) {
                    int start = params[0];
                    int length = params[1];
                    int delta = params[2];
                    int rotation = params[3];
                    char[] table = charTable;
                    char[] chars = new char[length];
                    System.arraycopy(table, start, chars, 0, length);
                    if (flags != null) {
                        char[] doubled = new char[length];
                        DecodeState.index = 0;
                        char previous = 0;
                        while (DecodeState.index < length) {
                            if (flags[DecodeState.index] == 1) {
                                // Each result is twice the source char, plus one when its flag is
                                // 1, minus the previous result. For example, chars 5 and 4 with
                                // flags 1 and 0 give 11, then 8 - 11, which wraps to char 65533.
                                doubled[DecodeState.index] = (char) (((chars[DecodeState.index] << 1) + 1) - previous);
                            } else {
                                doubled[DecodeState.index] = (char) ((chars[DecodeState.index] << 1) - previous);
                            }
                            previous = doubled[DecodeState.index];
                            DecodeState.index++;
                        }
                        chars = doubled;
                    }
                    // This is a left rotation. For example, "abcde" with rotation 2 becomes
                    // "cdeab": "ab" is moved to the last two slots and "cde" is shifted to the
                    // front.
                    if (rotation > 0) {
                        char[] copy = new char[length];
                        System.arraycopy(chars, 0, copy, 0, length);
                        System.arraycopy(copy, 0, chars, length - rotation, rotation);
                        System.arraycopy(copy, rotation, chars, 0, length - rotation);
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        DecodeState.index = 0;
                        while (DecodeState.index < length) {
                            reversed[DecodeState.index] = chars[(length - DecodeState.index) - 1];
                            DecodeState.index++;
                        }
                        chars = reversed;
                    }
                    // Subtraction wraps modulo 65536 because the result is cast back to char.
                    if (delta > 0) {
                        DecodeState.index = 0;
                        while (DecodeState.index < length) {
                            chars[DecodeState.index] = (char) (chars[DecodeState.index] - params[2]);
                            DecodeState.index++;
                        }
                    }
                    return new String(chars);
                }
            }

            @Override
            public final void runTask() throws UnsupportedEncodingException {
                int modeValue = callbackSeed + 59;
                callbackState = modeValue % 128;
                boolean matches = modeValue % 2 == 0
                        ? eventName.equals(decodeShifted("", false, new int[]{}).intern())
                        : eventName.equals(decodeShifted("", false, new int[]{}).intern());
                if (matches) {
                    // onEventSent runs on TaskExecutor instead of the thread that completed the
                    // send.
                    TaskExecutor.execute(new RunnableTask() {
                        @Override
                        public final void runTask() {
                            EventSender sender = getEventSender(AdEventDispatcher.this);
                            sender.onEventSent(eventName);
                        }
                    });
                    callbackState = (callbackSeed + 93) % 128;
                }
            }
        });
    }

    /**
     * expand produces an array whose first four chars act as a key. From index 4 on, each char is
     * XORed with key char position % 4 and with (position - 4) * hashKey cut to its low 16 bits.
     * The four key chars are dropped from the result.
     */
    private static String decodeXor(String input, int key) {
        char[] chars = input != null ? input.toCharArray() : null;
        synchronized (XorCipherState.LOCK) {
            char[] expanded = XorCipherState.expand(hashKey, chars, key);
            XorCipherState.index = 4;
            while (true) {
                int position = XorCipherState.index;
                if (position >= expanded.length) {
                    return new String(expanded, 4, expanded.length - 4);
                }
                int offset = XorCipherState.offset = position - 4;
                // For example, at position 6 the char is XORed with expanded[2] and with the low
                // 16 bits of 2 * hashKey.
                expanded[position] = (char) (int) (expanded[position] ^ expanded[position % 4] ^ offset * hashKey);
                position++;
                XorCipherState.index = position;
            }
        }
    }

    /**
     * Reports through reportEvent with no extra data; the force flag depends on which parity
     * branch is taken.
     */
    public final void sendAdEvent(String eventType, String eventId, String eventGroup, String eventValue) {
        int modeValue = flowState + 123;
        flowIndex = modeValue % 128;
        if (modeValue % 2 == 0) {
            reportEvent(eventType, eventId, eventGroup, eventValue, null, true);
            return;
        }
        reportEvent(eventType, eventId, eventGroup, eventValue, null, false);
    }

    /**
     * Returns 100 when the manager reports full sampling; otherwise it returns the manager's
     * configured percentage.
     */
    private static double getSamplePercent() {
        int modeValue = flowIndex + 113;
        flowState = modeValue % 128;
        if (modeValue % 2 != 0) {
            AdQualityManager.getInstance().isFullSampling();
            throw null;
        }
        if (!AdQualityManager.getInstance().isFullSampling()) {
            return AdQualityManager.getInstance().getSamplingPercentage();
        }
        int nextModeValue = flowState + 31;
        flowIndex = nextModeValue % 128;
        if (nextModeValue % 2 == 0) {
            throw null;
        }
        return 100.0d;
    }

    /**
     * A four-slot generator: state[0] is XORed with seedMask and keyState[2] is raised by
     * keyOffset before the loop. The seed and key must be non-null and at least four chars long,
     * or the clone or indexing throws.
     */
    private static String decodeStream(String seed, char seedMask, String input, int keyOffset, String key) {
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] inputChars = input != null ? input.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        synchronized (StreamCipherState.LOCK) {
            char[] state = seedChars.clone();
            char[] keyState = keyChars.clone();
            state[0] = (char) (seedMask ^ state[0]);
            keyState[2] += (char) keyOffset;
            int length = inputChars.length;
            char[] output = new char[length];
            StreamCipherState.index = 0;
            while (true) {
                int position = StreamCipherState.index;
                if (position >= length) {
                    return new String(output);
                }
                int keyPosition = (position + 2) % 4;
                int nextPosition = (position + 3) % 4;
                int product = state[position % 4] * 32718;
                char keyChar = keyState[keyPosition];
                // The next stream char is (state[i % 4] * 32718 + key[(i + 2) % 4]) % 65535. It is
                // stored into the state slot read three steps later.
                char current = (char) ((product + keyChar) % 65535);
                StreamCipherState.current = current;
                // Refreshes the key slot at (i + 3) % 4 from the old state char, the multiplier,
                // the current key char and the modulus, before that state slot is overwritten.
                keyState[nextPosition] = (char) com.google.android.gms.ads.internal.client.a_2.l(state[nextPosition], 32718, keyChar, 65535);
                state[nextPosition] = current;
                int outputPosition = StreamCipherState.index;
                // The output char is the stream char XORed with the input char at the same index
                // and the fixed keys, truncated to 16 bits.
                output[outputPosition] = (char) (int) (current ^ inputChars[outputPosition] ^ longKey ^ intKey ^ charKey);
                StreamCipherState.index = outputPosition + 1;
            }
        }
    }
}
