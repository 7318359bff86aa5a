/*
 * Gives the AdapterBase bridge access to BidMachine SDK objects. getClassByName maps string keys
 * to SDK classes, getCreators returns a map from string keys to Invoker callbacks, and
 * readSdkValue fetches one static field of BidMachine through the ServiceLocator bridge API. Every
 * key is built at run time by decodeString, which XORs a slice of a character table filled once in
 * the static initializer. Each Invoker casts its argument list and calls a public static reader or
 * binder, which hands off to a private getter that calls the SDK or protobuf accessor. Nearly
 * every method also rewrites the two shared static counters modulo 128.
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

import com.explorestack.iab.mraid.MraidActivity;
import com.explorestack.iab.mraid.MraidAdView;
import com.explorestack.iab.mraid.MraidDialogActivity;
import com.explorestack.iab.mraid.MraidInterstitial;
import com.explorestack.iab.mraid.MraidInterstitialListener;
import com.explorestack.iab.mraid.MraidView;
import com.explorestack.iab.mraid.MraidViewListener;
import com.explorestack.iab.vast.VastViewListener;
import com.explorestack.iab.vast.activity.VastActivity;
import com.explorestack.iab.vast.activity.VastView;
import com.explorestack.protobuf.Any;
import com.explorestack.protobuf.ByteString;
import com.explorestack.protobuf.adcom.Ad;
import com.ironsource.CharMath;

import io.bidmachine.AdContentType;
import io.bidmachine.AdFullScreenListener;
import io.bidmachine.AdListener;
import io.bidmachine.AdRequest;
import io.bidmachine.AdRequestParameters;
import io.bidmachine.AdView;
import io.bidmachine.AdsType;
import io.bidmachine.BidMachine;
import io.bidmachine.BidMachineAd;
import io.bidmachine.CreativeFormat;
import io.bidmachine.FullScreenAd;
import io.bidmachine.ImageData;
import io.bidmachine.MediaAssetType;
import io.bidmachine.banner.BannerListener;
import io.bidmachine.banner.BannerView;
import io.bidmachine.interstitial.InterstitialAd;
import io.bidmachine.interstitial.InterstitialListener;
import io.bidmachine.nativead.NativeAd;
import io.bidmachine.nativead.NativeListener;
import io.bidmachine.nativead.view.MediaView;
import io.bidmachine.nativead.view.NativeMediaView;
import io.bidmachine.nativead.view.VideoPlayerActivity;
import io.bidmachine.protobuf.RequestExtension;
import io.bidmachine.rewarded.RewardedAd;
import io.bidmachine.rewarded.RewardedListener;
import io.bidmachine.richmedia.RichMediaListener;
import io.bidmachine.richmedia.RichMediaView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Final adapter whose only per-instance state is what AdapterBase keeps from the constructor
 * argument; everything this class adds lives in static fields shared by all instances and threads.
 */
public final class BidMachineAdapter extends AdapterBase {
    /**
     * Two shared counters that most methods rewrite as (other counter + constant) % 128, so from
     * these non-negative start values they stay within 0..127. Unlike decodeString they are not
     * guarded by any lock, so calls from several threads interleave their updates.
     */
    private static int stateCounter;
    /**
     * Starts at 1 while stateCounter starts at 0; for example, getVideo called from that state
     * sets stateCounter to (1 + 15) % 128 = 16 and then stateIndex to (16 + 109) % 128 = 125.
     */
    private static int stateIndex = 1;
    /**
     * Holds 1179 characters from the static block; decodeString reads positions offset through
     * offset + len - 1, so every caller must keep offset + len at or below 1179 or the read throws
     * ArrayIndexOutOfBoundsException.
     */
    private static char[] decodeTable;
    /**
     * Multiplied by each character's position and XORed into that character in decodeString; the
     * result is narrowed to a char, so only the low 16 bits of each product affect the output.
     */
    private static long decodeKey;

    static {
        // The array is allocated at its full size before CharMath.decodeInto fills positions 0
        // through 1178 using the ISO-8859-1 charset. Static initialization finishes before any
        // static method here runs, so each decodeString call sees the filled table.
        char[] table = new char[1179];
        CharMath.decodeInto("",
                "ISO-8859-1", table, 0, 1179);
        decodeTable = table;
        decodeKey = 4754707622404835100L;
    }

    /**
     * Passes the name straight to AdapterBase without checking it.
     */
    public BidMachineAdapter(String s) {
        super(s);
    }

    /**
     * Private getter behind readAdId; on a normal return the value is exactly ad.getId(), and the
     * counter updates around the call do not feed into it.
     */
    private static String getAdId(Ad ad) {
        stateIndex = (stateCounter + 91) % 128;
        String id = ad.getId();
        int next = stateCounter + 89;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return id;
    }

