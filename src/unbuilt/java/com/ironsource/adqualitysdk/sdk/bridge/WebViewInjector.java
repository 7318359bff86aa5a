/*
 * Finds the WebViewClient and WebChromeClient attached to a WebView. On API 26 and above, when the
 * config flag allows it and a one-time check confirms the public getter returns the client that
 * was set, it uses that getter; otherwise it reads the WebView's fields by reflection. A one-time
 * probe sets known JsWebViewClient and JsWebChromeClient instances on a throwaway WebView and
 * records in LoadFlags whether each was found in a field of the WebView itself or one level
 * deeper. All flags and states are static, so every later call reuses the first probe's result.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.util.List;

public final class WebViewInjector {

    /**
     * Key for decode, set by initKey from the static initializer before any other static method
     * can run.
     */
    private static long cipherKey;
    /**
     * Where the probe found the WebViewClient; while neither flag is set, createHolderIfAllowed
     * returns null and reflective lookups fail.
     */
    private static LoadFlags webViewClientState = new LoadFlags();
    private static LoadFlags chromeClientState = new LoadFlags();
    /**
     * Cleared before the probe runs, so the probe runs once even if it throws and is never
     * retried.
     */
    private static boolean webViewClientPending = true;
    private static boolean webViewClientCheckPending = true;
    private static boolean chromeClientCheckPending = true;
    /**
     * Stays false when its check throws, which sends lookups down the reflection path.
     */
    private static boolean webViewClientSupported = false;
    private static boolean chromeClientSupported = false;

    /**
     * Builds the URL by putting decoded text before and after url. It does nothing when webView is
     * null or has neither a handler nor a root view.
     */
    public static void loadUrlSafely(WebView webView, String url) {
        if (webView != null) {
            if (webView.getHandler() != null || webView.getRootView() != null) {
                webView.loadUrl(decode("", TextUtils.getOffsetAfter("", 0)).intern() + url + decode("", ViewConfiguration.getScrollBarFadeDuration() >> 16).intern());
            }
        }
    }


    /**
     * Any RuntimeException from getInjectedWebViewClient, thrown when no client can be found,
     * passes through to the caller.
     */
    public static boolean isInjectedWebViewClient(WebView webView) {
        boolean webViewClient = getInjectedWebViewClient(webView) instanceof JsWebViewClient;
        return webViewClient;
    }

    /**
     * Synchronized on the class, so config reads here wait on any other static synchronized method
     * of this class.
     */
    private static synchronized ConfigReader getConfig() {
        return AdQualityManager.getInstance().getConfigReader();
    }

    // Finds out whether the client sits directly on the WebView or one level deeper in the object that holds it.
    private static <T> LoadFlags checkClientInjection(WebView webView, T t, FieldFilter fieldFilter) {
        // Stays with neither flag set when t is at neither level, which turns off later reflective
        // lookups for that client type.
        LoadFlags loadFlags = new LoadFlags();
        // First level: fields of the WebView itself that pass the filter, limited by the config's
        // names and count.
        ValueProvider<Object> holder = createViewHolder(webView, fieldFilter, getConfig().getNames(), getConfig().getCount());
        if (holder != null) {
            // Reference comparison, so only the exact instance that was set counts as found.
            if (holder.getValue() == t) {
                loadFlags.markStarted();
                return loadFlags;
            }
            // Second level: fields of the object found at the first level, using the config's
            // items and total.
            ValueProvider<Object> holder2 = createHolderForObject(holder.getValue(), fieldFilter, getConfig().getItems(), getConfig().getTotal());
            if (holder2 != null && holder2.getValue() == t) {
                loadFlags.markFinished();
                return loadFlags;
            }
        }
        return loadFlags;
    }

    private static <T> ValueProvider<T> createViewHolder(WebView webView, FieldFilter fieldFilter, List<String> list, int i) {
        return createObjectHolder(webView, fieldFilter, list, i);
    }

    private static <T> ValueProvider<T> createHolderForObject(T t, FieldFilter fieldFilter, List<String> list, int i) {
        return createObjectHolder(t, fieldFilter, list, i);
    }

    /**
     * Each holder gets its candidate fields from ReflectionUtils.collectFields on the object's
     * runtime class, with the same name list given to the factory.
     */
    private static <T> ValueProvider<T> createObjectHolder(Object obj, FieldFilter fieldFilter, final List<String> list, int i) {
        return ServiceLocator.
                getInstance()
                .getValueProviderFactory()
                .create(obj, fieldFilter, new FieldsProvider() {
                    @Override
                    public final Field[] getFields(Object obj) {
                        ServiceLocator.
                                getInstance()
                                .getReflectionUtils();
                        return ReflectionUtils.collectFields(obj.getClass(), true, -1, list);
                    }
                }, list, i);
    }

    /**
     * Must run before either state is read; both createWebViewClientHolder and
     * createChromeClientHolder call it first.
     */
    private static void initClientProbes(Context context) {
        if (webViewClientPending) {
            webViewClientPending = false;
            try {
                WebView webView = new WebView(context);
                // The wrapped client is an empty subclass and no real client is given; only the
                // identity of the wrapper matters to the check.
                JsWebViewClient jsWebViewClient = new JsWebViewClient(null, new WebViewClient() {
                });
                webView.setWebViewClient(jsWebViewClient);
                JsWebChromeClient jsWebChromeClient = new JsWebChromeClient(null, new WebChromeClient() {
                });
                webView.setWebChromeClient(jsWebChromeClient);
                webViewClientState = checkClientInjection(webView, jsWebViewClient, webViewClientFilter());
                chromeClientState = checkClientInjection(webView, jsWebChromeClient, chromeClientFilter());
            } catch (Throwable th) {
                // After a failure both states keep their defaults, so reflective lookups return
                // null.
                ErrorReporter.report(decode("", ViewConfiguration.getKeyRepeatDelay() >> 16).intern(), decode("", TextUtils.getOffsetAfter("", 0)).intern(), th, false);
            }
        }
    }

    private static FieldFilter webViewClientFilter() {
        return new FieldFilter() {
            @Override
            public final boolean matches(ValueProvider valueProvider) {
                // Exact type equality: a field declared as a subclass or superclass of
                // WebViewClient does not match.
                return WebViewClient.class.equals(valueProvider.getField().getType());
            }
        };
    }

    private static FieldFilter chromeClientFilter() {
        return new FieldFilter() {
            @Override
            public final boolean matches(ValueProvider valueProvider) {
                return WebChromeClient.class.equals(valueProvider.getField().getType());
            }
        };
    }

    /**
     * Returns null when the probe found the client at neither level.
     */
    private static <T> ValueProvider<T> createHolderIfAllowed(WebView webView, FieldFilter fieldFilter, LoadFlags loadFlags) {
        try {
            if (loadFlags.isActive()) {
                ValueProvider<T> viewHolder = createViewHolder(webView, fieldFilter, getConfig().getNames(), getConfig().getCount());
                if (loadFlags.isFinished()) {
                    if (viewHolder != null) {
                        if (viewHolder.getValue() != null) {
                            // When the probe found the client one level deeper and the first-level
                            // value's runtime class differs from its field's declared type, the
                            // search continues inside that value. When the classes are equal, the
                            // first-level holder is returned.
                            if (!viewHolder.getValue().getClass().equals(viewHolder.getField().getType())) {
                                return createHolderForObject(viewHolder.getValue(), fieldFilter, getConfig().getItems(), getConfig().getTotal());
                            }
                        }
                    }
                }
                return viewHolder;
            }
        } catch (Throwable th) {
            // Any reflection failure is reported and turns into a null result.
            ErrorReporter.report(decode("", android.os.Process.myPid() >> 22).intern(), decode("", ExpandableListView.getPackedPositionType(0L)).intern(), th, false);
        }
        return null;
    }

    private static boolean checkWebViewClientSupport(Context context) {
        if (webViewClientCheckPending) {
            try {
                webViewClientCheckPending = false;
                WebView webView = new WebView(context);
                JsWebViewClient jsWebViewClient = new JsWebViewClient(null, new WebViewClient() {
                });
                webView.setWebViewClient(jsWebViewClient);
                // Passes only when the getter hands back the very instance that was set.
                webViewClientSupported = jsWebViewClient == webView.getWebViewClient();
            } catch (Throwable th) {
                ErrorReporter.report(decode("", View.MeasureSpec.makeMeasureSpec(0, 0)).intern(), decode("", TextUtils.getTrimmedLength("")).intern(), th, false);
            }
        }
        return webViewClientSupported;
    }

    private static boolean checkChromeClientSupport(Context context) {
        if (!chromeClientCheckPending) {
            return chromeClientSupported;
        } else {
            chromeClientCheckPending = false;
            // This check has no try block; if it throws, the exception reaches the caller and
            // later calls return false.
            WebView webView = new WebView(context);
            JsWebChromeClient jsWebChromeClient = new JsWebChromeClient(null, new WebChromeClient() {
            });
            webView.setWebChromeClient(jsWebChromeClient);
            chromeClientSupported = jsWebChromeClient == webView.getWebChromeClient();
            return chromeClientSupported;
        }
    }

    public static WebViewClient getInjectedWebViewClient(WebView webView) {
        // The conditions are evaluated in order, so the throwaway-WebView check runs only on API
        // 26 or above and only when the config flag is set; WebView.getWebViewClient exists from
        // API 26.
        if (Build.VERSION.SDK_INT >= 26 && getConfig().readFlag() && checkWebViewClientSupport(webView.getContext())) {
            return webView.getWebViewClient();
        }
        ValueProvider<WebViewClient> createWebViewClientHolder = createWebViewClientHolder(webView);
        if (createWebViewClientHolder != null) {
            return createWebViewClientHolder.getValue();
        }
        // Thrown when reflection gives no holder, which includes a failed or unmatched probe.
        throw new RuntimeException(decode("", ViewConfiguration.getEdgeSlop() >> 16).intern());
    }

    private static ValueProvider<WebViewClient> createWebViewClientHolder(WebView webView) {
        // Runs the probe first so that webViewClientState holds its result before it is read.
        initClientProbes(webView.getContext());
        return createHolderIfAllowed(webView, webViewClientFilter(), webViewClientState);
    }

    public static WebChromeClient getInjectedChromeClient(WebView webView) {
        // Same order as the WebViewClient path, but gated by a separate config option and a
        // separate check.
        if (Build.VERSION.SDK_INT >= 26 && getConfig().readOption() && checkChromeClientSupport(webView.getContext())) {
            return webView.getWebChromeClient();
        }
        ValueProvider<WebChromeClient> createChromeClientHolder = createChromeClientHolder(webView);
        if (createChromeClientHolder != null) {
            return createChromeClientHolder.getValue();
        }
        throw new RuntimeException(decode("", ViewConfiguration.getLongPressTimeout() >> 16).intern());
    }

    private static ValueProvider<WebChromeClient> createChromeClientHolder(WebView webView) {
        initClientProbes(webView.getContext());
        return createHolderIfAllowed(webView, chromeClientFilter(), chromeClientState);
    }

    public static void initKey() {
        // Seeds the key that every decode call mixes into each character.
        cipherKey = 9039477331046817446L;
    }

    static {
        initKey();
    }

    // Decodes an obfuscated string literal.
    private static String decode(String s, int offset) {
        // A null input passes null on to StringCipher.decrypt.
        char[] chars = s != null ? s.toCharArray() : null;
        // StringCipher.index and position are shared static fields, so the lock keeps concurrent
        // decodes from corrupting each other's loop.
        synchronized (StringCipher.LOCK) {
            char[] decoded = StringCipher.decrypt(cipherKey, chars, offset);
            StringCipher.index = 4;
            while (StringCipher.index < decoded.length) {
                StringCipher.position = StringCipher.index - 4;
                // The first four decoded chars act as a per-string key: the char at index 6 has
                // position 2 and is XORed with decoded[2] and with 2 * cipherKey, narrowed to 16
                // bits by the cast.
                decoded[StringCipher.index] = (char) (decoded[StringCipher.index] ^ decoded[StringCipher.index % 4] ^ StringCipher.position * cipherKey);
                StringCipher.index++;
            }
            // The four key chars are dropped from the result.
            return new String(decoded, 4, decoded.length - 4);
        }
    }


    /**
     * started means the client sits in a field of the WebView itself; finished means it sits one
     * level deeper. createHolderIfAllowed uses finished to decide whether to search that extra
     * level.
     */
    public static final class LoadFlags {
        private boolean started = false;
        private boolean finished = false;

        private LoadFlags() {
        }

        private boolean isStarted() {
            return this.started;
        }

        public final void markFinished() {
            this.finished = true;
        }

        public final boolean isFinished() {
            return this.finished;
        }

        public final void markStarted() {
            this.started = true;
        }

        /**
         * True when the probe located the client at either level, which allows a reflective
         * lookup.
         */
        public final boolean isActive() {
            return isStarted() || isFinished();
        }
    }
}
