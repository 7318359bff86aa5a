/*
 * Tracks a set of WebViews, keeps one listener per view, and sends JSON messages to them with
 * per-view data of type T produced by subclasses. trackView wraps each new view, registers a
 * BridgeClient on the wrapper and a layout listener on the view, and the first wrapper tracked
 * becomes the holder whose state and view are reported as current. Each layout change, and some
 * listener commands, re-run updateView, which attaches the interface configured in init when
 * tracking is enabled and the wrapper needs it. release undoes the registrations; the two send
 * overrides route messages through a STATE-stripping path or an ATTACHED-flagging path.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class WebViewBridge<T> extends BaseMessageSender implements View.OnLayoutChangeListener {

    // Keys of the cipher used by decryptString
    private static char key0 = '\u26a1';
    private static char key1 = '\udb06';
    private static char key2 = '\u2013';
    private static char key3 = '\u7c29';

    /**
     * Weak keys let a WebView be collected once nothing else references it; each view gets one
     * wrapper.
     */
    private Map<WebView, ViewWrapper> trackedViews = new WeakHashMap<>();
    /**
     * One BridgeClient per tracked view, kept so release can remove them from the wrappers.
     */
    private List<BridgeListener> listeners = new ArrayList<>();
    private boolean enabled;
    private InterfaceConfig interfaceConfig;
    /**
     * First wrapper tracked; source of the current state and of getWebView, cleared only by
     * release.
     */
    private ViewWrapper webViewHolder;
    private String originUrl;
    /**
     * Set from init's debug argument; while false, updateView never attaches the interface, so
     * interfaceConfig is not used before init.
     */
    private boolean trackingEnabled;
    private List<String> urlList;

    public abstract T createData(WebView webView);

    public static List getUrlList(WebViewBridge bridge) {
        return bridge.urlList;
    }

    public static void trackViewOf(WebViewBridge bridge, WebView view) {
        bridge.updateView(view);
    }

    public static ViewInfo.ViewState getCurrentState(WebViewBridge bridge) {
        return bridge.fetchCurrentState();
    }

    public static boolean isEnabled(WebViewBridge bridge) {
        return bridge.enabled;
    }

    /**
     * Must run before views are tracked with debug true, since updateView then reads
     * interfaceConfig; the list is stored by reference.
     */
    public final void init(String token,  List<String> list, boolean debug, boolean enabled, boolean isSub) {
        this.trackingEnabled = debug;
        this.interfaceConfig = new InterfaceConfig(token, isSub);
        this.enabled = enabled;
        this.urlList = list;
    }

    public final void release() {
        // Each wrapper is asked to remove every listener, not only its own; after the clears a
        // later trackView starts fresh and its first view becomes the new holder.
        for (WebView view : this.trackedViews.keySet()) {
            view.removeOnLayoutChangeListener(this);
            final ViewWrapper wrapper = this.trackedViews.get(view);
            for (BridgeListener listener : this.listeners) {
                wrapper.removeListener(listener);
            }
        }
        this.listeners.clear();
        this.webViewHolder = null;
        this.trackedViews.clear();
    }

    public final void trackViews(List<WebView> webViews) {
        if (webViews != null) {
            for (WebView webView : webViews) {
                this.trackView(webView);
            }
        }
    }

    public final void trackView(WebView view) {
        // Null and already tracked views are ignored, so repeated calls for one view add no second
        // listener.
        if (view != null && !this.trackedViews.containsKey(view)) {
            final ViewWrapper wrapper = ViewWrapper.wrap(view,
                    decryptString("", (android.os.Process.getThreadPriority(0) + 20 >> 6) + 9).intern());
            if (this.webViewHolder == null) {
                this.webViewHolder = wrapper;
            }
            this.trackedViews.put(view, wrapper);
            BridgeListener listener = this.createListener();
            this.listeners.add(listener);
            wrapper.addListener(listener);
            // Checked once right away so the interface can be attached before any layout change.
            this.updateView(view);
            view.addOnLayoutChangeListener(this);
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        try {
            // Only tracked WebViews are handled; any Throwable is reported rather than thrown out
            // of the layout callback.
            if (!(v instanceof WebView)) {
                return;
            }
            WebView webView = (WebView) v;
            if (this.trackedViews.containsKey(webView)) {
                updateView(webView);
            }
        } catch (Throwable e) {
            ErrorReporter.report(decryptString("", 16 - KeyEvent.getDeadChar(0, 0)).intern(),
                    decryptString("", Gravity.getAbsoluteGravity(0, 0) + 23).intern(), e, false);
        }
    }

    private void updateView(WebView webView) {
        final ViewWrapper wrapper = this.trackedViews.get(webView);
        if (this.trackingEnabled && wrapper.needsInterface()) {
            // A wrapper whose view lacks the injected client is detached before the interface is
            // attached.
            if (!WebViewInjector.isInjectedWebViewClient(webView)) {
                wrapper.detach();
            }
            this.attachInterface(webView);
        }
    }

    private ViewInfo.ViewState fetchCurrentState() {
        // Returns null before any view is tracked or after release.
        if (this.webViewHolder != null) {
            return this.webViewHolder.getState();
        }
        return null;
    }

    public final void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    @Override
    public final String getOrigin(Object view) {
        return this.originUrl;
    }

    private static JSONObject decodeAndParse(String parameters) {
        try {
            // An empty decoded string, an unsupported charset or invalid JSON all yield an empty
            // JSONObject, so callers never get null; for example '%7B%7D' decodes to '{}' in an
            // ASCII-based charset and parses to an empty object.
            String decodes = URLDecoder.decode(parameters,
                    decryptString("", 5 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern());
            if (!TextUtils.isEmpty(decodes)) {
                return new JSONObject(decodes);
            }
        } catch (Exception e) {
            Logger2.error(decryptString("", 16 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern(),
                    decryptString("", (android.os.Process.getThreadPriority(0) + 20 >> 6) + 18).intern(), e);
        }
        return new JSONObject();
    }

    private void sendWithoutKey(JSONObject jsonObject, WebView webView, T data) {
        // STATE is removed whatever the caller put in.
        jsonObject.remove(BridgeKeys.STATE);
        super.sendMessage(jsonObject, webView, data);
    }

    private static void putAttachedState(JSONObject json, WebView webView){
        if (webView != null) {
            try {
                // True when the view has a window token, meaning it is attached to a window; a
                // null view leaves json unchanged and a JSONException is ignored.
                json.put(BridgeKeys.ATTACHED, (webView.getWindowToken() != null));
            } catch (JSONException ignored) {}
        }
    }

    public final void sendWithState(JSONObject json, WebView webView, T jsObject) {
        putAttachedState(json, webView);
        super.sendEvent(json, webView, jsObject);
    }

    @Override
    public final void sendMessage(JSONObject jsonObject, Object webView, Object jsObject) {
        // The WebView cast throws ClassCastException for any other view type; the cast to T is
        // unchecked.
        sendWithoutKey(jsonObject, (WebView) webView, (T) jsObject);
    }

    @Override
    public final void sendEvent(JSONObject jsonObject, Object webView, Object jsObject) {
        sendWithState(jsonObject, (WebView) webView, (T) jsObject);
    }

    private BridgeListener createListener() {
        return new BridgeClient(this);
    }

    public final WebView getWebView() {
        return this.webViewHolder != null ? this.webViewHolder.getView(): null;
    }

    public static JSONObject parseParams(String urlEncoded){
        final JSONObject json;
        json = WebViewBridge.decodeAndParse(urlEncoded);
        return json;
    }

    private void attachInterface(WebView webView){
        this.interfaceConfig.attach(webView);
    }

    // Decrypts an embedded string with a 16-round TEA-style block cipher on char pairs.
    private static String decryptString(String s, int length) {
        char[] encrypted = s != null ? s.toCharArray() : null;
        synchronized (TeaCipherState.lock) {
            char[] result = new char[encrypted.length];
            TeaCipherState.index = 0;
            char[] block = new char[2];
            while (TeaCipherState.index < encrypted.length) {
                int position = TeaCipherState.index;
                block[0] = encrypted[position];
                // Reads chars in pairs, so the input length must be even.
                block[1] = encrypted[position + 1];
                // 58224 equals 16 × 40503 modulo 65536, so after the sixteen subtractions below
                // the low 16 bits of sum are zero.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char high = block[1];
                    char low = block[0];
                    // Since + binds tighter than ^, each half is reduced by ((other + sum) ^
                    // ((other << 4) + k) ^ ((other >>> 5) + k')), using key2 and key3 for block[1]
                    // and key0 and key1 for block[0], then cut to 16 bits.
                    char newHigh = (char) (high - (low + sum ^ (low << 4) + key2 ^ (low >>> 5) + key3));
                    block[1] = newHigh;
                    int mixed = newHigh + sum ^ (newHigh << 4) + key0;
                    block[0] = (char) (low - ((newHigh >>> 5) + key1 ^ mixed));
                    sum -= 40503;
                }
                int target = TeaCipherState.index;
                result[target] = block[0];
                result[target + 1] = block[1];
                TeaCipherState.index = target + 2;
            }
            // Trims the output to length chars, which must not exceed the input length.
            return new String(result, 0, length);
        }
    }
}
