/*
 * Holds per-session values (a session id, a device id, a rate, a suffix, and verbose and enabled
 * flags) and exposes them through invoke, which a bridge caller drives by method name and argument
 * list. invoke picks a branch by the name's hash, confirms the name against a decoded string, then
 * routes the call to a private getter or setter, to toJson or to buildKey. toJson nests the set
 * values under one payload key. buildKey joins decoded text, the suffix and a tag chosen by the
 * enabled flag. The accessors, invoke, toJson and buildKey also advance two static counters shared
 * by every instance, while both string decoders keep their loop position in static state guarded
 * by a lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.CharMath;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SessionPayload extends ReflectBase implements BridgeHandler {

    // Control-flow counters shared by all members of this class.
    private static int flowCounter;
    private static int flowState = 1;

    // Material for the string decoders below.
    private static char[] xorData = {};
    /**
     * xorKey is multiplied by each char's index in decodeXor, so the same source char decodes to a
     * different value at each position.
     */
    private static long xorKey = 1185408501349684367L;
    private static char blockKey0 = '\u4ccf';
    private static char blockKey1 = '\u240f';
    private static char blockKey2 = '\u1174';
    private static char blockKey3 = '\ubc74';

    private String sessionId;
    /**
     * Read only by buildKey, through isEnabled, to choose between two decoded tags.
     */
    private boolean enabled;
    /**
     * Starts empty rather than null, so buildKey appends nothing until setSuffix stores a value; a
     * stored null would be appended by StringBuilder as the text null.
     */
    private String suffix = "";
    /**
     * -1.0 marks the rate as unset: toJson writes it only when it is strictly greater than -1.0,
     * so -1.0 itself and any lower value are left out.
     */
    private double rate = -1.0;
    private String deviceId;
    /**
     * Affects only toJson, which adds a verbose entry inside a non-empty session object.
     */
    private boolean verbose = false;

    public final void setSessionId(String sessionId) {
        // Each accessor steps the shared counters by a fixed amount modulo 128; for example, with
        // flowCounter at 0, next is 87 and flowState becomes 87.
        int next = flowCounter + 87;
        int state = next % 128;
        flowState = state;
        int parity = next % 2;
        this.sessionId = sessionId;
        if (parity == 0) {
            throw null;
        }
        state += 49;
        flowCounter = state % 128;
    }

    public final void setVerbose(boolean verbose) {
        int counter = flowCounter;
        this.verbose = verbose;
        flowState = (counter + 97) % 128;
    }

    public final void setDeviceId(String deviceId) {
        int state = flowState;
        this.deviceId = deviceId;
        int next = state + 125;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 81 / 0;
        }
    }

    public final void setRate(Double rate) {
        // The Double argument is unboxed when it is stored in the primitive field, so a null
        // argument raises NullPointerException at that line.
        flowCounter = (flowState + 103) % 128;
        this.rate = rate;
        flowState = (flowCounter + 61) % 128;
    }

    public final JSONObject toJson() {
        JSONObject sdk = new JSONObject();
        JSONObject session = new JSONObject();
        try {
            // Possibly null strings go through JSONObject.put(String, Object), which removes the
            // key on a null value, so an unset id is simply absent from the output.
            session.put(BridgeKeys.SESSION_ID, sessionId);
            // NaN fails this comparison and is skipped. Positive infinity passes, and put then
            // throws JSONException, which the empty catch swallows, so the device id is also left
            // out.
            if (rate > -1.0) {
                session.put(BridgeKeys.RATE, rate);
            }
            session.put(BridgeKeys.DEVICE_ID, deviceId);
        } catch (JSONException ignored) {
        }
        // With nothing set, session stays empty and an empty outer object is returned, with
        // neither the verbose flag nor the payload key.
        if (session.length() > 0) {
            int next = flowCounter + 75;
            flowState = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            try {
                if (verbose) {
                    // verbose is added only after the emptiness check, so it cannot make a payload
                    // appear on its own.
                    session.put(BridgeKeys.VERBOSE, true);
                }
                sdk.put(BridgeKeys.PAYLOAD, session);
            } catch (JSONException ignored) {
                // Returning here skips the counter update at the end of the method.
                return sdk;
            }
        }
        flowCounter = (flowState + 31) % 128;
        return sdk;
    }

    @Override
    public final Object invoke(String name, List<Object> args, CallContext context) {
        flowState = (flowCounter + 11) % 128;
        // The switch selects on name.hashCode() and then confirms with equals, because different
        // names can share a hash; a matching hash with a different name returns null.
        switch (name.hashCode()) {
            case -2010356102:
                if (name.equals(decodeXor((char) (59996 - View.resolveSizeAndState(0, 0, 0)),
                        ExpandableListView.getPackedPositionGroup(0L) + 21, 81 - (android.os.Process.myTid() >> 22))
                        .intern())) {
                    return buildKey();
                }
                return null;
            case -1679773410:
                {
                    char key = (char) (TextUtils.indexOf("", "", 0) + 22306);
                    float minVolume = AudioTrack.getMinVolume();
                    if (name.equals(decodeXor(key, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 14,
                            67 - (ViewConfiguration.getEdgeSlop() >> 16)).intern())) {
                        // Setter branches return null to the caller, not the stored value.
                        setDeviceId(ReflectBase.getArgument(args, 0, String.class));
                    }
                    return null;
                }
            case -1457409854:
                if (name.equals(decodeBlock("",
                        15 - TextUtils.indexOf("", '0', 0)).intern())) {
                    return getSessionId();
                }
                return null;
            case -1033133001:
                if (name.equals(decodeBlock("",
                        Color.red(0) + 12).intern())) {
                    setRate(ReflectBase.getArgument(args, 0, Double.class));
                    flowCounter = (flowState + 37) % 128;
                }
                return null;
            case -869156349:
                if (name.equals(decodeXor((char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 9629),
                        6 - View.resolveSize(0, 0), 101 - TextUtils.indexOf("", '0', 0)).intern())) {
                    return toJson();
                }
                return null;
            case -303276684:
                if (name.equals(decodeXor((char) (32159 - Color.red(0)),
                        22 - (ViewConfiguration.getWindowTouchSlop() >> 8),
                        33 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern())) {
                    int next = flowCounter + 19;
                    flowState = next % 128;
                    if (next % 2 == 0) {
                        // falls through to the rate lookup after the switch
                        break;
                    }
                    return getSuffix();
                }
                return null;
            case 91962794:
                if (name.equals(decodeBlock("",
                        TextUtils.indexOf("", '0') + 15).intern())) {
                    return getDeviceId();
                }
                return null;
            case 701278346:
                if (name.equals(decodeBlock("",
                        17 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern())) {
                    setEnabled(ReflectBase.getArgument(args, 0, Boolean.class).booleanValue());
                }
                return null;
            case 1006114614:
                if (name.equals(decodeBlock("",
                        16 - Color.argb(0, 0, 0, 0)).intern())) {
                    flowState = (flowCounter + 45) % 128;
                    setSessionId(ReflectBase.getArgument(args, 0, String.class));
                }
                return null;
            case 1009851624:
                {
                    long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (name.equals(decodeXor((char) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)
                            + 63857), (android.os.Process.myPid() >> 22) + 22, 11 - View.resolveSize(0, 0))
                            .intern())) {
                        setSuffix(ReflectBase.getArgument(args, 0, String.class));
                    }
                    return null;
                }
            case 1314266045:
                if (name.equals(decodeBlock("",
                        View.combineMeasuredStates(0, 0) + 11).intern())) {
                    // Stores the flag and then reads it back through isVerbose, so the caller
                    // receives the value just set.
                    setVerbose(ReflectBase.getArgument(args, 0, Boolean.class).booleanValue());
                    return isVerbose();
                }
                return null;
            case 1402845873:
                if (name.equals(decodeBlock("",
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 11).intern())) {
                    return isVerbose();
                }
                return null;
            case 1641431166:
                if (name.equals(decodeBlock("",
                        Color.rgb(0, 0, 0) + 16777233).intern())) {
                    flowCounter = (flowState + 29) % 128;
                    return isEnabled();
                }
                return null;
            case 1712841667:
                if (name.equals(decodeXor((char) Drawable.resolveOpacity(0, 0),
                        12 - (ViewConfiguration.getDoubleTapTimeout() >> 16), 55 - View.resolveSize(0, 0))
                        .intern())) {
                    // Leaves the switch to reach the shared getRate return below, the same path
                    // the break in the suffix branch takes.
                    break;
                }
                return null;
            default:
                return null;
        }
        // The rate is returned boxed; an unset rate comes back as -1.0 rather than null.
        Double value = getRate();
        flowCounter = (flowState + 53) % 128;
        return value;
    }


    private boolean isVerbose() {
        int next = flowCounter + 5;
        flowState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return verbose;
    }

    private void setEnabled(boolean enabled) {
        int state = flowState;
        int next = state + 59;
        flowCounter = next % 128;
        int parity = next % 2;
        this.enabled = enabled;
        if (parity != 0) {
            throw null;
        }
        state += 43;
        flowCounter = state % 128;
    }

    private boolean isEnabled() {
        int state = flowState;
        boolean value = enabled;
        int next = state + 123;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            int trap = 77 / 0;
        }
        return value;
    }

    private String getSuffix() {
        // The chained assignment stores the new flowState and keeps a local copy for computing
        // flowCounter.
        int state = flowState = (flowCounter + 59) % 128;
        String value = suffix;
        flowCounter = (state + 115) % 128;
        return value;
    }

    private void setSuffix(String suffix) {
        int next = flowCounter + 79;
        flowState = next % 128;
        int parity = next % 2;
        this.suffix = suffix;
        if (parity == 0) {
            throw null;
        }
    }

    private Double getRate() {
        flowState = (flowCounter + 119) % 128;
        Double value = rate;
        flowCounter = (flowState + 15) % 128;
        return value;
    }

    private String getSessionId() {
        int next = flowCounter + 95;
        flowState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return sessionId;
    }

    private String getDeviceId() {
        int state = flowState = (flowCounter + 43) % 128;
        String value = deviceId;
        flowCounter = (state + 39) % 128;
        return value;
    }

    private String buildKey() {
        String tag;
        // isEnabled reads the flag and also advances the shared counters, so this check changes
        // static state as well.
        if (isEnabled()) {
            tag = decodeXor((char) (37239 - TextUtils.indexOf("", "", 0)),
                    (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 10,
                    -1 - ExpandableListView.getPackedPositionChild(0L)).intern();
            flowState = (flowCounter + 41) % 128;
        } else {
            tag = decodeBlock("", 5 - TextUtils.lastIndexOf("", '0')).intern();
            flowCounter = (flowState + 125) % 128;
        }
        // The builder holds a decoded prefix followed by the current suffix and is passed to
        // CharMath.join as a builder, together with a decoded string and the tag.
        StringBuilder builder = new StringBuilder()
                .append(decodeBlock("",
                10 - TextUtils.getOffsetAfter("", 0)).intern()).append(suffix);
        long threadTime = SystemClock.currentThreadTimeMillis();
        long uptime = SystemClock.elapsedRealtime();
        // The decoder key, length and offset for this first argument are computed from the current
        // thread time, uptime and an axis lookup, so they are evaluated at call time.
        return CharMath.join(decodeXor((char) (24608 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1)),
                uptime < 0L ? -1 : uptime == 0L ? 0 : 1, MotionEvent.axisFromString("") + 11),
                builder, tag);
    }

    // Decodes length chars of xorData starting at offset, keyed by position and the given char.
    private static String decodeXor(char key, int length, int offset) {
        // Holding XorCipherState.lock serializes callers, because the loop index lives in the
        // shared static XorCipherState.position and not in a local.
        synchronized (XorCipherState.lock) {
            char[] result = new char[length];
            XorCipherState.position = 0;
            while (XorCipherState.position < length) {
                int index = XorCipherState.position;
                // Each output char is the source char XOR index times xorKey XOR key, cut to 16
                // bits. At index 0 the middle term is zero, so result[0] is xorData[offset] ^ key.
                // offset + length must not exceed xorData.length.
                result[index] = (char) (xorData[offset + index] ^ index * xorKey ^ key);
                XorCipherState.position = index + 1;
            }
            return new String(result);
        }
    }

    // Decodes the input two chars at a time with a 16-round block cipher and keeps the first length chars.
    private static String decodeBlock(String encoded, int length) {
        char[] input = encoded != null ? encoded.toCharArray() : null;
        synchronized (BlockCipherState.lock) {
            // The output is as long as the input and each step reads two chars, so the input
            // length must be even and length must not exceed it.
            char[] output = new char[input.length];
            BlockCipherState.position = 0;
            char[] block = new char[2];
            while (BlockCipherState.position < input.length) {
                int index = BlockCipherState.position;
                block[0] = input[index];
                block[1] = input[index + 1];
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds. Each round
                // first updates the right half from shifts of the left half and two keys, then
                // updates the left half from the new right half and the other two keys.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char right = block[1];
                    char left = block[0];
                    char newRight = (char) (right - (left + sum ^ (left << 4) + blockKey0 ^ (left >>> 5) + blockKey2));
                    block[1] = newRight;
                    int mix = newRight + sum ^ (newRight << 4) + blockKey3;
                    block[0] = (char) (left - ((newRight >>> 5) + blockKey1 ^ mix));
                    sum -= 40503;
                }
                int position = BlockCipherState.position;
                output[position] = block[0];
                output[position + 1] = block[1];
                BlockCipherState.position = position + 2;
            }
            // Chars past length are dropped from the returned string.
            return new String(output, 0, length);
        }
    }

}
