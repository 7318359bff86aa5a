/*
 * Exposes selected Inneractive SDK classes and accessors to a generic bridge through string keys,
 * so callers can reach SDK objects by name instead of by compile-time type. classForName maps a
 * name to a Class object, and getCallbackMap builds a map from names to Invoker objects. Each
 * Invoker casts its list arguments and calls one of the private static helpers, which forward to a
 * single SDK accessor. Every key and name here is produced by decode, which combines the static
 * encodedChars table and xorKey with a per-call key, length and offset. Because decode resets the
 * shared DecoderState.index counter, it must run under DecoderState.lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.fyber.inneractive.sdk.R;
import com.fyber.inneractive.sdk.activities.InneractiveFullscreenAdActivity;
import com.fyber.inneractive.sdk.activities.InneractiveInternalBrowserActivity;
import com.fyber.inneractive.sdk.activities.InneractiveRichMediaVideoPlayerActivityCore;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.config.enums.Tap;
import com.fyber.inneractive.sdk.config.enums.UnitDisplayType;
import com.fyber.inneractive.sdk.external.ImpressionData;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;
import com.fyber.inneractive.sdk.external.InneractiveAdRenderer;
import com.fyber.inneractive.sdk.external.InneractiveAdRequest;
import com.fyber.inneractive.sdk.external.InneractiveAdSpot;
import com.fyber.inneractive.sdk.external.InneractiveAdViewEventsListenerWithImpressionData;
import com.fyber.inneractive.sdk.external.InneractiveAdViewUnitController;
import com.fyber.inneractive.sdk.external.InneractiveAdViewVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveContentController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListener;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListenerAdapter;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenAdEventsListenerWithImpressionData;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenUnitController;
import com.fyber.inneractive.sdk.external.InneractiveFullscreenVideoContentController;
import com.fyber.inneractive.sdk.external.InneractiveMediationName;
import com.fyber.inneractive.sdk.external.InneractiveUnitController;
import com.fyber.inneractive.sdk.external.VideoContentListener;
import com.fyber.inneractive.sdk.external.VideoContentListenerAdapter;
import com.fyber.inneractive.sdk.mraid.IAMraidKit;
import com.fyber.inneractive.sdk.ui.IAmraidWebViewController;
import com.fyber.inneractive.sdk.ui.IArichMediaVideoView;
import com.fyber.inneractive.sdk.video.IAVideoKit;
import com.ironsource.CharMath;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Exposes Inneractive SDK classes and accessors through lookup keys.
 */
public final class InneractiveAdapter extends AdapterBase {
    /**
     * Character table that decode reads from. It is filled once in the static initializer and read
     * at positions offset plus index, so every decode call must keep offset + length within its
     * 1352 entries or an ArrayIndexOutOfBoundsException follows.
     */
    private static char[] encodedChars;
    /**
     * Multiplier mixed into each decoded character. It is multiplied by the character position,
     * and only the low 16 bits of the XOR result survive the cast to char in decode.
     */
    private static long xorKey;

    static {
        // The array is sized to the 1352 positions handed to CharMath.getChars, and it becomes the
        // table itself. It must be in place before any decode call, which class initialization
        // ensures because the static block finishes before any static method of this class can
        // run.
        char[] chars = new char[1352];
        CharMath.getChars("",
                "ISO-8859-1", chars, 0, 1352);
        encodedChars = chars;
        // Set in the same static block as the table, so both values decode relies on are fixed
        // together at class load.
        xorKey = -6412504809025071992L;
    }

    /**
     * The name is passed unchanged to AdapterBase. Nothing else is set up per instance, because
     * all lookup state here is static.
     */
    public InneractiveAdapter(String name) {
        super(name);
    }

    /**
     * Returns the request the spot is currently processing. It backs the first callback in
     * getCallbackMap, and its result is often the input to getSpotId.
     */
    @SuppressWarnings("unused")
    private static InneractiveAdRequest getCurrentRequest(InneractiveAdSpot inneractiveAdSpot) {
        return inneractiveAdSpot.getCurrentProcessedRequest();
    }

