/*
 * Static accessors that hand session, device, user, consent, touch and version data from manager
 * singletons to a bridge caller, plus a few operations that take a Context2 and a positional
 * argument list. Methods with an argument list read typed values by position through
 * ReflectBase.arg and ReflectBase.argList. Most methods also move the shared static counters
 * cursor and cursorSaved forward, modulo 128, and some choose a branch by the parity of the new
 * value, so their values depend on the order of earlier calls. decode rebuilds string constants
 * from the seed while holding the shared CipherState lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.ironsource.adqualitysdk.sdk.ISAdQualityAdType;
import com.ironsource.adqualitysdk.sdk.IronSourceAdQuality;

import java.util.List;

import org.json.JSONObject;

public final class AdQualityBridgeApi extends ReflectBase {
    /**
     * Starts at 1 and is rewritten by most methods from cursorSaved plus a constant, so it always
     * stays in 0..127 after the first update.
     */
    private static int cursor = 1;
    private static long seed = -67017813453554103L;
    /**
     * Defaults to 0, and like cursor it is only ever assigned a value modulo 128.
     */
    private static int cursorSaved;

    /**
     * Reads the last recorded touch from TouchOverlayManager, which getTimestamp and
     * getLastTouchJson both use as their source.
     */
    private static SessionData getSessionInfo() {
        int step = cursor + 53;
        cursorSaved = step % 128;
        if (step % 2 != 0) {
            TouchOverlayManager.getInstance().getLastTouch();
            throw null;
        }
        SessionData result = TouchOverlayManager.getInstance().getLastTouch();
        cursorSaved = (cursor + 119) % 128;
        return result;
    }

    /**
     * Returns the JSON of whichever session AdQualityManager holds at the time of the call.
     */
    public static JSONObject getConfigJson() {
        cursorSaved = (cursor + 23) % 128;
        JSONObject result = AdQualityManager.getInstance().getSession().getJson();
        int step = cursor + 7;
        cursorSaved = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return result;
    }

    public static String getSessionId() {
        int step = cursor + 77;
        cursorSaved = step % 128;
        if (step % 2 != 0) {
            AdQualityManager.getInstance().getSession().getId();
            throw null;
        }
        String result = AdQualityManager.getInstance().getSession().getId();
        int next = cursorSaved + 101;
        cursor = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return result;
    }

    /**
     * Returns AdQualityManager's rate exactly as stored.
     */
    public static double getDoubleValue() {
        cursor = (cursorSaved + 83) % 128;
        double result = AdQualityManager.getInstance().getRate();
        cursorSaved = (cursor + 35) % 128;
        return result;
    }

    public static JSONObject getDeviceInfo() {
        int step = cursor + 31;
        cursorSaved = step % 128;
        if (step % 2 != 0) {
            AdQualityManager.getInstance().getSession().getDeviceInfo();
            throw null;
        }
        return AdQualityManager.getInstance().getSession().getDeviceInfo();
    }

    public static boolean isTracking() {
        cursorSaved = (cursor + 125) % 128;
        boolean result = AdQualityManager.getInstance().isTracking();
        int step = cursorSaved + 23;
        cursor = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return result;
    }

    public static boolean isConsentGiven() {
        cursorSaved = (cursor + 107) % 128;
        boolean result = AdQualityManager.getInstance().isConsentGiven();
        int step = cursor + 21;
        cursorSaved = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return result;
    }

    /**
     * Each call builds a new MessageChannel, so callers never share an instance through this
     * method.
     */
    public static MessageChannel createMessageChannel() {
        MessageChannel result = new MessageChannel();
        cursor = (cursorSaved + 51) % 128;
        return result;
    }

    /**
     * The returned value is whatever JsonUtils.deepCopy produces from the manager's user info, not
     * the manager's own object.
     */
    public static JSONObject getUserJson() {
        int step = cursorSaved + 43;
        cursor = step % 128;
        if (step % 2 == 0) {
            JsonUtils.deepCopy(AdQualityManager.getInstance().getUserInfo());
            throw null;
        }
        JSONObject result = JsonUtils.deepCopy(AdQualityManager.getInstance().getUserInfo());
        int next = cursor + 23;
        cursorSaved = next % 128;
        if (next % 2 != 0) {
            int trap = 71 / 0;
        }
        return result;
    }

    public static String getSdkVersion() {
        int step = cursor + 43;
        cursorSaved = step % 128;
        if (step % 2 != 0) {
            IronSourceAdQuality.getSDKVersion();
            throw null;
        }
        String result = IronSourceAdQuality.getSDKVersion();
        cursorSaved = (cursor + 71) % 128;
        return result;
    }

    /**
     * Each call returns a new SessionWriter.
     */
    public static SessionWriter createSessionWriter() {
        SessionWriter result = new SessionWriter();
        int step = cursor + 73;
        cursorSaved = step % 128;
        if (step % 2 != 0) {
            int trap = 9 / 0;
        }
        return result;
    }

    public static SessionPayload createSessionPayload() {
        SessionPayload result = new SessionPayload();
        cursor = (cursorSaved + 13) % 128;
        return result;
    }

    /**
     * Treats argument 0 as the message name (String) and argument 1 as its JSONObject payload, and
     * passes both to ctx.dispatch; the bridge result is null.
     */
    public static Object sendMessage(Context2 ctx, List<Object> args) {
        cursor = (cursorSaved + 119) % 128;
        ctx.dispatch(ReflectBase.arg(args, 0, String.class),
                ReflectBase.arg(args, 1, JSONObject.class));
        int step = cursorSaved + 47;
        cursor = step % 128;
        if (step % 2 == 0) {
            int trap = 21 / 0;
        }
        return null;
    }

    /**
     * Returns the Android Context held by the bridge context, typed as Object for the bridge.
     */
    public static Object getContext(Context2 ctx) {
        cursorSaved = (cursor + 49) % 128;
        Context result = ctx.getContext();
        cursor = (cursorSaved + 21) % 128;
        return result;
    }

    /**
     * The timestamp is the start time of the last touch, not the current time; getElapsedTime
     * supplies the clock value.
     */
    public static long getTimestamp() {
        int step = cursor + 115;
        cursorSaved = step % 128;
        if (step % 2 != 0) {
            getSessionInfo().getStartTime();
            throw null;
        }
        long result = getSessionInfo().getStartTime();
        cursor = (cursorSaved + 87) % 128;
        return result;
    }

    public static long getElapsedTime() {
        int step = cursorSaved + 53;
        cursor = step % 128;
        if (step % 2 == 0) {
            Clock.elapsedMillis();
            throw null;
        }
        long result = Clock.elapsedMillis();
        cursorSaved = (cursor + 53) % 128;
        return result;
    }

    /**
     * The position of the EventRequest callback in args depends on the parity of cursor + 47: with
     * cursor 1 the sum is 48 (even), so index 0 is read. With cursor 2 the sum is 49 (odd), so
     * index 1 is read.
     */
    public final Object subscribe(Context2 ctx, List<Object> args, Environment2 env) {
        int step = cursor + 47;
        cursorSaved = step % 128;
        EventRequest cb;
        if (step % 2 != 0) {
            cb = ReflectBase.arg(args, 1, EventRequest.class);
            // A missing callback ends the call without posting anything, and null is returned just
            // as on success.
            if (cb == null) {
                cursor = (cursorSaved + 69) % 128;
                return null;
            }
        } else {
            cb = ReflectBase.arg(args, 0, EventRequest.class);
            if (cb == null) {
                cursor = (cursorSaved + 69) % 128;
                return null;
            }
        }
        // The work is posted through ctx instead of run here, so the callback runs later with the
        // captured environment and context.
        ctx.post(new AdQualityBridgeApi$4(cb, env, ctx));
        cursor = (cursorSaved + 69) % 128;
        return null;
    }

    /**
     * The ad id comes from ctx's StringHolder, read during this call.
     */
    public static String getAdId(Context2 ctx) {
        int step = cursor + 117;
        cursorSaved = step % 128;
        int parity = step % 2;
        StringHolder holder = ctx.getStringHolder();
        if (parity != 0) {
            holder.getValue();
            throw null;
        }
        String result = holder.getValue();
        cursorSaved = (cursor + 121) % 128;
        return result;
    }

    /**
     * getName, getPlacement, getLabel and getTitle all read the same BridgeArgument from ctx and
     * differ only in which string view they return.
     */
    public static String getName(Context2 ctx) {
        int step = cursor + 67;
        cursorSaved = step % 128;
        int parity = step % 2;
        BridgeArgument argument = ctx.getArgument();
        if (parity != 0) {
            argument.asName();
            throw null;
        }
        return argument.asName();
    }

    public static String getPlacement(Context2 ctx) {
        int step = cursor + 65;
        cursorSaved = step % 128;
        int parity = step % 2;
        BridgeArgument argument = ctx.getArgument();
        if (parity != 0) {
            argument.asPlacement();
            throw null;
        }
        String result = argument.asPlacement();
        cursorSaved = (cursor + 83) % 128;
        return result;
    }

    public static SessionEvent createSessionEvent() {
        SessionEvent result = new SessionEvent();
        int step = cursorSaved + 117;
        cursor = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return result;
    }

    public static String getLabel(Context2 ctx) {
        int step = cursorSaved + 121;
        cursor = step % 128;
        int parity = step % 2;
        BridgeArgument argument = ctx.getArgument();
        if (parity == 0) {
            argument.asLabel();
            throw null;
        }
        return argument.asLabel();
    }

    /**
     * Argument 0 must be an Integer. It is mapped through ISAdQualityAdType.fromInt, and the enum
     * constant name is lower-cased, so a constant named BANNER would yield "banner".
     */
    public static String getAdTypeName(List<Object> args) {
        cursor = (cursorSaved + 35) % 128;
        String result = ISAdQualityAdType.fromInt(
                ReflectBase.arg(args, 0, Integer.class).intValue()).name().toLowerCase();
        cursor = (cursorSaved + 87) % 128;
        return result;
    }

    /**
     * Returns the BridgeArgument object itself, which lets the caller read more than one of its
     * views.
     */
    public static Object getRawValue(Context2 ctx) {
        cursor = (cursorSaved + 29) % 128;
        BridgeArgument result = ctx.getArgument();
        int step = cursorSaved + 97;
        cursor = step % 128;
        if (step % 2 == 0) {
            int trap = 93 / 0;
        }
        return result;
    }

    public static Activity getCurrentActivity() {
        cursorSaved = (cursor + 33) % 128;
        Activity activity = ActivityTracker.getInstance().getCurrentActivity();
        cursor = (cursorSaved + 111) % 128;
        return activity;
    }

    public static JSONObject getParams(Context2 ctx) {
        cursor = (cursorSaved + 119) % 128;
        JSONObject result = ctx.getParams();
        cursorSaved = (cursor + 63) % 128;
        return result;
    }

    /**
     * The touch is read once, so x, y, start time and action passed to touchToJson all come from
     * the same snapshot.
     */
    public static JSONObject getLastTouchJson() {
        cursor = (cursorSaved + 107) % 128;
        SessionData touch = getSessionInfo();
        JSONObject result = JsonUtils.touchToJson(touch.getX(), touch.getY(), touch.getStartTime(), touch.getAction());
        cursorSaved = (cursor + 15) % 128;
        return result;
    }

    public static String getTitle(Context2 ctx) {
        int step = cursorSaved + 43;
        cursor = step % 128;
        int parity = step % 2;
        BridgeArgument argument = ctx.getArgument();
        if (parity == 0) {
            argument.asTitle();
            throw null;
        }
        return argument.asTitle();
    }

    /**
     * Logs argument 0 under a tag that decode produces; the bridge result is always null.
     */
    public static Object logMessage(List<Object> args) {
        cursor = (cursorSaved + 91) % 128;
        DebugLog.log(decode("",
                1 - TextUtils.indexOf("", "")).intern(), ReflectBase.arg(args, 0, String.class));
        int step = cursor + 7;
        cursorSaved = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * Argument 0 names the callback and argument 1 holds its arguments as a list. When
     * CallbackRegistry has no listener, nothing is delivered and null is returned.
     */
    public final Object dispatchCallback(List<Object> args) {
        cursorSaved = (cursor + 121) % 128;
        String name = ReflectBase.arg(args, 0, String.class);
        List<Object> cbArgs = ReflectBase.argList(args, 1);
        AdInfo2 adInfo = CallbackRegistry.getInstance().getListener();
        if (adInfo != null) {
            int step = cursor + 89;
            cursorSaved = step % 128;
            if (step % 2 != 0) {
                adInfo.deliver(name, cbArgs);
                throw null;
            }
            adInfo.deliver(name, cbArgs);
        }
        return null;
    }

    /**
     * The key's index depends on the parity of cursorSaved + 75: with cursorSaved 0 the sum is 75
     * (odd), so index 0 is used. With cursorSaved 1 the sum is 76 (even), so index 1 is used. The
     * value comes from the current session.
     */
    public static Object getStoredValue(List<Object> args) {
        int step = cursorSaved + 75;
        cursor = step % 128;
        String key = ReflectBase.arg(args, step % 2 == 0 ? 1 : 0, String.class);
        return AdQualityManager.getInstance().getSession().getValue(key);
    }

    /** Decodes an obfuscated string constant using the class seed. */
    private static String decode(String encoded, int offset) {
        char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        // CipherState keeps position and offset in static fields, so the lock keeps concurrent
        // decodes from sharing a cursor.
        synchronized (CipherState.lock) {
            char[] buffer = CipherState.expand(seed, chars, offset);
            // The first four chars of the expanded buffer serve as a repeating key block and are
            // not part of the output.
            CipherState.position = 4;
            while (true) {
                int position = CipherState.position;
                if (position >= buffer.length) {
                    return new String(buffer, 4, buffer.length - 4);
                }
                int index = CipherState.offset = position - 4;
                // Each output char is XORed with key char position % 4 and with its zero-based
                // output index times seed, truncated to a char. For position 5, that is buffer[1]
                // and 1 * seed.
                buffer[position] = (char) (int) (buffer[position] ^ buffer[position % 4] ^ index * seed);
                position++;
                CipherState.position = position;
            }
        }
    }
}
