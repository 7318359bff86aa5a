/*
 * Exposes bindings that a script runtime calls with a positional argument list. Each binding pulls
 * typed values out with getArg and passes them on to injectors, hook installers, ProxyFactory or
 * HandlerRegistry. The create methods wrap a ScriptFunction and a bound list in a platform or SDK
 * listener. On each event, that listener puts itself and the event values in front of the bound
 * args with appendArgs, then runs the function. The set methods install such listeners on views or
 * MediaPlayers, wrapping them in a further adapter unless a Boolean argument asks for direct
 * installation. If reading the arguments fails, the create methods log under the context's tag and
 * return null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class WebViewBindings extends ReflectBase {

    // Counters that only steer opaque branches.
    private static int sequence = 1;

    private static int sequenceNext;

    // Round keys of the block cipher used by decodeCharsAlt.
    private static char charKeyA = '\u5d02';

    private static char charKeyB = '\u6ad4';

    private static char charKeyC = '\u13bb';

    private static char charKeyD = '\ub312';

    /**
     * longKey is also the seed passed to StringDecoder2.decode in decodeChars, and the per-index
     * multiplier in that method's XOR loop.
     */
    private static long longKey = 3884979121716318062L;

    /**
     * Optional flags are read here. The list must be longer than index before getArg is called, so
     * a missing flag counts as false. For example, size 2 with index 2 returns false without
     * reading anything.
     */
    private static boolean hasBooleanArg(List<Object> args, int index) {
        if (args.size() > index) {
            sequenceNext = (sequence + 33) % 128;
            if (getArg(args, index, Boolean.class).booleanValue()) {
                return true;
            }
        }
        int next = sequence + 27;
        sequenceNext = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return false;
    }

    /**
     * The extras come first and base follows, in a new ArrayList. For example, base [a, b] with
     * extras (x, y) gives [x, y, a, b]. A null base yields only the extras, and base is never
     * modified.
     */
    private static List<Object> buildArgList(List<Object> base, Object... extra) {
        List<Object> result = new ArrayList<Object>(Arrays.asList(extra));
        if (base != null) {
            int next = sequenceNext + 45;
            sequence = next % 128;
            if (next % 2 == 0) {
                result.addAll(base);
                throw null;
            }
            result.addAll(base);
            sequenceNext = (sequence + 55) % 128;
            return result;
        }
        return result;
    }

    /**
     * This is the public form of buildArgList that the listeners and proxy handler built here
     * call. Each caller gets its own mutable list.
     */
    public static List appendArgs(List base, Object[] extra) {
        sequenceNext = (sequence + 101) % 128;
        List<Object> result = buildArgList(base, extra);
        int next = sequenceNext + 75;
        sequence = next % 128;
        if (next % 2 == 0) {
            int unused = 65 / 0;
        }
        return result;
    }

    /**
     * args[0] must be the WebView. The chrome client is looked up through WebViewInjector, not
     * constructed here.
     */
    public static WebChromeClient createChromeClient(List<Object> args) {
        int next = sequence + 45;
        sequenceNext = next % 128;
        return WebViewInjector.getInjectedChromeClient(getArg(args, 0, WebView.class));
    }

    /**
     * This is the same lookup as createChromeClient, but for the WebViewClient that
     * WebViewInjector holds for args[0].
     */
    public static WebViewClient createWebViewClient(List<Object> args) {
        sequence = (sequenceNext + 7) % 128;
        WebViewClient client = WebViewInjector.getInjectedWebViewClient(getArg(args, 0, WebView.class));
        int next = sequence + 15;
        sequenceNext = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return client;
    }

    /**
     * The WebView in args[0] is wrapped together with a decoded label. decodeCharsAlt trims that
     * label to length chars, and length differs by branch.
     */
    public static ViewWrapper createViewWrapper(List<Object> args) {
        int next = sequenceNext + 57;
        sequence = next % 128;
        WebView webView;
        int length;
        if (next % 2 == 0) {
            webView = getArg(args, 0, WebView.class);
            length = 97 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 73);
        } else {
            webView = getArg(args, 0, WebView.class);
            length = 9 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
        }
        ViewWrapper wrapper = ViewWrapper.wrap(webView, decodeCharsAlt("", length).intern());
        sequenceNext = (sequence + 23) % 128;
        return wrapper;
    }

    /**
     * The result is simply whether ProxyFactory recognises args[0] as one of its proxies; args[0]
     * is read as a plain Object.
     */
    public static boolean evaluateBoolean(List<Object> args) {
        sequence = (sequenceNext + 39) % 128;
        boolean result = ProxyFactory.isProxy(getArg(args, 0, Object.class));
        int next = sequenceNext + 65;
        sequence = next % 128;
        if (next % 2 == 0) {
            int unused = 64 / 0;
        }
        return result;
    }

    /**
     * Closes the ViewWrapper in args[0]. The binding returns null, so the script receives no
     * value.
     */
    public static Object closeViewWrapper(List<Object> args) {
        int next = sequence + 97;
        sequenceNext = next % 128;
        getArg(args, 0, ViewWrapper.class).close();
        int after = sequence + 117;
        sequenceNext = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return null;
    }

    /**
     * When getArg yields null, the binding returns null rather than dereferencing it; otherwise it
     * returns the holder's current value.
     */
    public static Object getHolderValue(List<Object> args) {
        ValueHolder holderObj = getArg(args, 0, ValueHolder.class);
        if (holderObj != null) {
            sequence = (sequenceNext + 113) % 128;
            Object value = holderObj.getValue();
            sequence = (sequenceNext + 43) % 128;
            return value;
        }
        return null;
    }

    /**
     * Calls reset on the ViewWrapper in args[0] and returns null, like closeViewWrapper.
     */
    public static Object resetViewWrapper(List<Object> args) {
        sequenceNext = (sequence + 37) % 128;
        getArg(args, 0, ViewWrapper.class).reset();
        int next = sequenceNext + 65;
        sequence = next % 128;
        if (next % 2 == 0) {
            int unused = 77 / 0;
        }
        return null;
    }

    /**
     * This is a lookup only: it returns the touch listener TouchHookInstaller reports for the view
     * in args[0] and installs nothing.
     */
    public static View.OnTouchListener getTouchListener(List<Object> args) {
        sequence = (sequenceNext + 55) % 128;
        View.OnTouchListener listener = TouchHookInstaller.getTouchListener(getArg(args, 0, View.class));
        int next = sequence + 67;
        sequenceNext = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return listener;
    }

    /**
     * This is the click-listener counterpart of getTouchListener, also a pure lookup.
     */
    public static View.OnClickListener getClickListener(List<Object> args) {
        sequenceNext = (sequence + 113) % 128;
        View.OnClickListener listener = TouchHookInstaller.getClickListener(getArg(args, 0, View.class));
        int next = sequence + 49;
        sequenceNext = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return listener;
    }

    /**
     * The positional args are: 0, the interface Class; 1, an object passed through to
     * ProxyFactory; 2, an optional Boolean defaulting to false; and 3, an optional name defaulting
     * to the interface's simple name. For example, [Runnable.class, obj] gives the label
     * "Runnable" and a flat dispatch list.
     */
    public final Object createProxy(final ScriptContext context, List<Object> args) {
        sequence = (sequenceNext + 15) % 128;
        boolean verifyFlag = false;
        Class interfaceType = getArg(args, 0, Class.class);
        Object gpid = getArg(args, 1, Object.class);
        if (args.size() > 2) {
            verifyFlag = getArg(args, 2, Boolean.class).booleanValue();
        } else {
            sequence = (sequenceNext + 43) % 128;
        }
        String name;
        if (args.size() > 3) {
            sequence = (sequenceNext + 15) % 128;
            name = getArg(args, 3, String.class);
            sequenceNext = (sequence + 89) % 128;
        } else {
            name = interfaceType.getSimpleName();
        }
        // These values are copied into final locals so the anonymous handler can capture the
        // resolved label and flag.
        final String label = name;
        final boolean verifyTarget = verifyFlag;

        // The handler's invoke returns void, so each call on the proxy is reported to the
        // context's sink as an event rather than producing a value here.
        return ProxyFactory.createProxy(interfaceType, gpid, new ProxyFactory.ProxyHandler() {
            private static int sequence = 1;
            private static int sequenceNext;
            private static char[] charKeys = {};

            // Decodes a string packed as bits, with optional rotation, reversal and shift.
            private static String decodeBits(String data, boolean reverse, int[] params) {
                byte[] bits;
                try {
                    bits = data != null ? data.getBytes("") : null;
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
                String decoded;
                // BitCipherState keeps index in a static field, so the lock stops concurrent
                // decodes from sharing loop state.
                synchronized (BitCipherState.lock) {
                    int offset = params[0];
                    int length = params[1];
                    int shift = params[2];
                    int rotation = params[3];
                    char[] result = new char[length];
                    // params holds offset, length, shift and rotation, in that order. result
                    // starts as the length chars of charKeys beginning at offset.
                    System.arraycopy(charKeys, offset, result, 0, length);
                    if (bits != null) {
                        char[] unpacked = new char[length];
                        BitCipherState.index = 0;
                        char previous = '\0';
                        while (BitCipherState.index < length) {
                            int position = BitCipherState.index;
                            // Each char is doubled; its bit adds one or nothing, and the
                            // previously unpacked char is subtracted, so every output depends on
                            // the one before it.
                            if (bits[position] == 1) {
                                unpacked[position] = (char) ((result[position] << 1) + 1 - previous);
                            } else {
                                unpacked[position] = (char) ((result[position] << 1) - previous);
                            }
                            previous = unpacked[position];
                            BitCipherState.index = position + 1;
                        }
                        result = unpacked;
                    }
                    // This rotates left by rotation. For example, length 5 with rotation 2 turns
                    // abcde into cdeab: copy[0..2] goes to the end and copy[2..5] to the front.
                    if (rotation > 0) {
                        char[] copy = new char[length];
                        System.arraycopy(result, 0, copy, 0, length);
                        int split = length - rotation;
                        System.arraycopy(copy, 0, result, split, rotation);
                        System.arraycopy(copy, rotation, result, 0, split);
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        BitCipherState.index = 0;
                        while (BitCipherState.index < length) {
                            int position = BitCipherState.index;
                            reversed[position] = result[length - position - 1];
                            BitCipherState.index = position + 1;
                        }
                        result = reversed;
                    }
                    if (shift > 0) {
                        BitCipherState.index = 0;
                        while (BitCipherState.index < length) {
                            int position = BitCipherState.index;
                            // params[2] is the same value as shift, so every char is lowered by
                            // shift.
                            result[position] -= params[2];
                            BitCipherState.index = position + 1;
                        }
                    }
                    decoded = new String(result);
                }
                return decoded;
            }

            @Override
            public final void invoke(Object proxy, Method method, Object[] originalArgs) {
                sequenceNext = (sequence + 85) % 128;
                // A null method does nothing at all: no dispatch and no log entry.
                if (method != null) {
                    Exception error;
                    failed: {
                        String event;
                        List bindArgs;
                        dispatch: {
                            List<Object> wrapped;
                            try {
                                // The event name is the label, then a decoded separator, then the
                                // invoked method's name.
                                event = label + decodeBits("", true, new int[]{}).intern() + method.getName();
                                // The proxy is cast to ValueHolder. If the cast fails, the
                                // ClassCastException lands in the failed block and is logged.
                                ValueHolder holderObj = (ValueHolder) proxy;
                                // A null originalArgs is treated as an empty list. The holder is
                                // placed first, for example [holder, a1, a2].
                                bindArgs = appendArgs(originalArgs != null ? Arrays.asList(originalArgs) : new ArrayList(), new Object[]{holderObj});
                                wrapped = new ArrayList<Object>();
                                // Without verifyTarget the flat list is dispatched. With it, the
                                // list is nested as the only element of wrapped, for example
                                // [[holder, a1]].
                                if (!verifyTarget) {
                                    break dispatch;
                                }
                            } catch (Exception e) {
                                error = e;
                                break failed;
                            }
                            int next = sequence + 51;
                            sequenceNext = next % 128;
                            try {
                                wrapped.add(bindArgs);
                                if (next % 2 != 0) {
                                    int unused = 59 / 0;
                                }
                            } catch (Exception e) {
                                error = e;
                                break failed;
                            }
                            bindArgs = wrapped;
                        }
                        try {
                            // The sink receives the event name and the list. An exception thrown
                            // while dispatching is also caught and logged below.
                            context.getSink().dispatch(event, bindArgs);
                            return;
                        } catch (Exception e) {
                            error = e;
                        }
                    }
                    // The log names both the method and the label, so a failing call can be traced
                    // to its proxy.
                    SdkLogger.logError(context.getTag(), decodeBits("", false, new int[]{}).intern() + method.getName()
                            + decodeBits("", false, new int[]{}).intern() + label
                            + decodeBits("", false, new int[]{}).intern(), error);
                }
            }
        });
    }

    /**
     * args[0] is the function, and the optional args[1] is a List whose elements are copied into a
     * new bindArgs. A null function yields null instead of an invoker.
     */
    public final Callback createInvoker(ScriptContext context, List<Object> args, ScriptEnvironment env) {
        ScriptFunction request = getArg(args, 0, ScriptFunction.class);
        List bindArgs = new ArrayList();

        if (args.size() > 1) {
            sequence = (sequenceNext + 101) % 128;
            bindArgs.addAll(getArg(args, 1, List.class));
        }
        if (request != null) {
            WebViewBindings$1 invoker = new WebViewBindings$1(bindArgs, request, env, context);
            int next = sequenceNext + 57;
            sequence = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return invoker;
        }
        return null;
    }

    public static Object registerHandler(List<Object> args) {
        int next = sequence + 115;
        sequenceNext = next % 128;
        Callback callback = getArg(args, next % 2 != 0 ? 1 : 0, Callback.class);
        HandlerRegistry.getInstance().register(callback);
        sequenceNext = (sequence + 75) % 128;
        return null;
    }

    /**
     * Removes the callback in args[0] from the HandlerRegistry singleton, the registry that
     * registerHandler adds to.
     */
    public static Object unregisterHandler(List<Object> args) {
        sequence = (sequenceNext + 27) % 128;
        Callback callback = getArg(args, 0, Callback.class);
        HandlerRegistry.getInstance().unregister(callback);
        int next = sequenceNext + 9;
        sequence = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * handlerData[0] is the function and handlerData[1] the bound list. The function's boolean
     * result becomes what onTouch returns.
     */
    public final Object createTouchHandler(final ScriptContext context, List<Object> handlerData, final ScriptEnvironment env) {
        TouchDispatcher.TouchListener listener;
        try {
            final ScriptFunction request = getArg(handlerData, 0, ScriptFunction.class);
            final List bindArgs = getListArg(handlerData, 1);
            listener = new TouchDispatcher.TouchListener() {
                @Override
                public final boolean onTouch(TouchDispatcher dispatcher, View target, MotionEvent event) {
                    // Each touch builds a fresh list: [listener, dispatcher, target, event,
                    // bound...].
                    List callArgs = appendArgs(bindArgs, new Object[]{this, dispatcher, target, event});
                    return request.execute(env, context, callArgs).getBoolean();
                }
            };
        } catch (Exception error) {
            // Only failures while reading handlerData are caught here. Exceptions from later
            // onTouch calls go to whoever invoked onTouch.
            SdkLogger.logError(context.getTag(), decodeChars(
                    "",
                    android.os.Process.myPid() >> 22).intern(), error);
            return null;
        }
        int next = sequence + 7;
        sequenceNext = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return listener;
    }

    /**
     * The args are: 0, the attach function; 1, the detach function; 2, the bound list; and 3, an
     * optional Boolean that becomes the listener's flag (false when absent).
     */
    public final Object createAttachListener(ScriptContext context, List<Object> args, ScriptEnvironment env) {
        WebViewBindings$4 listener;
        try {
            ScriptFunction attachRequest = getArg(args, 0, ScriptFunction.class);
            ScriptFunction detachRequest = getArg(args, 1, ScriptFunction.class);
            List<Object> bindArgs = getListArg(args, 2);
            boolean async = hasBooleanArg(args, 3);
            listener = new WebViewBindings$4(this, attachRequest, detachRequest, bindArgs, async, env, context);
        } catch (Exception error) {
            SdkLogger.logError(context.getTag(), decodeCharsAlt(
                    "",
                    TextUtils.indexOf("", '0', 0) + 43).intern(), error);
            return null;
        }
        int next = sequence + 41;
        sequenceNext = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return listener;
    }

    /**
     * The args are: 0, the function; 1, the bound list; and 2, an optional Boolean that becomes
     * WebViewBindings$2's flag, read by hasBooleanArg.
     */
    public final Object createLayoutListener(ScriptContext context, List<Object> args, ScriptEnvironment env) {
        WebViewBindings$2 listener;
        try {
            ScriptFunction request = getArg(args, 0, ScriptFunction.class);
            List<Object> bindArgs = getListArg(args, 1);
            boolean async = hasBooleanArg(args, 2);
            listener = new WebViewBindings$2(this, bindArgs, async, request, env, context);
        } catch (Exception error) {
            SdkLogger.logError(context.getTag(), decodeCharsAlt(
                    "",
                    Color.green(0) + 37).intern(), error);
            return null;
        }
        sequenceNext = (sequence + 23) % 128;
        return listener;
    }

    /**
     * There is no flag here, so the function always runs on the thread that delivers onClick, with
     * [callback, event, view, bound...].
     */
    public final Object createClickListener(final ScriptContext context, List<Object> args, final ScriptEnvironment env) {
        ViewEvent.ViewCallback listener;
        try {
            final ScriptFunction request = getArg(args, 0, ScriptFunction.class);
            final List bindArgs = getListArg(args, 1);
            listener = new ViewEvent.ViewCallback() {
                @Override
                public final void onClick(ViewEvent event, View view) {
                    List callArgs = appendArgs(bindArgs, new Object[]{this, event, view});
                    request.execute(env, context, callArgs);
                }
            };
        } catch (Exception error) {
            SdkLogger.logError(context.getTag(),
                    decodeCharsAlt(
                            "",
                            TextUtils.indexOf("", "") + 34)
                            .intern(), error);
            return null;
        }
        int next = sequenceNext + 17;
        sequence = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return listener;
    }

    /**
     * The listener is attached as given when the chosen Boolean is true; otherwise it is wrapped
     * first.
     */
    public final Object setTouchListener(List<Object> args) {
        int next = sequenceNext + 29;
        sequence = next % 128;
        attached: {
            View view;
            TouchDispatcher.TouchListener listener;
            if (next % 2 == 0) {
                view = getArg(args, 0, View.class);
                listener = getArg(args, 1, TouchDispatcher.TouchListener.class);
                if (hasBooleanArg(args, 3)) {
                    TouchHookInstaller.attach(view, listener);
                    break attached;
                }
            } else {
                view = getArg(args, 0, View.class);
                listener = getArg(args, 1, TouchDispatcher.TouchListener.class);
                if (hasBooleanArg(args, 2)) {
                    TouchHookInstaller.attach(view, listener);
                    break attached;
                }
            }
            // When the flag is false or absent, the listener is wrapped in WebViewBindings$12
            // before TouchHookInstaller attaches it.
            TouchHookInstaller.attach(view, new WebViewBindings$12(listener));
        }
        int after = sequence + 119;
        sequenceNext = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return null;
    }

    public final Object setMediaListener(List<Object> args) {
        int next = sequence + 121;
        sequenceNext = next % 128;
        MediaPlayer player;
        ErrorEvent.ErrorCallback listener;
        if (next % 2 != 0) {
            player = getArg(args, 1, MediaPlayer.class);
            listener = getArg(args, 1, ErrorEvent.ErrorCallback.class);
            if (hasBooleanArg(args, 2)) {
                TouchHookInstaller.attachAlt(player, listener);
                sequence = (sequenceNext + 121) % 128;
                return null;
            }
        } else {
            player = getArg(args, 0, MediaPlayer.class);
            listener = getArg(args, 1, ErrorEvent.ErrorCallback.class);
            if (hasBooleanArg(args, 2)) {
                TouchHookInstaller.attachAlt(player, listener);
                sequence = (sequenceNext + 121) % 128;
                return null;
            }
        }
        // When the flag is false or absent, the ErrorCallback is wrapped in WebViewBindings$8
        // before attachAlt installs it on the player.
        TouchHookInstaller.attachAlt(player, new WebViewBindings$8(listener));
        return null;
    }

    /**
     * A true Boolean at index 2 attaches the ViewCallback to the view as given; a false or absent
     * one wraps it in WebViewBindings$14 first.
     */
    public final Object setClickListener(List<Object> args) {
        View view = getArg(args, 0, View.class);
        ViewEvent.ViewCallback listener = getArg(args, 1, ViewEvent.ViewCallback.class);
        if (hasBooleanArg(args, 2)) {
            int next = sequenceNext + 55;
            sequence = next % 128;
            if (next % 2 == 0) {
                TouchHookInstaller.attach(view, listener);
                int unused = 23 / 0;
            } else {
                TouchHookInstaller.attach(view, listener);
            }
        } else {
            TouchHookInstaller.attach(view, new WebViewBindings$14(listener));
            sequence = (sequenceNext + 91) % 128;
        }
        return null;
    }

    /**
     * Builds an ErrorEvent callback whose onPlayerError runs the function inline with [callback,
     * event, player, bound...].
     */
    public final Object createLoadListener(final ScriptContext context, List<Object> args, final ScriptEnvironment env) {
        ErrorEvent.ErrorCallback listener;
        try {
            final ScriptFunction request = getArg(args, 0, ScriptFunction.class);
            final List bindArgs = getListArg(args, 1);
            listener = new ErrorEvent.ErrorCallback() {
                @Override
                public final void onPlayerError(ErrorEvent event, MediaPlayer player) {
                    List callArgs = appendArgs(bindArgs, new Object[]{this, event, player});
                    request.execute(env, context, callArgs);
                }
            };
        } catch (Exception error) {
            SdkLogger.logError(context.getTag(), decodeCharsAlt(
                    "",
                    TextUtils.indexOf("", '0', 0, 0) + 47).intern(), error);
            return null;
        }
        sequence = (sequenceNext + 31) % 128;
        return listener;
    }

    /**
     * Installs a CompletionListenerWrapper.CompletionCallback on the MediaPlayer through
     * attachCompletion. It is wrapped in WebViewBindings$3 unless index 2 is true.
     */
    public final Object setPlayerErrorListener(List<Object> args) {
        MediaPlayer player = getArg(args, 0, MediaPlayer.class);
        CompletionListenerWrapper.CompletionCallback listener = getArg(args, 1, CompletionListenerWrapper.CompletionCallback.class);
        int next;
        if (hasBooleanArg(args, 2)) {
            TouchHookInstaller.attachCompletion(player, listener);
            next = sequenceNext + 111;
        } else {
            TouchHookInstaller.attachCompletion(player, new WebViewBindings$3(listener));
            next = sequenceNext + 15;
        }
        sequence = next % 128;
        return null;
    }

    /**
     * Like createLayoutListener, but the flag, function and bound list go to WebViewBindings$6,
     * whose constructor takes the bound list last.
     */
    public final Object createPlayerListener(ScriptContext context, List<Object> args, ScriptEnvironment env) {
        WebViewBindings$6 listener;
        try {
            ScriptFunction request = getArg(args, 0, ScriptFunction.class);
            List<Object> bindArgs = getListArg(args, 1);
            boolean async = hasBooleanArg(args, 2);
            listener = new WebViewBindings$6(this, async, request, env, context, bindArgs);
        } catch (Exception error) {
            String logTag = context.getTag();
            // The timeout is reduced to its sign, -1, 0 or 1, before being added to the length
            // passed to decodeCharsAlt.
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            SdkLogger.logError(logTag, decodeCharsAlt(
                    "",
                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 31).intern(), error);
            return null;
        }
        int next = sequence + 15;
        sequenceNext = next % 128;
        if (next % 2 != 0) {
            int unused = 11 / 0;
        }
        return listener;
    }

    /**
     * onError returns the function's boolean result. what and extra are boxed into the list after
     * the wrapper and player.
     */
    public final Object createInfoListener(final ScriptContext context, List<Object> args, final ScriptEnvironment env) {
        InfoListenerWrapper.InfoCallback listener;
        try {
            final ScriptFunction request = getArg(args, 0, ScriptFunction.class);
            final List bindArgs = getListArg(args, 1);
            listener = new InfoListenerWrapper.InfoCallback() {
                @Override
                public final boolean onError(InfoListenerWrapper wrapper, MediaPlayer player, int what, int extra) {
                    List callArgs = appendArgs(bindArgs, new Object[]{this, wrapper, player, what, extra});
                    return request.execute(env, context, callArgs).getBoolean();
                }
            };
        } catch (Exception error) {
            SdkLogger.logError(context.getTag(), decodeCharsAlt(
                    "",
                    40 - Color.green(0)).intern(), error);
            return null;
        }
        sequence = (sequenceNext + 121) % 128;
        return listener;
    }

    /**
     * Installs an InfoCallback on the MediaPlayer, either as given when index 2 is true or wrapped
     * in WebViewBindings$9.
     */
    public final Object setPlayerListener(List<Object> args) {
        sequence = (sequenceNext + 125) % 128;
        MediaPlayer player = getArg(args, 0, MediaPlayer.class);
        InfoListenerWrapper.InfoCallback listener = getArg(args, 1, InfoListenerWrapper.InfoCallback.class);
        if (hasBooleanArg(args, 2)) {
            int next = sequenceNext + 63;
            sequence = next % 128;
            if (next % 2 == 0) {
                TouchHookInstaller.attach(player, listener);
                int unused = 17 / 0;
            } else {
                TouchHookInstaller.attach(player, listener);
            }
        } else {
            TouchHookInstaller.attach(player, new WebViewBindings$9(listener));
        }
        int next = sequenceNext + 107;
        sequence = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return null;
    }

    /**
     * Installs a PreparedEvent.PreparedCallback on the MediaPlayer, either directly when index 2
     * is true or wrapped in WebViewBindings$5.
     */
    public final Object setPlayerCompletionListener(List<Object> args) {
        MediaPlayer player = getArg(args, 0, MediaPlayer.class);
        PreparedEvent.PreparedCallback listener = getArg(args, 1, PreparedEvent.PreparedCallback.class);
        int next;
        if (hasBooleanArg(args, 2)) {
            TouchHookInstaller.attach(player, listener);
            next = sequence + 101;
        } else {
            TouchHookInstaller.attach(player, new WebViewBindings$5(listener));
            next = sequence + 33;
        }
        sequenceNext = next % 128;
        return null;
    }

    /**
     * Builds a CompletionCallback whose onCompletion runs the function with [callback, wrapper,
     * player, bound...].
     */
    public final Object createMediaListener(final ScriptContext context, List<Object> args, final ScriptEnvironment env) {
        CompletionListenerWrapper.CompletionCallback listener;
        try {
            final ScriptFunction request = getArg(args, 0, ScriptFunction.class);
            final List bindArgs = getListArg(args, 1);
            listener = new CompletionListenerWrapper.CompletionCallback() {
                @Override
                public final void onCompletion(CompletionListenerWrapper w, MediaPlayer mp) {
                    List callArgs = appendArgs(bindArgs, new Object[]{this, w, mp});
                    request.execute(env, context, callArgs);
                }
            };
        } catch (Exception error) {
            SdkLogger.logError(context.getTag(), decodeCharsAlt(
                    "",
                    48 - TextUtils.indexOf("", "", 0, 0)).intern(), error);
            return null;
        }
        sequenceNext = (sequence + 41) % 128;
        return listener;
    }

    /**
     * Builds a PreparedCallback whose onPrepared runs the function with [callback, event, player,
     * bound...].
     */
    public final Object createPlayerErrorListener(final ScriptContext context, List<Object> args, final ScriptEnvironment env) {
        PreparedEvent.PreparedCallback listener;
        try {
            final ScriptFunction request = getArg(args, 0, ScriptFunction.class);
            final List bindArgs = getListArg(args, 1);
            listener = new PreparedEvent.PreparedCallback() {
                @Override
                public final void onPrepared(PreparedEvent complListener, MediaPlayer player) {
                    List callArgs = appendArgs(bindArgs, new Object[]{this, complListener, player});
                    request.execute(env, context, callArgs);
                }
            };
        } catch (Exception error) {
            SdkLogger.logError(context.getTag(), decodeCharsAlt(
                    "",
                    Color.green(0) + 44).intern(), error);
            return null;
        }
        sequence = (sequenceNext + 31) % 128;
        return listener;
    }

    // XOR decoder over a key stream from StringDecoder2; the first four chars are the seed.
    private static String decodeChars(String data, int key) {
        char[] chars = data != null ? data.toCharArray() : null;
        // StringDecoder2 keeps cursor and index in static fields, so the lock keeps concurrent
        // decodes apart.
        synchronized (StringDecoder2.lock) {
            char[] result = StringDecoder2.decode(longKey, chars, key);
            StringDecoder2.cursor = 4;
            while (true) {
                int cursor = StringDecoder2.cursor;
                if (cursor >= result.length) {
                    return new String(result, 4, result.length - 4);
                }
                int index = StringDecoder2.index = cursor - 4;
                // Each char from position 4 is XORed with the seed char at cursor mod 4 and with
                // (cursor - 4) times longKey, truncated to a char. For example, cursor 6 mixes
                // with result[2] and 2 * longKey.
                result[cursor] = (char) (int) (result[cursor] ^ result[cursor % 4] ^ index * longKey);
                StringDecoder2.cursor = cursor + 1;
            }
        }
    }

    // Sixteen-round block decipher over pairs of chars.
    private static String decodeCharsAlt(String data, int length) {
        char[] input = data != null ? data.toCharArray() : null;
        synchronized (CipherState3.lock) {
            // result is sized to the whole input, but only the first length chars are returned, so
            // a padding char in the final block is dropped.
            char[] result = new char[input.length];
            CipherState3.index = 0;
            char[] block = new char[2];
            while (true) {
                int position = CipherState3.index;
                if (position >= input.length) {
                    return new String(result, 0, length);
                }
                // The input is read in pairs, so its length must be even; block holds the pair
                // currently being deciphered.
                block[0] = input[position];
                position++;
                block[1] = input[position];
                int sum = 58224;
                // Each round first updates block[1] from block[0], then updates block[0] from the
                // new block[1]. sum is lowered by a fixed step after every round.
                for (int round = 0; round < 16; round++) {
                    char second = block[1];
                    char first = block[0];
                    char updated = (char) (second - (first + sum ^ (first << 4) + charKeyC ^ (first >>> 5) + charKeyD));
                    block[1] = updated;
                    int mix = updated + sum ^ (updated << 4) + charKeyB;
                    block[0] = (char) (first - ((updated >>> 5) + charKeyA ^ mix));
                    sum -= 40503;
                }
                // The deciphered pair is written back at the same offset it was read from.
                int slot = CipherState3.index;
                result[slot] = block[0];
                result[slot + 1] = block[1];
                CipherState3.index = slot + 2;
            }
        }
    }
}