    /**
     * Reads the spot id from a request, for example the one returned by getCurrentRequest.
     */
    @SuppressWarnings("unused")
    private static String getSpotId(InneractiveAdRequest inneractiveAdRequest) {
        return inneractiveAdRequest.getSpotId();
    }

    /**
     * Returns the spot's ad content as a plain Object, so bridge callers get the content without
     * depending on its SDK type.
     */
    @SuppressWarnings("unused")
    private static Object getAdContent(InneractiveAdSpot inneractiveAdSpot) {
        return inneractiveAdSpot.getAdContent();
    }

    /**
     * Chains getAdContent into isFullscreenAd with no null check, so if the spot has no content
     * the call raises NullPointerException. The primitive result is boxed when an Invoker returns
     * it.
     */
    @SuppressWarnings("unused")
    private static boolean isFullscreenAd(InneractiveAdSpot spot) {
        return spot.getAdContent().isFullscreenAd();
    }

    /**
     * Same chain as isFullscreenAd. A null result from getAdContent raises NullPointerException,
     * and a true or false answer reaches the caller as a boxed Boolean.
     */
    @SuppressWarnings("unused")
    private static boolean isVideoAd(InneractiveAdSpot inneractiveAdSpot) {
        return inneractiveAdSpot.getAdContent().isVideoAd();
    }

    /**
     * Reads the click-through URL through the same getAdContent chain, so it shares the
     * NullPointerException case when there is no content.
     */
    @SuppressWarnings("unused")
    private static String getClickThroughUrl(InneractiveAdSpot inneractiveAdSpot) {
        return inneractiveAdSpot.getAdContent().getClickThroughUrl();
    }

    /**
     * Takes the fullscreen video controller type specifically, so the matching Invoker's cast
     * fails for other content controllers.
     */
    @SuppressWarnings("unused")
    private static InneractiveContentController.EventsListener getContentEventsListener(InneractiveFullscreenVideoContentController contentController) {
        return contentController.getEventsListener();
    }

    /**
     * Returns the activity's layout as Object, leaving any further typing to the bridge caller.
     */
    @SuppressWarnings("unused")
    private static Object getLayout(InneractiveFullscreenAdActivity inneractiveAdSpot) {
        return inneractiveAdSpot.getLayout();
    }

    /**
     * Gives the spot's selected unit controller. The result feeds getSelectedContentController in
     * a typical chain from spot to controller to listener.
     */
    @SuppressWarnings("unused")
    private static InneractiveUnitController getUnitController(InneractiveAdSpot inneractiveAdSpot) {
        return inneractiveAdSpot.getSelectedUnitController();
    }

    /**
     * Second step of the chain from spot to content controller. It is returned as Object because
     * the concrete controller type varies.
     */
    @SuppressWarnings("unused")
    private static Object getSelectedContentController(InneractiveUnitController unitController) {
        return unitController.getSelectedContentController();
    }

    /**
     * Replaces the controller's events listener with the given one. It has no result, so its
     * Invoker returns null.
     */
    @SuppressWarnings("unused")
    private static void bindEventsListener(InneractiveContentController contentController, InneractiveContentController.EventsListener eventsListener) {
        contentController.setEventsListener(eventsListener);
    }

    /**
     * Navigates back from a banner-style unit controller to the spot that owns it.
     */
    @SuppressWarnings("unused")
    private static InneractiveAdSpot getAdSpot(InneractiveAdViewUnitController inneractiveAdViewUnitController) {
        return inneractiveAdViewUnitController.getAdSpot();
    }

