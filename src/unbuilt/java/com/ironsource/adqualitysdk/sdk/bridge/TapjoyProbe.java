/*
 * Resolves string keys to Tapjoy SDK classes and exposes a keyed table of invokers that read
 * values from Tapjoy placements, placement data and split web views. Callers look up a class or an
 * invoker by key, then pass Tapjoy objects in an argument list that the invoker casts and forwards
 * to a public static accessor, which in turn calls a private reader wrapping one Tapjoy getter or
 * setter. Keys are compared against strings produced at run time by two decoders, each holding its
 * own lock while it works on shared static scratch state. Nearly every method also rewrites the
 * shared static counter and slot fields, and branches on the parity of the sums it computes.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.adqualitysdk.sdk.bridge.AdapterBase.Invoker;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJAdUnit;
import com.tapjoy.TJAdUnitActivity;
import com.tapjoy.TJAdUnitJSBridge;
import com.tapjoy.TJAwardCurrencyListener;
import com.tapjoy.TJContentActivity;
import com.tapjoy.TJCurrency;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementData;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJPlacementVideoListener;
import com.tapjoy.TJSplitWebView;
import com.tapjoy.TJVideoListener;
import com.tapjoy.TJWebView;
import com.tapjoy.Tapjoy;
import com.tapjoy.mraid.view.ActionHandler;
import com.tapjoy.mraid.view.Browser;
import com.tapjoy.mraid.view.MraidView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter whose keys and invokers are consumed through the AdapterBase contract; it holds no
 * instance state of its own.
 */
