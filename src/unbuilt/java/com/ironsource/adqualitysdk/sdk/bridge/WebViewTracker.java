/*
 * Tracks web views inside ad layouts. loadConfig builds a WebViewConfig from JSON, applies it to
 * the base tracker, resolves the configured class name to mClass, and registers with
 * ViewObserverRegistry only when that class loads. When a view is reported ready, its subtree is
 * searched depth-first for an mClass instance, which is recorded in a weak map. Failing that, if a
 * class-name prefix is set, the tracker listens for layout changes on a matching container and
 * retries there. collectViews delegates the walk to ActivityResolver.walk, and release undoes the
 * registration. Static counters flowState and flowCounter are shared by all instances and written
 * by many methods.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.util.Arrays;
import java.util.List;
import java.util.WeakHashMap;

import org.json.JSONObject;

public final class WebViewTracker extends BaseTracker implements View.OnLayoutChangeListener, ViewEventListener {
    /**
     * Key chars read only by this class's own decryptString, so changing any of them changes every
     * literal that method produces.
     */
    private static char decryptKeyA = '\ub5eb';
    private static char decryptKeyB = '\uc84b';
    // Opaque control-flow state
    private static int flowCounter;
    private static int flowState = 1;
    private static char decryptKeyC = '\u2f2a';
    private static char decryptKeyD = '\u3c14';
    /**
     * Set only when Class.forName succeeds in loadConfig; findViewByClass needs it to be non-null
     * once a child is examined.
     */
    private Class mClass;
    /**
     * Views already recorded, held weakly so they do not stay in memory only because of this map;
     * every stored value is Boolean.TRUE.
     */
    private WeakHashMap<View, Boolean> mHashMap = new WeakHashMap<>();
    /**
     * The initial empty config lets the getters run before loadConfig; each loadConfig call
     * replaces it.
     */
    private WebViewConfig mConfig = new WebViewConfig();

    /**
     * Settings parsed from the tracker's JSON. Tag, class name and class prefix are stored here,
     * and the other settings go to the BaseTrackerConfig setters.
     */
    public final class WebViewConfig extends BaseTracker.BaseTrackerConfig {
        private static char decryptKeyE = '\u67b7';
        private static char decryptKeyF = '\ubcc4';
        private static char decryptKeyG = '\u8a9c';
        private static char decryptKeyH = '\ude7c';
        /**
         * Static, so every WebViewConfig shares these two counters; each getter and setter below
         * writes to at least one of them.
         */
        private static int configFlowCounter = 1;
        private static int configFlowState;
        private static int[] decryptIntKeys = {};
        private String className;
        private String classPrefix;
        private String tag;

        public WebViewConfig() {
        }

        /**
         * Every key name comes from a local decoding helper, whose second argument sets how many
         * decoded characters are kept.
         */
        public WebViewConfig(JSONObject object) {
            setTag(object.optString(decryptToString(new int[]{},
                    22 - Color.green(0)).intern()));
            setClassName(object.optString(decryptString("",
                    (ViewConfiguration.getKeyRepeatDelay() >> 16) + 13).intern()));
            setClassPrefix(object.optString(decryptString("",
                    (ViewConfiguration.getEdgeSlop() >> 16) + 16).intern()));
            setSelector(object.optString(decryptToString(new int[]{},
                    (ViewConfiguration.getTouchSlop() >> 8) + 10).intern()));
            // Recursive matching is always off for this tracker, whatever the JSON holds.
            setRecursive(false);
            // Content matching is on if the first key holds a non-empty string or either of two
            // boolean keys is true; optBoolean yields false for a missing key.
            setMatchContent(!TextUtils.isEmpty(object.optString(decryptToString(new int[]{}, 9 - TextUtils.indexOf("", '0', 0)).intern()))
                    || object.optBoolean(decryptToString(new int[]{}, View.MeasureSpec.makeMeasureSpec(0, 0) + 16).intern())
                    || object.optBoolean(decryptToString(new int[]{},
                    (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 18).intern()));
            // Attached and visible matching come straight from their keys and default to false
            // when absent.
            setMatchAttached(object.optBoolean(decryptToString(new int[]{}, 16 - View.resolveSize(0, 0)).intern()));
            setMatchVisible(object.optBoolean(decryptString("",
                    KeyEvent.keyCodeFromString("") + 10).intern()));
            // The list is null when the key is missing or empty, since optString returns an empty
            // string for a missing key. Otherwise the value is split on a decoded separator, which
            // String.split treats as a regular expression.
            setClassNames(TextUtils.isEmpty(object.optString(decryptToString(new int[]{}, (ViewConfiguration.getJumpTapTimeout() >> 16) + 9).intern())) ? null
                    : Arrays.asList(object.optString(decryptToString(new int[]{}, 9 - (android.os.Process.myPid() >> 22)).intern())
                    .split(decryptString("", KeyEvent.getDeadChar(0, 0) + 1).intern())));
            float minVolume = AudioTrack.getMinVolume();
            // Enabled is the only flag here defaulting to true when its key is absent.
            setEnabled(object.optBoolean(decryptString("",
                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 13).intern(), true));
            // Hidden views are always excluded, regardless of the JSON.
            setIncludeHidden(false);
            setMatchFocused(object.optBoolean(decryptToString(new int[]{},
                    16 - android.os.Process.getGidForName("")).intern()));
            setMatchSized(object.optBoolean(decryptToString(new int[]{},
                    (android.os.Process.getThreadPriority(0) + 20 >> 6) + 9).intern()));
            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
            // optJSONArray yields null for a missing or non-array value, and that null is passed
            // to JsonConverter.toList as is.
            setFilters(JsonConverter.toList(object.optJSONArray(decryptString("",
                    (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 12).intern())));
        }

        private WebViewConfig setTag(String value) {
            int state = configFlowCounter;
            tag = value;
            int step = state + 87;
            configFlowState = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return this;
        }

        /**
         * Static accessor that takes the config as a parameter. onViewReady treats a null or empty
         * result as "no fallback search".
         */
        public static String getClassPrefix(WebViewConfig config) {
            int state = configFlowCounter = (configFlowState + 1) % 128;
            String prefix = config.classPrefix;
            int step = state + 109;
            configFlowState = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return prefix;
        }

        /**
         * collectWebViews passes this value to ActivityResolver.walk.
         */
        public static String getTag(WebViewConfig config) {
            int state = configFlowState;
            configFlowCounter = (state + 29) % 128;
            String value = config.tag;
            int step = state + 89;
            configFlowCounter = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            return value;
        }

        /**
         * loadConfig passes this value to Class.forName and also puts it in the log message when
         * loading fails.
         */
        public static String getClassName(WebViewConfig config) {
            int state = configFlowState;
            configFlowCounter = (state + 115) % 128;
            String name = config.className;
            int step = state + 21;
            configFlowCounter = step % 128;
            if (step % 2 == 0) {
                throw null;
            }
            return name;
        }

        private WebViewConfig setClassName(String name) {
            int step = configFlowState + 35;
            configFlowCounter = step % 128;
            if (step % 2 == 0) {
                className = name;
                int trap = 88 / 0;
                return this;
            }
            className = name;
            return this;
        }

        private WebViewConfig setClassPrefix(String prefix) {
            int state = configFlowState;
            int step = state + 57;
            configFlowCounter = step % 128;
            if (step % 2 == 0) {
                classPrefix = prefix;
                throw null;
            }
            classPrefix = prefix;
            state += 49;
            configFlowCounter = state % 128;
            if (state % 2 == 0) {
                throw null;
            }
            return this;
        }

        // Decodes an obfuscated string literal stored as packed int blocks.
        private static String decryptToString(int[] data, int length) {
            // The lock guards CipherState's static index, left and right, which every caller
            // shares while a block is processed.
            synchronized (CipherState.lock) {
                char[] block = new char[4];
                char[] output = new char[data.length << 1];
                int[] keys = (int[]) decryptIntKeys.clone();
                CipherState.index = 0;
                while (true) {
                    int index = CipherState.index;
                    if (index >= data.length) {
                        return new String(output, 0, length);
                    }
                    int word = data[index];
                    char high = block[0] = (char) (word >> 16);
                    char low = block[1] = (char) word;
                    char nextHigh = block[2] = (char) (data[index + 1] >> 16);
                    index++;
                    char nextLow = block[3] = (char) data[index];
                    // Each half is rebuilt from its high and low chars, so two ints in form two
                    // 32-bit halves.
                    CipherState.left = (high << 16) + low;
                    CipherState.right = (nextHigh << 16) + nextLow;
                    CipherState.expandKey(keys);
                    for (int step = 0; step < 16; step++) {
                        int mixed = CipherState.round(CipherState.left ^= keys[step]) ^ CipherState.right;
                        int previousLeft = CipherState.left;
                        CipherState.left = mixed;
                        CipherState.right = previousLeft;
                    }
                    // After the rounds, the last swap is undone and the halves are xored with keys
                    // 16 and 17.
                    int swap = CipherState.left;
                    int newLeft = CipherState.left = CipherState.right;
                    CipherState.right = swap;
                    int finalRight = swap ^ keys[16];
                    CipherState.right = finalRight;
                    int finalLeft = newLeft ^ keys[17];
                    CipherState.left = finalLeft;
                    block[0] = (char) (finalLeft >>> 16);
                    block[1] = (char) finalLeft;
                    block[2] = (char) (finalRight >>> 16);
                    block[3] = (char) finalRight;
                    CipherState.expandKey(keys);
                    int position = CipherState.index;
                    output[position << 1] = block[0];
                    output[(position << 1) + 1] = block[1];
                    output[(position << 1) + 2] = block[2];
                    output[(position << 1) + 3] = block[3];
                    // index moves two ints per block while the output position is index << 1, so a
                    // block at index 2 fills output chars 4 to 7.
                    CipherState.index = position + 2;
                }
            }
        }

        // Decodes an obfuscated string literal.
        private static String decryptString(String encoded, int length) {
            char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            // The lock covers CipherState3.index, the shared static position both decryptString
            // methods advance.
            synchronized (CipherState3.lock) {
                char[] output = new char[input.length];
                CipherState3.index = 0;
                char[] block = new char[2];
                while (true) {
                    int index = CipherState3.index;
                    if (index >= input.length) {
                        return new String(output, 0, length);
                    }
                    block[0] = input[index];
                    index++;
                    block[1] = input[index];
                    int sum = 58224;
                    for (int round = 0; round < 16; round++) {
                        char right = block[1];
                        char left = block[0];
                        char newRight = (char) (right - (left + sum ^ (left << 4) + decryptKeyE ^ (left >>> 5) + decryptKeyG));
                        block[1] = newRight;
                        int mix = newRight + sum ^ (newRight << 4) + decryptKeyH;
                        block[0] = (char) (left - ((newRight >>> 5) + decryptKeyF ^ mix));
                        sum -= 40503;
                    }
                    int position = CipherState3.index;
                    output[position] = block[0];
                    output[position + 1] = block[1];
                    CipherState3.index = position + 2;
                }
            }
        }
    }

    /**
     * The base tracker gets null, and loadConfig does all setup, including registration.
     */
    public WebViewTracker(JSONObject jSONObject) {
        super(null);
        loadConfig(jSONObject);
    }

    /**
     * Returns the view it is given; findView uses it after casting the caller's object.
     */
    private static View resolveView(View view) {
        int state = flowState;
        int step = state + 11;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            int trap = 4 / 0;
        }
        state += 87;
        flowCounter = state % 128;
        return view;
    }

    /**
     * Depth-first, pre-order search. Each child, in index order, is tested for being type or a
     * subclass of it, then its own subtree is searched before the next sibling, and the first hit
     * is returned. The root itself is never tested, and a view that is not a ViewGroup yields
     * null. Example: with type WebView, a FrameLayout holding a LinearLayout that holds a WebView
     * returns that WebView, after the LinearLayout fails the test.
     */
    private View findViewByClass(View view, Class type) {
        int state = flowState;
        int step = state + 115;
        flowCounter = step % 128;
        search: {
            if (step % 2 != 0) {
                boolean isGroup = view instanceof ViewGroup;
                int trap = 75 / 0;
                if (!isGroup) {
                    break search;
                }
            } else if (!(view instanceof ViewGroup)) {
                break search;
            }
            ViewGroup viewGroup = (ViewGroup) view;
            state += 63;
            flowCounter = state % 128;
            int index = 0;
            while (index < viewGroup.getChildCount()) {
                flowCounter = (flowState + 23) % 128;
                View childAt = viewGroup.getChildAt(index);
                if (type.isAssignableFrom(childAt.getClass())) {
                    return childAt;
                }
                View found = findViewByClass(childAt, type);
                if (found != null) {
                    return found;
                }
                index++;
                flowCounter = (flowState + 101) % 128;
            }
        }
        int next = flowCounter + 75;
        flowState = next % 128;
        if (next % 2 == 0) {
            int trap = 94 / 0;
        }
        return null;
    }

    /**
     * Uses the same depth-first order as findViewByClass but matches when a child's fully
     * qualified class name starts with str. For example, the prefix "android.webkit." matches
     * android.webkit.WebView. The root is not checked.
     */
    private View findChildByClassName(View view, String str) {
        int state = flowState;
        flowCounter = (state + 27) % 128;
        if (view instanceof ViewGroup) {
            state += 21;
            flowCounter = state % 128;
            int parity = state % 2;
            ViewGroup viewGroup = (ViewGroup) view;
            for (int index = 0; index < viewGroup.getChildCount(); index++) {
                View childAt = viewGroup.getChildAt(index);
                if (childAt.getClass().getName().startsWith(str)) {
                    int step = flowCounter + 79;
                    flowState = step % 128;
                    if (step % 2 == 0) {
                        throw null;
                    }
                    return childAt;
                }
                View found = findChildByClassName(childAt, str);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Delegates the subtree walk to ActivityResolver.walk with WebView as the wanted type, the
     * config's tag and class-name list, and list as the output; the two boolean arguments are
     * fixed at true and false.
     */
    private void collectWebViews(View view, List<WebView> list) {
        flowCounter = (flowState + 39) % 128;
        ActivityResolver.walk(view, WebView.class, WebViewConfig.getTag(mConfig), true, false, null, mConfig.classNames, list);
        int step = flowState + 63;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * obj is cast to View, so any other type throws ClassCastException.
     */
    @Override
    public final View findView(Object obj) {
        flowState = (flowCounter + 113) % 128;
        View view = resolveView((View) obj);
        int step = flowCounter + 109;
        flowState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return view;
    }

    /**
     * The tracker itself serves as the JsonHandler.
     */
    @Override
    public final JsonHandler<WebView, View> asFinder() {
        int step = flowCounter + 81;
        flowState = step % 128;
        if (step % 2 == 0) {
            int trap = 15 / 0;
        }
        return this;
    }

    /**
     * Casts obj to View and lets collectWebViews add matching WebViews to the raw list, which must
     * accept WebView elements.
     */
    @Override
    public final void collectViews(Object obj, List list) {
        int step = flowCounter + 21;
        flowState = step % 128;
        int parity = step % 2;
        collectWebViews((View) obj, list);
        if (parity == 0) {
            throw null;
        }
        int next = flowCounter + 77;
        flowState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Each call creates a fresh ViewState, so no holder is shared between views.
     */
    @Override
    public final ViewStateHolder createDataHolder() {
        ViewState viewState = new ViewState();
        flowState = (flowCounter + 7) % 128;
        return viewState;
    }

    /**
     * Order matters. applyConfig sees the new config before mConfig is replaced, and register runs
     * only after Class.forName succeeds. A bad class name therefore logs the failure, leaves
     * mClass unchanged and skips registration.
     */
    public final void loadConfig(JSONObject jSONObject) {
        WebViewConfig config = new WebViewConfig(jSONObject);
        applyConfig(config);
        this.mConfig = config;
        try {
            this.mClass = Class.forName(WebViewConfig.getClassName(config));
        } catch (ClassNotFoundException e) {
            // The message joins a decoded prefix, the class name, a decoded separator and the
            // exception's localized message.
            Logger2.log(decryptString("",
                    TextUtils.lastIndexOf("", '0', 0, 0) + 20).intern(),
                    new StringBuilder()
                    .append(decryptString("",
                    TextUtils.getTrimmedLength("") + 31).intern()).append(WebViewConfig.getClassName(config))
                    .append(decryptString("", (ViewConfiguration.getEdgeSlop() >> 16) + 2).intern())
                    .append(e.getLocalizedMessage()).toString());
            return;
        }
        flowCounter = (flowState + 65) % 128;
        register();
    }

    /**
     * Called for containers that onViewReady attached to. Once the layout holds an mClass
     * instance, that view is recorded and the listener detaches from the container. Until then, it
     * stays attached and retries on every layout pass. Any throwable is reported through
     * ErrorReporter with false as the last argument and is then swallowed.
     */
    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        flowCounter = (flowState + 61) % 128;
        View found;
        Throwable error;
        try {
            found = findViewByClass(view, this.mClass);
            if (found == null) {
                // No match yet, so the listener stays attached for the next layout.
                return;
            }
        } catch (Throwable e) {
            error = e;
            float scrollFriction = ViewConfiguration.getScrollFriction();
            ErrorReporter.report(decryptString("",
                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 18).intern(),
                    decryptString("",
                    Color.alpha(0) + 23).intern(), error, false);
            return;
        }
        flowCounter = (flowState + 87) % 128;
        try {
            markViewSeen(found);
            // Removal comes after markViewSeen, so if recording throws, the listener stays
            // attached and the next layout tries again.
            view.removeOnLayoutChangeListener(this);
        } catch (Throwable e) {
            error = e;
            float scrollFriction = ViewConfiguration.getScrollFriction();
            ErrorReporter.report(decryptString("",
                    (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 18).intern(),
                    decryptString("",
                    Color.alpha(0) + 23).intern(), error, false);
            return;
        }
        flowCounter = (flowState + 59) % 128;
    }

    /**
     * First looks for an mClass instance directly under the ready view and records it. If none is
     * found and a prefix is configured, the tracker attaches as a layout listener to the first
     * descendant whose class name starts with the prefix, deferring the search until that
     * container lays out. If no descendant matches, nothing is attached.
     */
    @Override
    public final void onViewReady(View view) {
        int step = flowCounter + 81;
        flowState = step % 128;
        View found;
        if (step % 2 == 0) {
            found = findViewByClass(view, this.mClass);
            int trap = 71 / 0;
            if (found != null) {
                markViewSeen(found);
                return;
            }
        } else {
            found = findViewByClass(view, this.mClass);
            if (found != null) {
                markViewSeen(found);
                return;
            }
        }
        if (!TextUtils.isEmpty(WebViewConfig.getClassPrefix(this.mConfig))) {
            int next = flowState + 59;
            flowCounter = next % 128;
            View container;
            if (next % 2 != 0) {
                container = findChildByClassName(view, WebViewConfig.getClassPrefix(this.mConfig));
                int trap = 18 / 0;
                if (container == null) {
                    return;
                }
            } else {
                container = findChildByClassName(view, WebViewConfig.getClassPrefix(this.mConfig));
                if (container == null) {
                    return;
                }
            }
            container.addOnLayoutChangeListener(this);
        }
    }

    /**
     * Clears the base config with applyConfig(null) and removes the tracker from
     * ViewObserverRegistry; mHashMap is left untouched.
     */
    public final void release() {
        int step = flowCounter + 53;
        flowState = step % 128;
        if (step % 2 == 0) {
            applyConfig(null);
            ViewObserverRegistry.getInstance().unregister(this);
            throw null;
        }
        applyConfig(null);
        ViewObserverRegistry.getInstance().unregister(this);
        int next = flowCounter + 51;
        flowState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Called only from loadConfig, and only after the configured class has loaded.
     */
    private void register() {
        flowCounter = (flowState + 5) % 128;
        ViewObserverRegistry.getInstance().register(this);
        int step = flowState + 79;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
    }

    /**
     * Finds the mClass instance under view and removes it from mHashMap. Only when it was present
     * does the method call itself again with the same view. If the subtree is unchanged, that
     * repeat call finds the entry gone, remove returns null, and the recursion ends there.
     */
    @Override
    public final void unregisterView(View view) {
        int step = flowCounter + 107;
        flowState = step % 128;
        if (step % 2 == 0) {
            findViewByClass(view, this.mClass);
            throw null;
        }
        View found = findViewByClass(view, this.mClass);
        if (found != null && this.mHashMap.remove(found) != null) {
            unregisterView(view);
            flowState = (flowCounter + 25) % 128;
        }
    }

    /**
     * Records a view once; later calls for the same view do nothing. For a new view, it also
     * searches the view's subtree for a class name starting with the lowercase hex of its hash
     * code; for example, hashCode 255 gives the prefix "ff".
     */
    private void markViewSeen(View view) {
        flowCounter = (flowState + 73) % 128;
        if (!mHashMap.containsKey(view)) {
            mHashMap.put(view, Boolean.TRUE);
            findChildByClassName(view, Integer.toHexString(view.hashCode()));
            flowCounter = (flowState + 7) % 128;
        }
    }

    // Decodes an obfuscated string literal.
    private static String decryptString(String encoded, int length) {
        // Runs the same pair-wise rounds as WebViewConfig's decryptString but is keyed by
        // decryptKeyA to decryptKeyD, so the two give different output for the same input.
        char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
        synchronized (CipherState3.lock) {
            char[] output = new char[input.length];
            CipherState3.index = 0;
            char[] block = new char[2];
            while (true) {
                int index = CipherState3.index;
                if (index >= input.length) {
                    return new String(output, 0, length);
                }
                block[0] = input[index];
                index++;
                block[1] = input[index];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char right = block[1];
                    char left = block[0];
                    char newRight = (char) (right - (left + sum ^ (left << 4) + decryptKeyA ^ (left >>> 5) + decryptKeyB));
                    block[1] = newRight;
                    int mix = newRight + sum ^ (newRight << 4) + decryptKeyC;
                    block[0] = (char) (left - ((newRight >>> 5) + decryptKeyD ^ mix));
                    sum -= 40503;
                }
                int position = CipherState3.index;
                output[position] = block[0];
                output[position + 1] = block[1];
                CipherState3.index = position + 2;
            }
        }
    }
}