    /**
     * Maps a display-type name to a UnitDisplayType constant. The switch on hashCode only narrows
     * the candidates, and the equals check against the decoded name decides the match. For
     * example, a string whose hash is 73622449 but whose text differs from the decoded name breaks
     * out of the switch and returns null. A null argument raises NullPointerException at hashCode.
     * The return type is raw Enum, so callers get an Object they must cast.
     */
    @SuppressWarnings("unused")
    private static Enum toDisplayType(String s) {
        switch (s.hashCode()) {
            case -2032180703: {
                char key = (char) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                int length = TextUtils.indexOf("", "", 0) + 7;
                long elapsedRealtime = SystemClock.elapsedRealtime();
                // The decode arguments are computed on every call from platform values and
                // constants, so the expected name is rebuilt each time rather than cached.
                // intern() gives a canonical instance, but equals still compares by content.
                if (s.equals(decode(key, length, 1346 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern())) {
                    return UnitDisplayType.DEFAULT;
                }
                // A hash hit whose text does not match leaves the switch and reaches the shared
                // null return below.
                break;
            }
            case -1841345251: {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (s.equals(decode((char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 34479),
                        TextUtils.indexOf("", '0', 0, 0) + 7,
                        1331 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
                    return UnitDisplayType.SQUARE;
                }
                break;
            }
            case -1372958932:
                if (s.equals(decode((char) (android.os.Process.myPid() >> 22), KeyEvent.normalizeMetaState(0) + 12,
                        TextUtils.getTrimmedLength("") + 1291).intern())) {
                    return UnitDisplayType.INTERSTITIAL;
                }
                break;
            case -1201514634:
                if (s.equals(decode((char) (55611 - MotionEvent.axisFromString("")), TextUtils.indexOf("", "", 0) + 8,
                        TextUtils.getOffsetBefore("", 0) + 1337).intern())) {
                    return UnitDisplayType.VERTICAL;
                }
                break;
            case -77725029:
                if (s.equals(decode((char) View.combineMeasuredStates(0, 0),
                        (byte) KeyEvent.getModifierMetaStateMask() + 10, (android.os.Process.myTid() >> 22) + 1303)
                        .intern())) {
                    return UnitDisplayType.LANDSCAPE;
                }
                break;
            case 73622449: {
                char key = (char) TextUtils.getOffsetBefore("", 0);
                int length = 5 - (android.os.Process.myTid() >> 22);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                if (s.equals(decode(key, length,
                        1313 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1))
                        .intern())) {
                    return UnitDisplayType.MRECT;
                }
                break;
            }
            case 543046670:
                if (s.equals(decode((char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                        7 - android.os.Process.getGidForName(""), 1323 - View.MeasureSpec.getMode(0)).intern())) {
                    return UnitDisplayType.REWARDED;
                }
                break;
            case 1951953708:
                if (s.equals(decode((char) (16865 - TextUtils.lastIndexOf("", '0')), 54 - AndroidCharacter.getMirror('0'),
                        Color.alpha(0) + 1317).intern())) {
                    return UnitDisplayType.BANNER;
                }
                break;
            default:
                break;
        }
        // Unknown names and hash collisions with a different text both end here.
        return null;
    }

    @SuppressWarnings("unused")
    private static String getImpressionAdvertiserDomain(ImpressionData impression) {
        return impression.getAdvertiserDomain();
    }

    /**
     * Returns the SDK resource id of its MRAID web view, so a caller can look the view up in a
     * layout without compile-time access to R.
     */
    private static int getWebViewResId() {
        return R.id.inneractive_webview_mraid;
    }

    /**
     * Resolves a name to an SDK class, or returns null. As in toDisplayType, the hash case only
     * selects the candidate, and equals on the decoded name confirms it. Here each case returns
     * null itself on a mismatch instead of breaking out. Several cases return the same class:
     * InneractiveFullscreenAdActivity, InneractiveRichMediaVideoPlayerActivityCore and
     * InneractiveInternalBrowserActivity are each reachable from two hash values, so two different
     * accepted names can resolve to one class. A null className raises NullPointerException at
     * hashCode.
     */
    @Override
    public final Class classForName(String className) {
        switch (className.hashCode()) {
            case -1764994669: {
                char key = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 53728);
                int length = View.MeasureSpec.getSize(0) + 10;
                long uptimeMillis = SystemClock.uptimeMillis();
                // Pattern shared by the cases: a key char, a length and a table offset are derived
                // from platform calls plus constants, and the text decoded from them is the only
                // name this case accepts.
                if (className.equals(decode(key, length, 865 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern())) {
                    return IAVideoKit.class;
                }
                // Returning here, rather than falling through, keeps a colliding hash from
                // reaching the next case's class.
                return null;
            }
            case -1757761411: {
                char key = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                int length = 27 - Color.green(0);
                float pointLength = PointF.length(0.0F, 0.0F);
                if (className.equals(decode(key, length, 803 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1)).intern())) {
                    return VideoContentListenerAdapter.class;
                }
                return null;
            }
            case -1751837367: {
                float minVolume = AudioTrack.getMinVolume();
                // The char cast keeps only the low 16 bits of the computed key, so the key always
                // fits the range decode mixes into each character.
                if (className.equals(decode((char) (30452 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                        ExpandableListView.getPackedPositionGroup(0L) + 31, 105 - View.resolveSize(0, 0)).intern())) {
                    return InneractiveFullscreenAdActivity.class;
                }
                return null;
            }
            case -1661930846:
                if (className.equals(decode((char) (58908 - android.os.Process.getGidForName("")),
                        (KeyEvent.getMaxKeyCode() >> 16) + 80, 247 - TextUtils.getCapsMode("", 0, 0)).intern())) {
                    return InneractiveRichMediaVideoPlayerActivityCore.class;
                }
                return null;
            case -1611796569:
                if (className.equals(decode((char) (41604 - TextUtils.getOffsetAfter("", 0)),
                        (ViewConfiguration.getScrollBarSize() >> 8) + 37, KeyEvent.normalizeMetaState(0) + 581).intern())) {
                    return InneractiveFullscreenAdEventsListener.class;
                }
                return null;
            case -1452673136: {
                float minVolume = AudioTrack.getMinVolume();
                if (className.equals(decode((char) (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
                        20 - View.MeasureSpec.getMode(0), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 344)
                        .intern())) {
                    return InneractiveAdRequest.class;
                }
                return null;
            }
            case -1264220508:
                if (className.equals(decode((char) (TextUtils.indexOf("", "", 0) + 60988), -16777185 - Color.rgb(0, 0, 0),
                        ExpandableListView.getPackedPositionGroup(0L) + 477).intern())) {
                    return InneractiveAdViewUnitController.class;
                }
                return null;
            case -1205203919: {
                char key = (char) KeyEvent.keyCodeFromString("");
                int length = 43 - View.combineMeasuredStates(0, 0);
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                if (className.equals(decode(key, length,
                        538 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern())) {
                    return InneractiveFullscreenVideoContentController.class;
                }
                return null;
            }
            case -1190251081:
                if (className.equals(decode((char) (32377 - View.getDefaultSize(0, 0)), 35 - KeyEvent.getDeadChar(0, 0),
                        708 - TextUtils.indexOf("", "", 0, 0)).intern())) {
                    return InneractiveFullscreenUnitController.class;
                }
                return null;
            case -1115843213: {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (className.equals(decode((char) (22134 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                        KeyEvent.getDeadChar(0, 0) + 14, (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 874)
                        .intern())) {
                    return ImpressionData.class;
                }
                return null;
            }
            case -955341033:
                if (className.equals(decode((char) View.MeasureSpec.getSize(0), 10 - (ViewConfiguration.getScrollBarSize() >> 8),
                        830 - Color.argb(0, 0, 0, 0)).intern())) {
                    return IAMraidKit.class;
                }
                return null;
            case -758374370:
                if (className.equals(decode((char) (ExpandableListView.getPackedPositionType(0L) + 55355),
                        39 - (ViewConfiguration.getTouchSlop() >> 8),
                        743 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern())) {
                    return InneractiveAdViewVideoContentController.class;
                }
                return null;
            case -587023626:
                if (className.equals(decode((char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                        24 - (ViewConfiguration.getKeyRepeatDelay() >> 16), 839 - TextUtils.lastIndexOf("", '0', 0, 0))
                        .intern())) {
                    return IAmraidWebViewController.class;
                }
                return null;
            case -312786562: {
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                if (className.equals(decode((char) (46032 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1)),
                        34 - (ViewConfiguration.getTouchSlop() >> 8), ViewConfiguration.getTapTimeout() >> 16)
                        .intern())) {
                    return InneractiveInternalBrowserActivity.class;
                }
                return null;
            }
            case -233888832:
                if (className.equals(decode((char) TextUtils.getTrimmedLength(""), Gravity.getAbsoluteGravity(0, 0) + 55,
                        928 - TextUtils.indexOf("", '0', 0, 0)).intern())) {
                    return InneractiveFullscreenAdEventsListenerWithImpressionData.class;
                }
                return null;
            case -50587944:
                if (className.equals(decode((char) (65227 - TextUtils.indexOf("", "", 0, 0)),
                        (android.os.Process.myPid() >> 22) + 15, 507 - MotionEvent.axisFromString("")).intern())) {
                    // Returns the enum class whose constants toDisplayType produces, letting
                    // callers resolve the type and its values through the same bridge.
                    return UnitDisplayType.class;
                }
                return null;
            // A hash of 82 belongs to a one-character string, since String.hashCode of one char is
            // its code. The decoded name here is therefore expected to be a single character,
            // which selects the SDK's resource class R.
            case 82: {
                char key = (char) (TextUtils.indexOf("", '0', 0, 0) + 4818);
                int length = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 1;
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                if (className.equals(decode(key, length,
                        538 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1))
                        .intern())) {
                    return R.class;
                }
                return null;
            }
            // A small hash such as 83843 comes from a short name, and this case maps it to the Tap
            // enum.
            case 83843:
                if (className.equals(decode((char) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                        3 - (ViewConfiguration.getEdgeSlop() >> 16),
                        ExpandableListView.getPackedPositionChild(0L) + 662).intern())) {
                    return Tap.class;
                }
                return null;
            case 114221977: {
                char key = (char) (59308 - (byte) KeyEvent.getModifierMetaStateMask());
                int length = 28 - TextUtils.indexOf("", "", 0);
                float maxVolume = AudioTrack.getMaxVolume();
                if (className.equals(decode(key, length, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 423).intern())) {
                    return InneractiveContentController.class;
                }
                return null;
            }
            case 218220615: {
                char key = (char) (android.os.Process.myTid() >> 22);
                int length = (ViewConfiguration.getScrollBarSize() >> 8) + 24;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                if (className.equals(decode(key, length, (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 384)
                        .intern())) {
                    return InneractiveMediationName.class;
                }
                return null;
            }
            case 294386593: {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                if (className.equals(decode((char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                        18 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                        375 - AndroidCharacter.getMirror('0')).intern())) {
                    return InneractiveAdSpot.class;
                }
                return null;
            }
            case 305774826: {
                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                char key = (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1);
                int length = TextUtils.indexOf("", "") + 49;
                long packedChildPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                if (className.equals(decode(key, length,
                        (packedChildPosition < 0L ? -1 : packedChildPosition == 0L ? 0 : 1) + 985).intern())) {
                    return InneractiveAdViewEventsListenerWithImpressionData.class;
                }
                return null;
            }
            case 334157136:
                if (className.equals(decode((char) (57352 - View.MeasureSpec.getMode(0)),
                        19 - ExpandableListView.getPackedPositionChild(0L), TextUtils.indexOf("", '0') + 889).intern())) {
                    return IArichMediaVideoView.class;
                }
                return null;
            case 598324252: {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                if (className.equals(decode((char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                        (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 25,
                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 452).intern())) {
                    return InneractiveUnitController.class;
                }
                return null;
            }
            case 652259752:
                if (className.equals(decode((char) (android.os.Process.myTid() >> 22),
                        (byte) KeyEvent.getModifierMetaStateMask() + 45,
                        (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 664).intern())) {
                    return InneractiveFullscreenAdEventsListenerAdapter.class;
                }
                return null;
            case 778319234:
                if (className.equals(decode((char) (MotionEvent.axisFromString("") + 1), Color.green(0) + 21,
                        TextUtils.indexOf("", "", 0) + 782).intern())) {
                    // Nested SDK types are returned as their own Class objects, so a caller can
                    // name a nested listener adapter directly instead of walking the outer class.
                    return InneractiveUnitController.EventsListenerAdapter.class;
                }
                return null;
            case 809010015: {
                char key = (char) (KeyEvent.normalizeMetaState(0) + 38010);
                int length = Color.blue(0) + 23;
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (className.equals(decode(key, length, (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 637).intern())) {
                    return InneractiveInternalBrowserActivity.InternalBrowserListener.class;
                }
                return null;
            }
            case 986039922:
                if (className.equals(decode((char) KeyEvent.normalizeMetaState(0), View.MeasureSpec.makeMeasureSpec(0, 0) + 20,
                        View.MeasureSpec.getMode(0) + 618).intern())) {
                    return VideoContentListener.class;
                }
                return null;
            case 996606931:
                if (className.equals(decode((char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 24583),
                        ExpandableListView.getPackedPositionType(0L) + 15, 409 - Drawable.resolveOpacity(0, 0)).intern())) {
                    return IAConfigManager.class;
                }
                return null;
            case 1840053850:
                if (className.equals(decode((char) (android.os.Process.myPid() >> 22),
                        71 - (ViewConfiguration.getKeyRepeatDelay() >> 16), 34 - View.MeasureSpec.makeMeasureSpec(0, 0))
                        .intern())) {
                    return InneractiveInternalBrowserActivity.class;
                }
                return null;
            case 1945237502:
                if (className.equals(decode((char) (ViewConfiguration.getKeyRepeatDelay() >> 16),
                        43 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                        204 - TextUtils.getCapsMode("", 0, 0)).intern())) {
                    return InneractiveRichMediaVideoPlayerActivityCore.class;
                }
                return null;
            case 1956883725:
                if (className.equals(decode((char) (51548 - (ViewConfiguration.getScrollDefaultDelay() >> 16)),
                        (KeyEvent.getMaxKeyCode() >> 16) + 14, 522 - android.os.Process.getGidForName("")).intern())) {
                    return InneractiveUnitController.EventsListener.class;
                }
                return null;
            case 2019288557:
                if (className.equals(decode((char) (25700 - TextUtils.indexOf("", "")), 67 - TextUtils.lastIndexOf("", '0', 0),
                        135 - TextUtils.indexOf("", '0', 0)).intern())) {
                    return InneractiveFullscreenAdActivity.class;
                }
                return null;
            case 2082429859:
                if (className.equals(decode((char) (46691 - View.MeasureSpec.getMode(0)), 21 - View.getDefaultSize(0, 0),
                        AndroidCharacter.getMirror('0') + 860).intern())) {
                    return IArichMediaVideoView.BaseVideoViewListener.class;
                }
                return null;
            case 2110184418:
                if (className.equals(decode((char) View.MeasureSpec.makeMeasureSpec(0, 0),
                        21 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 364).intern())) {
                    return InneractiveAdRenderer.class;
                }
                return null;
            // Names whose hash matches no case resolve to null, the same result as a failed equals
            // check.
            default:
                return null;
        }
    }

    /**
     * Builds a new HashMap on every call, so callers may change the returned map freely without
     * affecting later calls. Each key is a decoded, interned name and each value is an anonymous
     * Invoker. Most Invokers cast args.get(0) to the SDK type that their helper expects: an empty
     * list raises IndexOutOfBoundsException, and a wrong type raises ClassCastException. The
     * callContext parameter is ignored by every Invoker here. If two decoded keys were equal, the
     * later put would replace the earlier entry.
     */
    @Override
    public final Map<String, Invoker> getCallbackMap() {
        Map<String, Invoker> callbackMap = new HashMap<>();

        callbackMap.put(decode((char) (ViewConfiguration.getKeyRepeatDelay() >> 16), 25 - ImageFormat.getBitsPerPixel(0),
                1033 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext callContext) {
                // Cast to the spot type before delegating. The helper then returns the request the
                // spot is processing, or whatever that SDK call gives.
                InneractiveAdSpot inneractiveAdSpot = (InneractiveAdSpot) args.get(0);
                return InneractiveAdapter.getCurrentRequest(inneractiveAdSpot);
            }
        });

        // Key, length and offset are computed into locals here only to keep the put readable. They
        // feed decode exactly as an inline expression would.
        char spotIdKey = (char) (49337 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
        int spotIdLength = 9 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        callbackMap.put(decode(spotIdKey, spotIdLength, 1060 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext callContext) {
                // Expects the request object produced by the previous callback, which lets the
                // bridge chain the current request into its spot id.
                InneractiveAdRequest inneractiveAdRequest = (InneractiveAdRequest) args.get(0);
                return InneractiveAdapter.getSpotId(inneractiveAdRequest);
            }
        });

        char adContentKey = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
        callbackMap.put(decode(adContentKey, (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 12,
                TextUtils.getOffsetBefore("", 0) + 1068).intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext callContext) {
                InneractiveAdSpot inneractiveAdSpot = (InneractiveAdSpot) args.get(0);
                return InneractiveAdapter.getAdContent(inneractiveAdSpot);
            }
        });

        // Four arguments feed decode in all: the char key, then the length (how many chars to
        // produce), then the table offset where reading starts.
        callbackMap.put(decode((char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                14 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1080).intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext callContext) {
                InneractiveAdSpot inneractiveAdSpot = (InneractiveAdSpot) args.get(0);
                // The boolean from isFullscreenAd is autoboxed to Boolean because invoke returns
                // Object.
                return InneractiveAdapter.isFullscreenAd(inneractiveAdSpot);
            }
        });

        char videoAdKey = (char) Color.green(0);
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        long elapsedRealtime = SystemClock.elapsedRealtime();
        callbackMap.put(decode(videoAdKey, (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 8,
                (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1093).intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext callContext) {
                InneractiveAdSpot inneractiveAdSpot = (InneractiveAdSpot) args.get(0);
                // Boxed like the fullscreen flag. Both go through getAdContent, so both fail the
                // same way when the spot has no content.
                return InneractiveAdapter.isVideoAd(inneractiveAdSpot);
            }
        });

        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        callbackMap.put(decode((char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1),
                TextUtils.getOffsetAfter("", 0) + 18, 1103 - View.MeasureSpec.getMode(0)).intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext callContext) {
                InneractiveAdSpot inneractiveAdSpot = (InneractiveAdSpot) args.get(0);
                return InneractiveAdapter.getClickThroughUrl(inneractiveAdSpot);
            }
        });

        callbackMap.put(decode((char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), 57 - AndroidCharacter.getMirror('0'),
                -16776095 - Color.rgb(0, 0, 0)).intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext callContext) {
                // The argument here is an activity rather than a spot. Callers must pass the
                // fullscreen activity instance, or the cast throws ClassCastException.
                InneractiveFullscreenAdActivity adActivity = (InneractiveFullscreenAdActivity) args.get(0);
                return InneractiveAdapter.getLayout(adActivity);
            }
        });

        callbackMap.put(decode((char) (TextUtils.lastIndexOf("", '0', 0, 0) + 1), 25 - Drawable.resolveOpacity(0, 0),
                View.MeasureSpec.makeMeasureSpec(0, 0) + 1130).intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext callContext) {
                InneractiveAdSpot inneractiveAdSpot = (InneractiveAdSpot) args.get(0);
                // Returns the selected unit controller. The next entry's callback accepts it as
                // input to reach the content controller.
                return InneractiveAdapter.getUnitController(inneractiveAdSpot);
            }
        });

        char contentControllerKey = (char) (58965 - View.MeasureSpec.makeMeasureSpec(0, 0));
        int contentControllerLength = 28 - (ViewConfiguration.getEdgeSlop() >> 16);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        callbackMap.put(decode(contentControllerKey, contentControllerLength,
                (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 1155).intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext callContext) {
                // Accepts any InneractiveUnitController, including the one just returned for a
                // spot, which completes the chain from spot to content controller.
                InneractiveUnitController unitController = (InneractiveUnitController) args.get(0);
                return InneractiveAdapter.getSelectedContentController(unitController);
            }
        });

        callbackMap.put(decode((char) (47103 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)),
                TextUtils.indexOf("", '0', 0) + 18, TextUtils.indexOf("", '0', 0) + 1184).intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext callContext) {
                // Only fullscreen video content controllers pass this cast. Ad-view video
                // controllers have a different type here and would be rejected.
                InneractiveFullscreenVideoContentController contentController = (InneractiveFullscreenVideoContentController) args.get(0);
                return InneractiveAdapter.getContentEventsListener(contentController);
            }
        });

        char bindListenerKey = (char) (Color.green(0) + 44145);
        float pointLength = PointF.length(0.0F, 0.0F);
        float minVolume = AudioTrack.getMinVolume();
        callbackMap.put(decode(bindListenerKey, 17 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                1200 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext callContext) {
                // Takes two arguments, the controller at index 0 and the listener at index 1, so a
                // list shorter than two raises IndexOutOfBoundsException.
                InneractiveContentController contentController = (InneractiveContentController) args.get(0);
                // The listener must be a VideoContentListener even though the helper accepts any
                // EventsListener. Another listener type fails this cast before any binding
                // happens.
                VideoContentListener eventsListener = (VideoContentListener) args.get(1);
                InneractiveAdapter.bindEventsListener(contentController, eventsListener);
                // Binding has no result, so null is returned to mark completion.
                return null;
            }
        });