    /**
     * Returns the Ad's repeated list of protobuf Any extension messages, the raw list that
     * readExtList hands to callers and whose elements readValue later unwraps.
     */
    private static List<Any> readExtProtoList(Ad ad) {
        int next = stateCounter + 105;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            ad.getExtProtoList();
            throw null;
        }
        List<Any> extProtoList = ad.getExtProtoList();
        stateCounter = (stateIndex + 91) % 128;
        return extProtoList;
    }

    /**
     * Returns the Ad's video sub-message. Generated protobuf getters return the default instance
     * for an unset message field rather than null, so callers can chain getVideoAdm without a null
     * check.
     */
    private static Ad.Video getVideo(Ad ad) {
        stateCounter = (stateIndex + 15) % 128;
        Ad.Video video = ad.getVideo();
        stateIndex = (stateCounter + 109) % 128;
        return video;
    }

    /**
     * Public entry used by the Ad-extension Invoker. The raw List return type lets the Invoker
     * pass it on as a plain Object, while each element is still an Any whose payload readValue
     * extracts.
     */
    public static List readExtList(Ad ad) {
        stateCounter = (stateIndex + 89) % 128;
        List<Any> list = readExtProtoList(ad);
        int next = stateIndex + 95;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            int unused = 67 / 0;
        }
        return list;
    }

    /**
     * Turns a ByteString payload, such as one produced by readValue, into a Java String. The chain
     * readExtList, then readValue on each element, then readUtf8 renders an Ad's extensions as
     * text.
     */
    public static String readUtf8(ByteString string) {
        stateCounter = (stateIndex + 39) % 128;
        String s = decodeUtf8(string);
        int next = stateCounter + 29;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return s;
    }

    /**
     * Unwraps the serialized payload bytes of a protobuf Any without parsing them into a typed
     * message; the Any's type URL is not consulted, so callers decide how to read the bytes.
     */
    public static ByteString readValue(Any any) {
        int next = stateCounter + 105;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            getAnyValue(any);
            throw null;
        }
        return getAnyValue(any);
    }

    /**
     * Public wrapper over getVideo used by the video Invoker; the Ad.Video it returns is the input
     * expected by readVideoAdm.
     */
    public static Ad.Video readVideo(Ad ad) {
        stateIndex = (stateCounter + 53) % 128;
        Ad.Video video = getVideo(ad);
        stateIndex = (stateCounter + 79) % 128;
        return video;
    }

    /**
     * Public wrapper over the private readDisplay; the Ad.Display it returns is the input expected
     * by readBanner and readDisplayAdm.
     */
    public static Ad.Display getDisplay(Ad ad) {
        stateCounter = (stateIndex + 101) % 128;
        Ad.Display display = readDisplay(ad);
        stateCounter = (stateIndex + 77) % 128;
        return display;
    }

    /**
     * Attaches listener to view through setBannerListener. The banner-binding Invoker calls this
     * and then returns null, since there is no result to report.
     */
    public static void bindBannerListener(BannerView view, BannerListener listener) {
        stateCounter = (stateIndex + 47) % 128;
        setBannerListener(view, listener);
        int next = stateIndex + 81;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Returns the advertiser domain at position index of the Ad's repeated adomain field.
     * Generated repeated-field getters throw IndexOutOfBoundsException for an index outside 0 to
     * count - 1, so callers must stay within the field's size.
     */
    public static String readAdomain(Ad ad, int index) {
        int first = stateIndex + 59;
        stateCounter = first % 128;
        if (first % 2 != 0) {
            getAdomain(ad, index);
            throw null;
        }
        String s = getAdomain(ad, index);
        int second = stateCounter + 103;
        stateIndex = second % 128;
        if (second % 2 == 0) {
            throw null;
        }
        return s;
    }

    /**
     * Public wrapper that takes the banner sub-message from a Display obtained through getDisplay;
     * its result feeds readBannerExtList.
     */
    public static Ad.Display.Banner readBanner(Ad.Display display) {
        stateIndex = (stateCounter + 113) % 128;
        Ad.Display.Banner banner = getBanner(display);
        stateIndex = (stateCounter + 63) % 128;
        return banner;
    }

    /**
     * Returns the markup string held in the display sub-message; for an unset string field the
     * protobuf getter gives its default value rather than null.
     */
    public static String readDisplayAdm(Ad.Display display) {
        int first = stateCounter + 89;
        stateIndex = first % 128;
        int parity = first % 2;
        String s = getAdm(display);
        if (parity == 0) {
            int unused = 82 / 0;
        }
        int second = stateIndex + 69;
        stateCounter = second % 128;
        if (second % 2 != 0) {
            throw null;
        }
        return s;
    }

    /**
     * Reads the request's AdsType and returns its getName() value; if getAdsType returned null,
     * getAdsTypeName would throw NullPointerException on the getName call.
     */
    public static String readAdsTypeName(AdRequestParameters parameters) {
        int first = stateCounter + 107;
        stateIndex = first % 128;
        int parity = first % 2;
        String s = getAdsTypeName(parameters);
        if (parity == 0) {
            int unused = 21 / 0;
        }
        stateCounter = (stateIndex + 87) % 128;
        return s;
    }

    /**
     * Installs the interstitial listener through setInterstitialListener; used by the
     * interstitial-binding Invoker, which returns null afterwards.
     */
    public static void bindInterstitialListener(InterstitialAd ad, InterstitialListener listener) {
        int next = stateCounter + 63;
        stateIndex = next % 128;
        int parity = next % 2;
        setInterstitialListener(ad, listener);
        if (parity == 0) {
            int unused = 88 / 0;
        }
    }

    /**
     * Same extension shape as readExtList but read from the banner sub-message; the elements are
     * Any values meant for readValue.
     */
    public static List readBannerExtList(Ad.Display.Banner banner) {
        int next = stateIndex + 97;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            getBannerExtList(banner);
            throw null;
        }
        return getBannerExtList(banner);
    }

    /**
     * Returns the markup string of a video sub-message, typically one obtained through readVideo.
     */
    public static String readVideoAdm(Ad.Video video) {
        stateIndex = (stateCounter + 15) % 128;
        String s = getVideoAdm(video);
        int next = stateCounter + 53;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            int unused = 11 / 0;
        }
        return s;
    }

    /**
     * Reads the seller id string from a RequestExtension protobuf message through getSellerId.
     */
    public static String readSellerId(RequestExtension extension) {
        stateCounter = (stateIndex + 101) % 128;
        String s = getSellerId(extension);
        int next = stateCounter + 111;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return s;
    }

    /**
     * Returns the bundle entry at index from the Ad's repeated bundle field; the same index range
     * rule as getAdomain applies.
     */
    private static String getBundle(Ad ad, int index) {
        int first = stateIndex + 59;
        stateCounter = first % 128;
        if (first % 2 != 0) {
            ad.getBundle(index);
            throw null;
        }
        String bundle = ad.getBundle(index);
        int second = stateCounter + 115;
        stateIndex = second % 128;
        if (second % 2 == 0) {
            throw null;
        }
        return bundle;
    }

    /**
     * Public wrapper over getAdId used by the ad-id Invoker.
     */
    public static String readAdId(Ad ad) {
        int next = stateCounter + 23;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            getAdId(ad);
            throw null;
        }
        return getAdId(ad);
    }

    /**
     * Installs the rewarded listener through setRewardedListener; used by the rewarded-binding
     * Invoker, which returns null afterwards.
     */
    public static void bindRewardedListener(RewardedAd ad, RewardedListener listener) {
        stateCounter = (stateIndex + 75) % 128;
        setRewardedListener(ad, listener);
        int next = stateCounter + 3;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            int unused = 51 / 0;
        }
    }

    /**
     * Private getter behind readBanner; reads the banner sub-message of a Display, which is the
     * default instance when the field is unset.
     */
    private static Ad.Display.Banner getBanner(Ad.Display display) {
        int first = stateCounter + 37;
        stateIndex = first % 128;
        if (first % 2 == 0) {
            display.getBanner();
            throw null;
        }
        Ad.Display.Banner banner = display.getBanner();
        int second = stateIndex + 109;
        stateCounter = second % 128;
        if (second % 2 != 0) {
            throw null;
        }
        return banner;
    }

    @Override
    public final String readSdkValue() {
        // Advances the shared counters before the lookup; the update after the try block runs only
        // on the success path.
        stateCounter = (stateIndex + 67) % 128;
        String s;
        // Any Exception from the locator, the bridge lookup or the decoding is caught and turned
        // into a null result, so callers must treat null as the value being unavailable.
        try {
            // The field name is decoded here and passed with the BidMachine class to the bridge's
            // getFieldValue; the decodeString arguments are built from platform calls on fixed
            // zero or empty inputs combined with constants.
            s = ServiceLocator.getInstance().getBridgeApi()
                    .getFieldValue(BidMachine.class,
                    decodeString((char) (TextUtils.indexOf("", "", 0) + 54882),
                    11 - ExpandableListView.getPackedPositionChild(0L), android.os.Process.myTid() >> 22).intern());
        } catch (Exception e) {
            return null;
        }
        stateIndex = (stateCounter + 103) % 128;
        return s;
    }

    // Resolves an encoded class key to the BidMachine SDK class it stands for.
    @Override
    public final Class getClassByName(String name) {
        // Dispatches on hashCode first and then confirms with equals against the decoded name, so
        // an input that only shares a hash with a known key still returns null. A null name throws
        // NullPointerException here, and any key not listed falls to default and returns null.
        switch (name.hashCode()) {
            case -2127904484:
                // Each case decodes its expected key with its own salt char, length and table
                // offset, and intern() returns the pooled canonical copy of the decoded string
                // before the comparison.
                if (name.equals(decodeString((char) (ViewConfiguration.getScrollBarSize() >> 8),
                        17 - (android.os.Process.myPid() >> 22), View.getDefaultSize(0, 0) + 381).intern())) {
                    return RichMediaListener.class;
                }
                return null;
            case -2032115546:
                {
                    // Several cases read platform values into locals first; the nested ternary
                    // folds each to -1, 0 or 1 before it is added to a constant.
                    char key = (char) (6173 - View.resolveSizeAndState(0, 0, 0));
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    // Thread CPU time is never negative, so it compares greater than -1 and the
                    // ternary gives 1, making the decoded length 1 + 13 = 14.
                    if (name.equals(decodeString(key,
                            (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 13,
                            189 - (KeyEvent.getMaxKeyCode() >> 16)).intern())) {
                        return CreativeFormat.class;
                    }
                    return null;
                }
            // VastActivity is reachable from this key and from the next case's key; MraidView,
            // VastView, MediaView, MraidActivity, MraidDialogActivity, RichMediaView, MraidAdView
            // and VideoPlayerActivity likewise each have two keys in this switch.
            case -1921270373:
                {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (name.equals(decodeString((char) (30358 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                            (android.os.Process.myTid() >> 22) + 12, 737 - TextUtils.lastIndexOf("", '0')).intern())) {
                        // Some matching cases also advance a shared counter; this happens only
                        // when the key matches, not on a hash-only hit.
                        stateIndex = (stateCounter + 73) % 128;
                        return VastActivity.class;
                    }
                    return null;
                }
            case -1798479256:
                {
                    char key = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (name.equals(decodeString(key, 48 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                            Color.green(0) + 750).intern())) {
                        return VastActivity.class;
                    }
                    return null;
                }
            // AudioTrack.getMaxVolume returns 1.0, so the sign term is 1 and the decode offset
            // becomes 1 + 176 = 177.
            case -1683121555:
                {
                    char key = (char) (33561 - Color.green(0));
                    int count = Color.alpha(0) + 12;
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (name.equals(decodeString(key, count, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 176).intern())) {
                        return BidMachineAd.class;
                    }
                    return null;
                }
            // AudioTrack.getMinVolume returns 0.0, so the sign term is 0 and the offset stays at
            // 676.
            case -1628534628:
                {
                    char key = (char) Color.green(0);
                    int count = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 9;
                    float minVolume = AudioTrack.getMinVolume();
                    if (name.equals(decodeString(key, count, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 676).intern())) {
                        return MraidView.class;
                    }
                    return null;
                }
            case -1627944928:
                {
                    char key = (char) View.MeasureSpec.getMode(0);
                    // Color.rgb(0, 0, 0) is opaque black, 0xFF000000, which as an int is
                    // -16777216, so the length works out to -16777202 + 16777216 = 14.
                    int count = -16777202 - Color.rgb(0, 0, 0);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (name.equals(decodeString(key, count, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 111).intern())) {
                        return BannerListener.class;
                    }
                    return null;
                }
            case -1518365947:
                if (name.equals(decodeString((char) (android.os.Process.getThreadPriority(0) + 20 >> 6), Color.red(0) + 16,
                        TextUtils.indexOf("", "", 0) + 897).intern())) {
                    return VastViewListener.class;
                }
                return null;
            case -1507727624:
                {
                    char key = (char) (Color.rgb(0, 0, 0) + 16797783);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    if (name.equals(decodeString(key, 37 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                            281 - View.resolveSize(0, 0)).intern())) {
                        return MediaView.class;
                    }
                    return null;
                }
            case -1371195010:
                {
                    char key = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 9231);
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (name.equals(decodeString(key, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 11,
                            245 - MotionEvent.axisFromString("")).intern())) {
                        return FullScreenAd.class;
                    }
                    return null;
                }
            // Both this key and the one at case 737636858 map to VideoPlayerActivity; code that
            // matches on the returned class cannot tell which key was used.
            case -1246480821:
                if (name.equals(decodeString((char) (24484 - (byte) KeyEvent.getModifierMetaStateMask()),
                        ExpandableListView.getPackedPositionChild(0L) + 20, 447 - TextUtils.lastIndexOf("", '0', 0))
                        .intern())) {
                    return VideoPlayerActivity.class;
                }
                return null;
            case -1146475727:
                if (name.equals(decodeString((char) (ExpandableListView.getPackedPositionChild(0L) + 1),
                        android.os.Process.getGidForName("") + 9, 797 - View.combineMeasuredStates(0, 0)).intern())) {
                    return VastView.class;
                }
                return null;
            // On a match the shared counter is advanced before MraidInterstitial is returned.
            case -1087582685:
                if (name.equals(decodeString((char) ((ViewConfiguration.getTouchSlop() >> 8) + 3211),
                        17 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), TextUtils.lastIndexOf("", '0') + 635)
                        .intern())) {
                    stateIndex = (stateCounter + 73) % 128;
                    return MraidInterstitial.class;
                }
                return null;
            case -1011229113:
                {
                    // The elapsed CPU time is read twice, once for the salt char and once for the
                    // offset; each read is folded to its sign before use.
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    char key = (char) ((elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1);
                    int count = 46 - TextUtils.indexOf("", "", 0);
                    long laterCpuTime = android.os.Process.getElapsedCpuTime();
                    if (name.equals(decodeString(key, count, 589 - (laterCpuTime < 0L ? -1 : laterCpuTime == 0L ? 0 : 1)).intern())) {
                        return MraidDialogActivity.class;
                    }
                    return null;
                }
            case -838844802:
                {
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (name.equals(decodeString((char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                            43 - Color.blue(0), 805 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern())) {
                        return VastView.class;
                    }
                    return null;
                }
            case -642689680:
                {
                    char key = (char) ((ViewConfiguration.getScrollDefaultDelay() >> 16) + 27624);
                    int count = KeyEvent.getDeadChar(0, 0) + 17;
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    if (name.equals(decodeString(key, count,
                            722 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern())) {
                        stateCounter = (stateIndex + 25) % 128;
                        return MraidViewListener.class;
                    }
                    return null;
                }
            case -609786639:
                if (name.equals(decodeString((char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 15988),
                        (ViewConfiguration.getTapTimeout() >> 16) + 10, 354 - ImageFormat.getBitsPerPixel(0)).intern())) {
                    return RewardedAd.class;
                }
                return null;
            case -589219056:
                {
                    char key = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                    float length = PointF.length(0.0F, 0.0F);
                    if (name.equals(decodeString(key, 13 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                            12 - TextUtils.getCapsMode("", 0, 0)).intern())) {
                        return AdContentType.class;
                    }
                    return null;
                }
            case -572702516:
                {
                    char key = (char) (35505 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (name.equals(decodeString(key, (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 8,
                            71 - Drawable.resolveOpacity(0, 0)).intern())) {
                        return AdRequest.class;
                    }
                    return null;
                }
            case -475472046:
                {
                    char key = (char) (8301 - Color.green(0));
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if (name.equals(decodeString(key,
                            21 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                            41 - (KeyEvent.getMaxKeyCode() >> 16)).intern())) {
                        int next = stateIndex + 57;
                        stateCounter = next % 128;
                        if (next % 2 != 0) {
                            return Ad.Video.class;
                        }
                        return AdFullScreenListener.class;
                    }
                    return null;
                }
            case -211807062:
                if (name.equals(decodeString((char) (View.resolveSize(0, 0) + 31750), 10 - View.MeasureSpec.getMode(0),
                        android.os.Process.getGidForName("") + 168).intern())) {
                    return BidMachine.class;
                }
                return null;
            case -150492023:
                if (name.equals(decodeString((char) ExpandableListView.getPackedPositionGroup(0L),
                        8 - (byte) KeyEvent.getModifierMetaStateMask(), 272 - KeyEvent.keyCodeFromString("")).intern())) {
                    return MediaView.class;
                }
                return null;
            // The small hash value means a short key; elapsedRealtime is time since boot and is
            // positive, so the sign term is 1 and the decoded length is 3 - 1 = 2.
            case 2115:
                {
                    char key = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (name.equals(decodeString(key, 3 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                            (ViewConfiguration.getWindowTouchSlop() >> 8) + 514).intern())) {
                        stateIndex = (stateCounter + 107) % 128;
                        return Ad.class;
                    }
                    return null;
                }
            case 1282165:
                if (name.equals(decodeString((char) TextUtils.indexOf("", "", 0, 0), 35 - TextUtils.indexOf("", '0'),
                        (ViewConfiguration.getTapTimeout() >> 16) + 685).intern())) {
                    return MraidView.class;
                }
                return null;
            // Color.rgb(0, 0, 0) + 16777225 gives a length of 9, and getMirror('0') returns '0'
            // unchanged because digits have no mirror character, so the offset is 48 - 23 = 25.
            case 3368703:
                if (name.equals(decodeString((char) (45029 - (KeyEvent.getMaxKeyCode() >> 16)), Color.rgb(0, 0, 0) + 16777225,
                        AndroidCharacter.getMirror('0') - 23).intern())) {
                    return Ad.Display.class;
                }
                return null;
            case 141091039:
                {
                    char key = (char) (44068 - TextUtils.getCapsMode("", 0, 0));
                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                    if (name.equals(decodeString(key, 41 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                            KeyEvent.getDeadChar(0, 0) + 529).intern())) {
                        return MraidActivity.class;
                    }
                    return null;
                }
            case 320151695:
                {
                    char key = (char) Color.red(0);
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if (name.equals(decodeString(key,
                            15 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                            212 - TextUtils.getOffsetBefore("", 0)).intern())) {
                        int next = stateIndex + 13;
                        stateCounter = next % 128;
                        if (next % 2 != 0) {
                            return null;
                        }
                        return InterstitialAd.class;
                    }
                    return null;
                }
            case 503762424:
                {
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (name.equals(decodeString((char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                            TextUtils.indexOf("", '0', 0) + 8, 34 - TextUtils.indexOf("", "", 0, 0)).intern())) {
                        int next = stateIndex + 11;
                        stateCounter = next % 128;
                        if (next % 2 != 0) {
                            return AdRequest.class;
                        }
                        return Ad.Video.class;
                    }
                    return null;
                }
            case 529939434:
                if (name.equals(decodeString((char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 20343),
                        (ViewConfiguration.getScrollBarSize() >> 8) + 7,
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 99).intern())) {
                    return AdsType.class;
                }
                return null;
            case 625873720:
                if (name.equals(decodeString((char) (22483 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                        (ViewConfiguration.getTapTimeout() >> 16) + 38,
                        (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 859).intern())) {
                    return MraidAdView.class;
                }
                return null;
            case 713768498:
                if (name.equals(decodeString((char) (Color.red(0) + 48039), (ViewConfiguration.getTapTimeout() >> 16) + 15,
                        KeyEvent.keyCodeFromString("") + 340).intern())) {
                    return NativeMediaView.class;
                }
                return null;
            case 737636858:
                if (name.equals(decodeString((char) (7207 - Gravity.getAbsoluteGravity(0, 0)),
                        ExpandableListView.getPackedPositionType(0L) + 47, AndroidCharacter.getMirror('0') + 419)
                        .intern())) {
                    return VideoPlayerActivity.class;
                }
                return null;
            case 742497451:
                {
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if (name.equals(decodeString((char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                            TextUtils.getTrimmedLength("") + 37, TextUtils.indexOf("", '0', 0) + 412).intern())) {
                        return RichMediaView.class;
                    }
                    return null;
                }
            case 745946635:
                if (name.equals(decodeString((char) TextUtils.indexOf("", "", 0, 0), 14 - Color.blue(0),
                        TextUtils.indexOf("", '0', 0, 0) + 327).intern())) {
                    return NativeListener.class;
                }
                return null;
            // A match here leaves the switch through break instead of returning, which reaches the
            // shared BannerView return after the switch.
            case 961844241:
                if (name.equals(decodeString((char) (36947 - KeyEvent.normalizeMetaState(0)),
                        9 - TextUtils.lastIndexOf("", '0', 0, 0), 126 - ExpandableListView.getPackedPositionGroup(0L))
                        .intern())) {
                    break;
                }
                return null;
            case 1125320581:
                {
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (name.equals(decodeString((char) (63468
                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                            9 - View.getDefaultSize(0, 0), ImageFormat.getBitsPerPixel(0) + 204).intern())) {
                        return ImageData.class;
                    }
                    return null;
                }
            case 1165508119:
                {
                    char key = (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    float minVolume = AudioTrack.getMinVolume();
                    if (name.equals(decodeString(key, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 10,
                            60 - ExpandableListView.getPackedPositionChild(0L)).intern())) {
                        return AdListener.class;
                    }
                    return null;
                }
            case 1212533506:
                if (name.equals(decodeString((char) (ImageFormat.getBitsPerPixel(0) + 1), 16 - TextUtils.indexOf("", "", 0),
                        365 - (ViewConfiguration.getPressedStateDuration() >> 16)).intern())) {
                    return RewardedListener.class;
                }
                return null;
            case 1297340448:
                {
                    char key = (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 37098);
                    float minVolume = AudioTrack.getMinVolume();
                    if (name.equals(decodeString(key, (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 20, 226 - Color.blue(0))
                            .intern())) {
                        return InterstitialListener.class;
                    }
                    return null;
                }
            case 1387614166:
                {
                    char key = (char) (60304 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                    int count = (ViewConfiguration.getScrollBarSize() >> 8) + 19;
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (name.equals(decodeString(key, count, 81 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)).intern())) {
                        stateCounter = (stateIndex + 25) % 128;
                        return AdRequestParameters.class;
                    }
                    return null;
                }
            case 1395486086:
                {
                    char key = (char) ((ViewConfiguration.getLongPressTimeout() >> 16) + 49394);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (name.equals(decodeString(key, 13 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                            516 - View.resolveSize(0, 0)).intern())) {
                        return MraidActivity.class;
                    }
                    return null;
                }
            case 1444286894:
                {
                    char key = (char) (5649 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                    int count = 19 - KeyEvent.keyCodeFromString("");
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (name.equals(decodeString(key, count, 570 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)).intern())) {
                        return MraidDialogActivity.class;
                    }
                    return null;
                }
            case 1461955341:
                if (name.equals(decodeString((char) (TextUtils.indexOf("", '0') + 21907), 13 - Color.red(0),
                        398 - (ViewConfiguration.getScrollBarSize() >> 8)).intern())) {
                    return RichMediaView.class;
                }
                return null;
            case 1494941328:
                if (name.equals(decodeString((char) ((ViewConfiguration.getScrollBarSize() >> 8) + 48787),
                        16 - (ViewConfiguration.getKeyRepeatDelay() >> 16), TextUtils.lastIndexOf("", '0', 0) + 914)
                        .intern())) {
                    return RequestExtension.class;
                }
                return null;
            case 1917129446:
                if (name.equals(decodeString((char) (View.getDefaultSize(0, 0) + 15860),
                        ExpandableListView.getPackedPositionType(0L) + 14, 257 - android.os.Process.getGidForName(""))
                        .intern())) {
                    return MediaAssetType.class;
                }
                return null;
            case 1955913096:
                if (name.equals(decodeString((char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 53256),
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 6,
                        106 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern())) {
                    return AdView.class;
                }
                return null;
            case 2034998687:
                {
                    char key = (char) ((android.os.Process.myPid() >> 22) + 32521);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (name.equals(decodeString(key, 12 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                            848 - TextUtils.getCapsMode("", 0, 0)).intern())) {
                        stateCounter = (stateIndex + 35) % 128;
                        return MraidAdView.class;
                    }
                    return null;
                }
            case 2110329530:
                if (name.equals(decodeString((char) ExpandableListView.getPackedPositionType(0L),
                        (ViewConfiguration.getTapTimeout() >> 16) + 8, (byte) KeyEvent.getModifierMetaStateMask() + 319)
                        .intern())) {
                    stateCounter = (stateIndex + 79) % 128;
                    return NativeAd.class;
                }
                return null;
            case 2112955383:
                {
                    char key = (char) (55381 - ExpandableListView.getPackedPositionGroup(0L));
                    int count = 25 - Color.alpha(0);
                    float complexToFloat = TypedValue.complexToFloat(0);
                    if (name.equals(decodeString(key, count, 651 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)).intern())) {
                        return MraidInterstitialListener.class;
                    }
                    return null;
                }
            // Like case 961844241, a match breaks out of the switch, so two distinct keys resolve
            // to BannerView.
            case 2136410007:
                {
                    float length = PointF.length(0.0F, 0.0F);
                    if (name.equals(decodeString((char) ((length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 53695),
                            View.combineMeasuredStates(0, 0) + 31,
                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 136).intern())) {
                        break;
                    }
                    return null;
                }
            // Unknown hashes return null, the same result as a hash hit whose equals check fails,
            // so null always means no class is registered for that key.
            default:
                return null;
        }
        // Reached only through the two break statements above.
        return BannerView.class;
    }

    /**
     * Public wrapper over getBundle used by the bundle Invoker, which unboxes its second argument
     * into the index.
     */
    public static String readBundle(Ad ad, int index) {
        int first = stateIndex + 65;
        stateCounter = first % 128;
        int parity = first % 2;
        String s = getBundle(ad, index);
        if (parity != 0) {
            int unused = 82 / 0;
        }
        stateIndex = (stateCounter + 47) % 128;
        return s;
    }

    /**
     * Private getter behind readSellerId; calls the protobuf accessor directly and does no null
     * handling of the extension argument.
     */
    private static String getSellerId(RequestExtension extension) {
        int next = stateIndex + 35;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            extension.getSellerId();
            throw null;
        }
        return extension.getSellerId();
    }

    // Builds the table of named accessors into BidMachine objects.
    @Override
    public final Map<String, AdapterBase.Invoker> getCreators() {
        // Builds a fresh HashMap on every call through 18 put calls, so callers can keep or change
        // the returned map without affecting later calls.
        HashMap<String, AdapterBase.Invoker> map = new HashMap<>();
        BidMachineAdapter self = this;
        // Each key is decoded from a region of the table starting at offset 929 or above. Each
        // Invoker reads args.get(0), and args.get(1) for two-argument entries, casting to the
        // expected SDK type; a wrong type throws ClassCastException and a short list throws
        // IndexOutOfBoundsException.
        map.put(decodeString((char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 22742),
                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 13, 929 - View.resolveSize(0, 0)).intern(),
                new AdapterBase.Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                // The CallContext parameter is not used by any Invoker in this map; only the
                // argument list matters.
                return BidMachineAdapter.readDisplayAdm((Ad.Display) args.get(0));
            }
        });
        map.put(decodeString((char) (android.os.Process.myPid() >> 22), KeyEvent.normalizeMetaState(0) + 11,
                941 - ImageFormat.getBitsPerPixel(0)).intern(), new AdapterBase.Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                return BidMachineAdapter.readVideoAdm((Ad.Video) args.get(0));
            }
        });
        map.put(decodeString((char) (8226 - (byte) KeyEvent.getModifierMetaStateMask()), TextUtils.lastIndexOf("", '0', 0) + 10,
                953 - (ViewConfiguration.getEdgeSlop() >> 16)).intern(), new AdapterBase.Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                // The second argument must be a boxed Integer, which is unboxed into the bundle
                // index; a null there throws NullPointerException during unboxing.
                return BidMachineAdapter.readBundle((Ad) args.get(0), ((Integer) args.get(1)).intValue());
            }
        });
        map.put(decodeString((char) (45943 - TextUtils.indexOf("", '0')), 10 - TextUtils.indexOf("", "", 0, 0),
                962 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern(), new AdapterBase.Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                return BidMachineAdapter.getDisplay((Ad) args.get(0));
            }
        });
        // Platform values are read into locals before the put call so that the ternary can reduce
        // them to a sign term for the key arguments.
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        map.put(decodeString((char) (6958 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                View.MeasureSpec.getMode(0) + 16, (ViewConfiguration.getScrollBarSize() >> 8) + 972).intern(),
                new AdapterBase.Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                return BidMachineAdapter.readBanner((Ad.Display) args.get(0));
            }
        });
        map.put(decodeString((char) (android.os.Process.getGidForName("") + 5344), TextUtils.lastIndexOf("", '0', 0, 0) + 22,
                988 - ExpandableListView.getPackedPositionType(0L)).intern(), new AdapterBase.Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                return BidMachineAdapter.readBannerExtList((Ad.Display.Banner) args.get(0));
            }
        });
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // Thread CPU time is not negative, so the ternary yields 1 and the salt char is 1 + 12121
        // = 12122.
        map.put(decodeString((char) ((currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 12121),
                View.MeasureSpec.getMode(0) + 8, 1009 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern(),
                new AdapterBase.Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                return BidMachineAdapter.readVideo((Ad) args.get(0));
            }
        });
        map.put(decodeString((char) (ViewConfiguration.getLongPressTimeout() >> 16),
                9 - (byte) KeyEvent.getModifierMetaStateMask(), 1017 - (ViewConfiguration.getScrollBarSize() >> 8))
                .intern(), new AdapterBase.Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                // Like the bundle entry, this unboxes args.get(1) into the adomain index, so the
                // same Integer and range rules apply.
                return BidMachineAdapter.readAdomain((Ad) args.get(0), ((Integer) args.get(1)).intValue());
            }
        });
        char key = (char) TextUtils.getTrimmedLength("");
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        map.put(decodeString(key, 14 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                ExpandableListView.getPackedPositionType(0L) + 1027).intern(), new AdapterBase.Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                return BidMachineAdapter.readAdId((Ad) args.get(0));
            }
        });
        map.put(decodeString((char) (ViewConfiguration.getWindowTouchSlop() >> 8),
                14 - ExpandableListView.getPackedPositionType(0L),
                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 1040).intern(), new AdapterBase.Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                // Takes AdRequestParameters rather than an Ad; the placement id comes from the
                // request side, not the ad response.
                return BidMachineAdapter.readPlacementId((AdRequestParameters) args.get(0));
            }
        });
        char secondKey = (char) (-1 - TextUtils.lastIndexOf("", '0', 0));
        int count = Color.alpha(0) + 9;
        float complexToFloat = TypedValue.complexToFloat(0);
        map.put(decodeString(secondKey, count, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1054).intern(),
                new AdapterBase.Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                return BidMachineAdapter.readAdsTypeName((AdRequestParameters) args.get(0));
            }
        });
        map.put(decodeString((char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                11 - (ViewConfiguration.getTouchSlop() >> 8), 1063 - ExpandableListView.getPackedPositionGroup(0L))
                .intern(), new AdapterBase.Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                return BidMachineAdapter.readSellerId((RequestExtension) args.get(0));
            }
        });
        char thirdKey = (char) Color.argb(0, 0, 0, 0);
        float maxVolume = AudioTrack.getMaxVolume();
        // AudioTrack.getMaxVolume returns 1.0, so the sign term is 1 and the decoded key length is
        // 24 - 1 = 23.
        map.put(decodeString(thirdKey, 24 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                (ViewConfiguration.getTapTimeout() >> 16) + 1074).intern(), new AdapterBase.Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                // Binder entries return null because the setters produce no value, while the
                // Invoker contract still requires an Object result.
                BidMachineAdapter.bindInterstitialListener((InterstitialAd) args.get(0), (InterstitialListener) args.get(1));
                return null;
            }
        });
        float laterMaxVolume = AudioTrack.getMaxVolume();
        map.put(decodeString((char) ((laterMaxVolume > 0.0F ? 1 : laterMaxVolume == 0.0F ? 0 : -1) + 24602),
                19 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), View.combineMeasuredStates(0, 0) + 1097)
                .intern(), new AdapterBase.Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                BidMachineAdapter.bindRewardedListener((RewardedAd) args.get(0), (RewardedListener) args.get(1));
                return null;
            }
        });
        map.put(decodeString((char) (-16777216 - Color.rgb(0, 0, 0)), 17 - KeyEvent.normalizeMetaState(0),
                KeyEvent.normalizeMetaState(0) + 1116).intern(), new AdapterBase.Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                BidMachineAdapter.bindBannerListener((BannerView) args.get(0), (BannerListener) args.get(1));
                return null;
            }
        });
        long laterCpuTime = android.os.Process.getElapsedCpuTime();
        char fourthKey = (char) (1 - (laterCpuTime < 0L ? -1 : laterCpuTime == 0L ? 0 : 1));
        int secondCount = 15 - TextUtils.indexOf("", "", 0, 0);
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        map.put(decodeString(fourthKey, secondCount, 1133 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1)).intern(),
                new AdapterBase.Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                // Returns the raw extension list; a caller can then feed each element to the
                // readValue entry and the resulting bytes to the readUtf8 entry.
                return BidMachineAdapter.readExtList((Ad) args.get(0));
            }
        });
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        map.put(decodeString((char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1),
                View.resolveSize(0, 0) + 13, (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 1148).intern(),
                new AdapterBase.Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                return BidMachineAdapter.readValue((Any) args.get(0));
            }
        });
        // Color.red(0) is 0, giving length 18, and TextUtils.indexOf on an empty sequence returns
        // -1, giving offset 1161; the slice covers positions 1161 to 1178, the last position in
        // the 1179-char table.
        map.put(decodeString((char) (33514 - android.os.Process.getGidForName("")), Color.red(0) + 18,
                TextUtils.indexOf("", '0', 0) + 1162).intern(), new AdapterBase.Invoker() {
            @Override
            public final Object invoke(List<Object> args, CallContext context) {
                return BidMachineAdapter.readUtf8((ByteString) args.get(0));
            }
        });
        int next = stateIndex + 109;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return map;
    }

    /**
     * Public wrapper over getPlacementId used by the placement Invoker; the string comes straight
     * from the request parameters.
     */
    public static String readPlacementId(AdRequestParameters parameters) {
        int next = stateCounter + 51;
        stateIndex = next % 128;
        int parity = next % 2;
        String s = getPlacementId(parameters);
        if (parity == 0) {
            int unused = 60 / 0;
        }
        return s;
    }

    /**
     * Calls BannerView.setListener with the given listener; no null check is made on either
     * argument.
     */
    private static void setBannerListener(BannerView view, BannerListener listener) {
        stateIndex = (stateCounter + 49) % 128;
        view.setListener(listener);
        int next = stateCounter + 111;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            int unused = 39 / 0;
        }
    }

    /**
     * Private getter behind readDisplayAdm; reads the display markup field.
     */
    private static String getAdm(Ad.Display display) {
        stateCounter = (stateIndex + 85) % 128;
        String adm = display.getAdm();
        stateCounter = (stateIndex + 111) % 128;
        return adm;
    }

    /**
     * Calls InterstitialAd.setListener with the given listener; both arguments are passed through
     * as given.
     */
    private static void setInterstitialListener(InterstitialAd ad, InterstitialListener listener) {
        stateCounter = (stateIndex + 57) % 128;
        ad.setListener(listener);
        int next = stateCounter + 89;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            int unused = 90 / 0;
        }
    }

    /**
     * Private getter behind readVideoAdm; on a normal return the result is exactly video.getAdm().
     */
    private static String getVideoAdm(Ad.Video video) {
        int next = stateIndex + 103;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            video.getAdm();
            throw null;
        }
        return video.getAdm();
    }

    // XOR-decodes a slice of the character table.
    private static String decodeString(char headSalt, int len, int offset) {
        // Locks CharCipher.lock because the loop index is the shared static CharCipher.index;
        // without the lock, two threads decoding at once would advance each other's index and skip
        // or overwrite characters.
        synchronized (CharCipher.lock) {
            // len fixes the output length; a len of 0 gives an empty result and a negative len
            // throws NegativeArraySizeException.
            char[] charBuffer = new char[len];
            CharCipher.index = 0;
            while (CharCipher.index < charBuffer.length) {
                // Character i is table[offset + i] XOR (i * decodeKey) XOR headSalt, computed in
                // long arithmetic and narrowed to its low 16 bits; at i = 0 the key term is zero,
                // so the first character is just table[offset] XOR headSalt.
                charBuffer[CharCipher.index] =
                        (char)(decodeTable[CharCipher.index + offset]
                                ^ CharCipher.index * decodeKey ^ headSalt);
                CharCipher.index++;
            }
            // A new String is built from the buffer on each call; callers intern it when they need
            // a canonical instance for map keys or comparison.
            return new String(charBuffer);
        }
    }

    /**
     * Private getter behind readBannerExtList; returns the banner's repeated Any extension list.
     */
    private static List<Any> getBannerExtList(Ad.Display.Banner banner) {
        int first = stateIndex + 101;
        stateCounter = first % 128;
        int parity = first % 2;
        List<Any> extProtoList = banner.getExtProtoList();
        if (parity != 0) {
            int unused = 91 / 0;
        }
        int second = stateCounter + 107;
        stateIndex = second % 128;
        if (second % 2 == 0) {
            throw null;
        }
        return extProtoList;
    }

    /**
     * Private getter behind readAdomain; ad.getAdomain(index) does the bounds check, so an
     * out-of-range index fails there.
     */
    private static String getAdomain(Ad ad, int index) {
        int first = stateCounter + 13;
        stateIndex = first % 128;
        int parity = first % 2;
        String adomain = ad.getAdomain(index);
        if (parity == 0) {
            int unused = 9 / 0;
        }
        int second = stateIndex + 61;
        stateCounter = second % 128;
        if (second % 2 != 0) {
            throw null;
        }
        return adomain;
    }

    /**
     * Two-step read: getAdsType() on the request, then getName() on the enum-like AdsType value,
     * whose name is returned.
     */
    private static String getAdsTypeName(AdRequestParameters parameters) {
        stateIndex = (stateCounter + 67) % 128;
        String name = parameters.getAdsType().getName();
        int next = stateIndex + 17;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return name;
    }

    /**
     * Private getter behind readValue; returns the Any's value bytes as stored.
     */
    private static ByteString getAnyValue(Any any) {
        stateIndex = (stateCounter + 125) % 128;
        ByteString value = any.getValue();
        stateIndex = (stateCounter + 101) % 128;
        return value;
    }

    /**
     * ByteString.toStringUtf8 replaces malformed byte sequences with the Unicode replacement
     * character instead of throwing, so bad payloads still yield a string.
     */
    private static String decodeUtf8(ByteString string) {
        stateIndex = (stateCounter + 57) % 128;
        String s = string.toStringUtf8();
        stateCounter = (stateIndex + 5) % 128;
        return s;
    }

    /**
     * Private getter behind readPlacementId; reads the placement id from the request parameters.
     */
    private static String getPlacementId(AdRequestParameters parameters) {
        stateIndex = (stateCounter + 75) % 128;
        String placementId = parameters.getPlacementId();
        int next = stateIndex + 21;
        stateCounter = next % 128;
        if (next % 2 != 0) {
            int unused = 97 / 0;
        }
        return placementId;
    }

    /**
     * Private getter behind the public getDisplay; reads the Ad's display sub-message, which is
     * the default instance when unset.
     */
    private static Ad.Display readDisplay(Ad ad) {
        int first = stateCounter + 83;
        stateIndex = first % 128;
        int parity = first % 2;
        Ad.Display display = ad.getDisplay();
        if (parity == 0) {
            int unused = 94 / 0;
        }
        int second = stateCounter + 73;
        stateIndex = second % 128;
        if (second % 2 == 0) {
            throw null;
        }
        return display;
    }

    /**
     * Calls RewardedAd.setListener with the given listener; the counter update before the call
     * uses stateIndex, so the state it leaves depends on the calls made before it.
     */
    private static void setRewardedListener(RewardedAd ad, RewardedListener listener) {
        int next = stateIndex + 79;
        stateCounter = next % 128;
        int parity = next % 2;
        ad.setListener(listener);
        if (parity != 0) {
            throw null;
        }
    }
}
