/*
 * Represents a named event handler. The constructor decodes the event name and collects parameter
 * names from a JSON array. It then parses a source string from the same JSON object into tokens,
 * which a Builder turns into a Handler2. At call time, execute pairs the incoming values with
 * those parameter names to form a new Environment2 scope over the caller's frame, and runs the
 * handler in it. If parsing or building throws, the error is only logged and handler stays null,
 * so later execute calls log an error and return null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class EventRequest {
    private String name;
    /**
     * Parameter names in declaration order; position i names the i-th value passed to execute.
     */
    private String[] keys;

    /**
     * Set only in the constructor; null when parsing or building failed.
     */
    private Handler2 handler;

    public EventRequest(String tag, String eventName, JSONObject event) {
        this.name = KeyCodec.decode(eventName);

        // The filter drops null entries, so keys holds only non-null strings, in array order.
        List<String> list = JsonUtils.filterStrings(event.optJSONArray(decodeString("", 24734 + ImageFormat.getBitsPerPixel(0)).intern()), new StringFilter<String>() {
            @Override
            public boolean filter(String value) {
                return value != null;
            }
        });
        this.keys = new String[list.size()];
        list.toArray(keys);

        // Parse and build failures are caught so construction still completes, leaving a request
        // whose handler is null.
        try {
            List<Token> tokens = Parser.parse(tag, eventName, event.optString(decodeString("", 13633 - (ViewConfiguration.getKeyRepeatTimeout() >> 16)).intern()));
            handler = new Builder(tag, eventName).build(tokens);
        } catch (Throwable error) {
            SdkLogger.logError(tag, decodeString("", 30781 - (ViewConfiguration.getScrollBarSize() >> 8)).intern() + name, error);
        }
    }

    /**
     * Pairs values with names by position: keys [a, b] and items [1, 2] give {a=1, b=2}. A count
     * mismatch logs both sizes and returns null rather than a partial map. With a duplicate key
     * the later value wins, because HashMap.put replaces it.
     */
    private Map<String, Object> buildParams(Context2 ctx, List<Object> items, List<String> keys) {
        cursor = (sequence + 109) % 128;
        if (items.size() != keys.size()) {
            SdkLogger.logError(ctx.getTag(), (new StringBuilder()).append(name).append(decodeString("", 14243 + ExpandableListView.getPackedPositionGroup(0)).intern()).append(keys.size()).append(decodeString("", 3637 + (ViewConfiguration.getPressedStateDuration() >> 16)).intern()).append(items.size()).toString(), (Throwable)null);
            cursor = (sequence + 77) % 128;
            return null;
        }

        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < items.size(); i++) {
            params.put(keys.get(i), items.get(i));
        }

        cursor = (sequence + 71) % 128;
        return params;
    }

    public final String getName() {
        int i = cursor = (sequence + 39) % 128;
        String s = name;
        int i1 = i + 97;
        sequence = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return s;
    }

    public final Result execute(Environment2 env, Context2 ctx, List<Object> items) {
        // The new scope's variables are exactly the named arguments, layered over the caller's
        // frame; on a count mismatch the null map from buildParams is passed straight to
        // Environment2.
        Environment2 scope = new Environment2(buildParams(ctx, items, Arrays.asList(keys)), env.getFrame());

        if (handler != null) {
            int i = sequence + 119;
            cursor = i % 128;
            if (i % 2 != 0) {
                handler.handle(scope, ctx);
                throw null;
            }
            Result result = handler.handle(scope, ctx);
            int i1 = cursor + 101;
            sequence = i1 % 128;
            if (i1 % 2 == 0) {
                throw null;
            }
            return result;
        } else {
            SdkLogger.logError(ctx.getTag(), (new StringBuilder()).append(decodeString("", 58417 - View.MeasureSpec.getSize(0)).intern()).append(name).append(decodeString("", 28817 - Color.alpha(0)).intern()).toString(), (Throwable)null);
            return null;
        }
    }

    // Decodes an obfuscated string literal by XOR with an index-based key stream.
    private static String decodeString(String encoded, int seed) {
        // Each output char is the input char XORed with seed times its index and with cipherKey,
        // truncated to char so only the low 16 bits count. The shared StringXorState fields are
        // held under its lock for the whole loop, so concurrent calls do not interleave their
        // index and key.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        synchronized (StringXorState.lock) {
            StringXorState.key = seed;
            char[] decoded = new char[chars.length];
            StringXorState.index = 0;

            while (StringXorState.index < chars.length) {
                int index = StringXorState.index;
                decoded[index] = (char) (chars[index] ^ StringXorState.key * index ^ cipherKey);
                ++StringXorState.index;
            }

            return new String(decoded);
        }
    }

    private static int sequence = 1;
    private static int cursor = 0;
    private static long cipherKey = -7782036705588370133L;
}