        callbackMap.put(decode((char) (64229 - (ViewConfiguration.getScrollBarSize() >> 8)), -16777207 - Color.rgb(0, 0, 0),
                1217 - KeyEvent.normalizeMetaState(0)).intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext callContext) {
                // Reverse navigation, from a banner-style unit controller back to its spot. A spot
                // obtained this way can then be passed to the spot-based callbacks above.
                InneractiveAdViewUnitController unitController = (InneractiveAdViewUnitController) args.get(0);
                return InneractiveAdapter.getAdSpot(unitController);
            }
        });

        callbackMap.put(decode((char) (21288 - Color.red(0)), 21 - ExpandableListView.getPackedPositionChild(0L),
                1225 - ExpandableListView.getPackedPositionChild(0L)).intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext callContext) {
                // The argument must be a String. It is handed to toDisplayType, whose null result
                // for unknown names is passed straight back to the caller.
                String s = (String) args.get(0);
                return InneractiveAdapter.toDisplayType(s);
            }
        });

        char webViewIdKey = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 60384);
        long packedChildPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        callbackMap.put(decode(webViewIdKey, 19 - (packedChildPosition < 0L ? -1 : packedChildPosition == 0L ? 0 : 1),
                (ViewConfiguration.getLongPressTimeout() >> 16) + 1248).intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext callContext) {
                // Uses neither argument, so any list, even an empty one, works. The int resource
                // id is returned boxed as Integer.
                return InneractiveAdapter.getWebViewResId();
            }
        });

        char advertiserDomainKey = (char) (-1 - TextUtils.lastIndexOf("", '0', 0, 0));
        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        callbackMap.put(decode(advertiserDomainKey, (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1) + 22,
                1268 - View.getDefaultSize(0, 0)).intern(), new Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext callContext) {
                // Expects impression data such as that delivered to listeners of the
                // impression-data kind, and returns its advertiser domain.
                ImpressionData impression = (ImpressionData) args.get(0);
                return InneractiveAdapter.getImpressionAdvertiserDomain(impression);
            }
        });

        // Returned with no caching, so each call repeats every decode and allocates new Invoker
        // instances.
        return callbackMap;
    }

    /**
     * Decodes a string of the given length from the encoded character table.
     */
    private static String decode(char key, int length, int offset) {
        // decode keeps its loop counter in the static DecoderState.index, so the lock is required.
        // Without it, two threads decoding at once would reset and advance each other's counter,
        // leaving gaps or garbage characters in both results.
        synchronized (DecoderState.lock) {
            // A length of 0 yields an empty string at once. A negative length throws
            // NegativeArraySizeException before the loop starts.
            char[] chars = new char[length];
            // The shared counter must be reset on each call, because it holds the final position
            // left by the previous decode.
            DecoderState.index = 0;
            while (true) {
                int index = DecoderState.index;
                if (index >= length) {
                    return new String(chars);
                }
                // Each output char is the table entry XOR (index times xorKey) XOR key, cut to 16
                // bits. At index 0 the product is 0, so the first char is just
                // encodedChars[offset] ^ key. From index 1 onward, the low 16 bits of index *
                // xorKey also change each char, so the same table entry decodes differently at
                // different positions.
                chars[index] = (char) (encodedChars[offset + index] ^ index * xorKey ^ key);
                index++;
                // The advanced counter is written back to shared state before the next pass reads
                // it. This write-then-read pattern is why the whole loop stays inside the lock.
                DecoderState.index = index;
            }
        }
    }

    @Override
    public final String getSdkVersion() {
        // Reports the version from the SDK's own manager, so the bridge reports the version
        // actually loaded at runtime.
        return InneractiveAdManager.getVersion();
    }
}