public final class TapjoyProbe extends AdapterBase {

public TapjoyProbe(String name) {
super(name);
}

/**
 * With slot at its initial 1, step is 12, counter becomes 12, and the even step reaches the plain
 * return of the Tapjoy version string.
 */
@Override
public String getVersion() {
int step = slot + 11;
counter = step % 128;
if (step % 2 != 0) {
Tapjoy.getVersion();
throw null;
}
return Tapjoy.getVersion();
}

// Maps an encoded class key to the Tapjoy class it stands for.
@Override
public Class resolveClass(String className) {
int step;
Class<TJAdUnitActivity> activityClass;
// The hash code only narrows the candidates; each case still compares the full decoded string, and
// a hash hit whose text differs returns null, the same as an unknown key.
switch (className.hashCode()) {
case -1983375197:
// The decoder key is a platform call folded into a constant offset, so it must evaluate to the
// same number on every call for the comparison to match.
if (className.equals(decodeXor("",
View.MeasureSpec.makeMeasureSpec(0, 0) + 49853).intern())) {
return TJActionRequest.class;
}
return null;
case -1687314074:
{
long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
// The three-way sign comparison contributes -1, 0 or 1 to the key offset.
if (className.equals(decodeXor("",
(currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 52320)
.intern())) {
// This case and the one near the end do not return directly; both break out of the switch to the
// shared Browser exit below.
step = counter + 47;
break;
}
return null;
}
case -1640254126:
{
long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
if (className.equals(decodeMixed("",
elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1).intern())) {
return TJContentActivity.class;
}
return null;
}
case -1628534628:
if (className.equals(decodeXor("",
4001 - KeyEvent.getDeadChar(0, 0)).intern())) {
return MraidView.class;
}
return null;
case -1429063965:
{
long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
if (className.equals(decodeXor("",
4860 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)).intern())) {
int next = slot + 75;
counter = next % 128;
// A matching key yields TJPlacementListener only when slot + 75 is even, so the result depends on
// the current bookkeeping state and not on the key alone.
if (next % 2 != 0) {
return null;
}
return TJPlacementListener.class;
}
return null;
}
case -1414965228:
if (className.equals(decodeMixed("",
TextUtils.getOffsetAfter("", 0) + 1).intern())) {
int next = counter + 87;
slot = next % 128;
// With counter 0 the sum is 87, which is odd, so ActionHandler is returned and slot becomes 87; an
// even sum returns TJContentActivity instead.
if (next % 2 == 0) {
return TJContentActivity.class;
}
return ActionHandler.class;
}
return null;
case -1147119309:
if (className.equals(decodeMixed("",
1 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern())) {
// Bookkeeping write only; it does not affect which class is returned.
slot = (counter + 99) % 128;
return TJWebView.class;
}
return null;
case -872754855:
if (className.equals(decodeMixed("",
(ViewConfiguration.getScrollDefaultDelay() >> 16) + 1).intern())) {
return TJPlacementData.class;
}
return null;
case -721136035:
if (className.equals(decodeMixed("",
View.resolveSizeAndState(0, 0, 0) + 1).intern())) {
return TJAdUnit.class;
}
return null;
case -668579974:
if (className.equals(decodeXor("",
64483 - KeyEvent.normalizeMetaState(0)).intern())) {
slot = (counter + 27) % 128;
return MraidView.class;
}
return null;
case -593336436:
{
long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
if (className.equals(decodeMixed("",
currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1).intern())) {
return TJAwardCurrencyListener.class;
}
return null;
}
case -217417742:
if (className.equals(decodeXor("",
63127 - Gravity.getAbsoluteGravity(0, 0)).intern())) {
return ActionHandler.class;
}
return null;
case 178410181:
if (className.equals(decodeXor("",
31219 - ExpandableListView.getPackedPositionType(0L)).intern())) {
return TJSplitWebView.class;
}
return null;
case 206635148:
if (className.equals(decodeMixed("",
1 - KeyEvent.normalizeMetaState(0)).intern())) {
// Two distinct keys resolve to TJAdUnitActivity, and several other classes (TJContentActivity,
// MraidView, TJWebView, TJSplitWebView, TJAdUnit, ActionHandler) are also reachable from more than
// one key.
activityClass = TJAdUnitActivity.class;
slot = (counter + 123) % 128;
return activityClass;
}
return null;
case 268330895:
if (className.equals(decodeMixed("",
(ViewConfiguration.getTapTimeout() >> 16) + 1).intern())) {
return TJAdUnitJSBridge.class;
}
return null;
case 327820672:
{
long elapsedRealtime = SystemClock.elapsedRealtime();
if (className.equals(decodeXor("",
(elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 29572).intern())) {
return TJPlacementVideoListener.class;
}
return null;
}
case 705136807:
{
float complexToFloat = TypedValue.complexToFloat(0);
if (className.equals(decodeXor("",
(complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 40099).intern())) {
return TJCurrency.class;
}
return null;
}
case 741045788:
if (className.equals(decodeMixed("",
-TextUtils.indexOf("", '0', 0)).intern())) {
activityClass = TJAdUnitActivity.class;
slot = (counter + 123) % 128;
return activityClass;
}
return null;
case 832039888:
if (className.equals(decodeMixed("",
TextUtils.indexOf("", "", 0, 0) + 1).intern())) {
counter = (slot + 39) % 128;
return TJAdUnit.TJAdUnitWebViewListener.class;
}
return null;
case 906946425:
if (className.equals(decodeMixed("",
(android.os.Process.getThreadPriority(0) + 20 >> 6) + 1).intern())) {
return TJVideoListener.class;
}
return null;
case 1317517621:
if (className.equals(decodeXor("",
android.os.Process.getGidForName("") + 19070).intern())) {
return TJSplitWebView.class;
}
return null;
case 1504750787:
{
long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
if (className.equals(decodeXor("",
(currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 15120)
.intern())) {
return TJWebView.class;
}
return null;
}
case 1519750415:
if (className.equals(decodeXor("",
android.os.Process.getGidForName("") + 46688).intern())) {
return TJPlacement.class;
}
return null;
case 1815593736:
if (className.equals(decodeMixed("",
1 - (ViewConfiguration.getTouchSlop() >> 8)).intern())) {
step = counter + 49;
break;
}
return null;
case 1891461874:
if (className.equals(decodeMixed("",
(ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1).intern())) {
counter = (slot + 39) % 128;
return TJAdUnit.TJAdUnitVideoListener.class;
}
return null;
case 2041573826:
if (className.equals(decodeMixed("",
1 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern())) {
counter = (slot + 1) % 128;
return TJContentActivity.class;
}
return null;
default:
return null;
}
// Reached only from the two break cases, with step already holding counter plus that case's own
// constant.
slot = step % 128;
return Browser.class;
}

@Override
public Map<String, Invoker> getInvokers() {
// A new map is built on each call, so callers can change the returned table without affecting
// later calls.
Map<String, Invoker> invokers = new HashMap<String, Invoker>();
long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
invokers.put(decodeXor("",
(elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1092).intern(), new Invoker() {
@Override
public Object invoke(List<Object> args, CallContext ctx) {
// Each invoker expects its Tapjoy object at index 0; a shorter list or an object of another type
// makes the call throw instead of returning a value. The context argument is not read by any
// invoker.
TJPlacement p = (TJPlacement) args.get(0);
return nameFor(p);
}
});
invokers.put(decodeXor("", 54767 - Gravity.getAbsoluteGravity(0, 0)).intern(), new Invoker() {
@Override
public Object invoke(List<Object> args, CallContext ctx) {
TJPlacementData d = (TJPlacementData) args.get(0);
return urlFor(d);
}
});
invokers.put(decodeXor("",
AndroidCharacter.getMirror('0') + 44515).intern(), new Invoker() {
@Override
public Object invoke(List<Object> args, CallContext ctx) {
TJPlacementData d = (TJPlacementData) args.get(0);
return httpResponseFor(d);
}
});
invokers.put(decodeXor("",
12227 - TextUtils.indexOf("", "")).intern(), new Invoker() {
@Override
public Object invoke(List<Object> args, CallContext ctx) {
TJPlacementData d = (TJPlacementData) args.get(0);
return placementNameFor(d);
}
});
invokers.put(decodeMixed("",
1 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern(), new Invoker() {
@Override
public Object invoke(List<Object> args, CallContext ctx) {
TJPlacement p = (TJPlacement) args.get(0);
return listenerOf(p);
}
});
invokers.put(decodeXor("",
57973 - KeyEvent.normalizeMetaState(0)).intern(), new Invoker() {
@Override
public Object invoke(List<Object> args, CallContext ctx) {
TJPlacement p = (TJPlacement) args.get(0);
return videoListenerFor(p);
}
});
invokers.put(decodeMixed("",
1 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern(), new Invoker() {
@Override
public Object invoke(List<Object> args, CallContext ctx) {
TJPlacement p = (TJPlacement) args.get(0);
// The setter entry needs two arguments, the placement followed by the video listener, and always
// returns null.
TJPlacementVideoListener v = (TJPlacementVideoListener) args.get(1);
setVideoListener(p, v);
return null;
}
});
invokers.put(decodeXor("",
Gravity.getAbsoluteGravity(0, 0) + 11519).intern(), new Invoker() {
@Override
public Object invoke(List<Object> args, CallContext ctx) {
TJSplitWebView w = (TJSplitWebView) args.get(0);
return lastUrlFor(w);
}
});
slot = (counter + 123) % 128;
return invokers;
}

/**
 * seed feeds decodeMixed; counter and slot are shared values kept in 0..127, each updated from the
 * other plus an odd constant modulo 128, with no synchronization between threads.
 */
private static long seed = 9062983212080095307L;private static int counter = 0;private static int slot = 1;
// Decodes an obfuscated string literal; the first four chars of the transformed buffer are a header.
private static String decodeMixed(String encoded, int key) {
char[] chars = encoded != null ? encoded.toCharArray() : null;
// The lock is needed because index and pos are static fields shared by every caller of this
// decoder.
synchronized (StringDecoder2.lock) {
char[] decoded = StringDecoder2.transform(seed , chars, key);
StringDecoder2.index = 4;
while (StringDecoder2.index < decoded.length) {
StringDecoder2.pos = StringDecoder2.index - 4;
// Each character after the header is mixed with one of the four header characters chosen by index
// % 4; at index 5, for example, that is header char 1, and pos is 1.
decoded[StringDecoder2.index] ^= decoded[StringDecoder2.index % 4];
// The compound assignment narrows the long product pos * seed back to a char, so only its low 16
// bits take effect.
decoded[StringDecoder2.index] ^= StringDecoder2.pos * seed;
StringDecoder2.index++;
}

// The four header characters are dropped, so the result is four characters shorter than the
// transformed buffer.
return new String(decoded, 4, decoded.length - 4);
}
}


private static long xorKey = -3985460631458252451L;
// Decodes an obfuscated string literal by a position-dependent xor.
private static String decodeXor(String encoded, int key) {
// The input must not be null: a null leaves chars null, and reading chars.length then throws.
char[] chars = encoded != null ? encoded.toCharArray() : null;
synchronized (StringXorState.lock) {
StringXorState.key = key;
char[] decoded = new char[chars.length];
StringXorState.index = 0;
while (StringXorState.index < chars.length) {
// At index 0 the key term is zero, so the first character is changed by xorKey alone; later
// positions also mix in key * index, and the char cast keeps the low 16 bits.
decoded[StringXorState.index] = (char) (chars[StringXorState.index] ^ (StringXorState.key * StringXorState.index) ^ xorKey);
StringXorState.index++;
}
return new String(decoded);
}
}



/**
 * Forwards to readName, which calls getName on the placement; a null placement throws from that
 * getter.
 */
public static String nameFor(TJPlacement p) {
slot = (counter + 91) % 128;
String name = readName(p);
int step = counter + 75;
slot = step % 128;
if (step % 2 == 0) {
throw null;
}
return name;
}

/**
 * Returns the URL of the placement data through readUrl; the later counter update uses the slot
 * value that readUrl left behind.
 */
public static String urlFor(TJPlacementData d) {
int step = counter + 81;
slot = step % 128;
int parity = step % 2;
String url = readUrl(d);
if (parity == 0) {
int trap = 44 / 0;
}
counter = (slot + 21) % 128;
return url;
}

/**
 * Same forwarding pattern as the other accessors, wrapping the HTTP response string of the
 * placement data.
 */
public static String httpResponseFor(TJPlacementData d) {
int step = slot + 79;
counter = step % 128;
if (step % 2 != 0) {
readHttpResponse(d);
throw null;
}
return readHttpResponse(d);
}

/**
 * Worked trace from counter 0: slot becomes 63, readPlacementName sets counter to (63 + 81) % 128
 * = 16 and slot to 125, then slot ends at (16 + 43) % 128 = 59.
 */
public static String placementNameFor(TJPlacementData d) {
slot = (counter + 63) % 128;
String name = readPlacementName(d);
slot = (counter + 43) % 128;
return name;
}

/**
 * Returns the placement's current TJPlacementListener by way of readListener.
 */
public static TJPlacementListener listenerOf(TJPlacement p) {
counter = (slot + 43) % 128;
TJPlacementListener listener = readListener(p);
slot = (counter + 15) % 128;
return listener;
}

/**
 * Returns the placement's video listener through readVideoListener, which performs its own counter
 * and slot updates.
 */
public static TJPlacementVideoListener videoListenerFor(TJPlacement p) {
int step = slot + 39;
counter = step % 128;
int parity = step % 2;
TJPlacementVideoListener listener = readVideoListener(p);
if (parity != 0) {
int trap = 8 / 0;
}
return listener;
}

/**
 * Registers the given video listener on the placement through writeVideoListener.
 */
public static void setVideoListener(TJPlacement p, TJPlacementVideoListener l) {
int step = counter + 7;
slot = step % 128;
int parity = step % 2;
writeVideoListener(p, l);
if (parity == 0) {
int trap = 70 / 0;
}
}

/**
 * Returns the last URL recorded by the split web view, read through readLastUrl.
 */
public static String lastUrlFor(TJSplitWebView w) {
int step = counter + 13;
slot = step % 128;
if (step % 2 == 0) {
readLastUrl(w);
throw null;
}
return readLastUrl(w);
}

/**
 * Single-getter wrapper; the name is read before the parity branch runs.
 */
private static String readName(TJPlacement p) {
int step = counter + 103;
slot = step % 128;
int parity = step % 2;
String name = p.getName();
if (parity == 0) {
int trap = 14 / 0;
}
return name;
}

private static String readUrl(TJPlacementData d) {
int step = counter + 39;
slot = step % 128;
int parity = step % 2;
String url = d.getUrl();
if (parity == 0) {
int trap = 98 / 0;
}
slot = (counter + 55) % 128;
return url;
}

private static String readHttpResponse(TJPlacementData d) {
slot = (counter + 39) % 128;
String response = d.getHttpResponse();
slot = (counter + 125) % 128;
return response;
}

/**
 * This reader writes counter first and then slot, reversing the order used by most of the other
 * readers.
 */
private static String readPlacementName(TJPlacementData d) {
counter = (slot + 81) % 128;
String name = d.getPlacementName();
int step = counter + 109;
slot = step % 128;
if (step % 2 == 0) {
int trap = 54 / 0;
}
return name;
}

private static TJPlacementListener readListener(TJPlacement p) {
int step = counter + 39;
slot = step % 128;
int parity = step % 2;
TJPlacementListener listener = p.getListener();
if (parity == 0) {
int trap = 68 / 0;
}
return listener;
}

/**
 * The getter call is preceded and followed by counter and slot updates driven by parity checks.
 */
private static TJPlacementVideoListener readVideoListener(TJPlacement p) {
int step = counter + 83;
slot = step % 128;
if (step % 2 == 0) {
p.getVideoListener();
throw null;
}
TJPlacementVideoListener listener = p.getVideoListener();
int next = slot + 39;
counter = next % 128;
if (next % 2 != 0) {
throw null;
}
return listener;
}

private static void writeVideoListener(TJPlacement p, TJPlacementVideoListener l) {
int step = counter + 23;
slot = step % 128;
int parity = step % 2;
// The listener is passed straight to the placement's setter; nothing is returned to the caller.
p.setVideoListener(l);
if (parity == 0) {
int trap = 81 / 0;
}
int next = slot + 85;
counter = next % 128;
if (next % 2 != 0) {
throw null;
}
}

/**
 * Plain wrapper around getLastUrl with one counter update before the call and one slot update
 * after it.
 */
private static String readLastUrl(TJSplitWebView w) {
counter = (slot + 53) % 128;
String lastUrl = w.getLastUrl();
slot = (counter + 65) % 128;
return lastUrl;
}

}
