/*
 * Gives a shared adapter layer access to the Moloco ad SDK through names produced at run time.
 * resolveClass matches a requested name to one of the SDK's classes. getSdkVersion returns a value
 * looked up from the SDK's BuildConfig class through the service locator's class loader bridge.
 * getMethodHandlers exposes three callable operations on the SDK instance and on banner show
 * listeners. Every name compared or registered comes from one of two decoders, decodeString and
 * decryptString, and each decoder mutates a shared static holder under its own lock. Most methods
 * rewrite two static counters, stepIndex and callCounter, mod 128, so their values depend on the
 * order of earlier calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.moloco.sdk.BuildConfig;
import com.moloco.sdk.publisher.AdFormatType;
import com.moloco.sdk.publisher.AdShowListener;
import com.moloco.sdk.publisher.Banner;
import com.moloco.sdk.publisher.BannerAdShowListener;
import com.moloco.sdk.publisher.FullscreenAd;
import com.moloco.sdk.publisher.InterstitialAd;
import com.moloco.sdk.publisher.InterstitialAdShowListener;
import com.moloco.sdk.publisher.MediationInfo;
import com.moloco.sdk.publisher.Moloco;
import com.moloco.sdk.publisher.MolocoAd;
import com.moloco.sdk.publisher.RewardedInterstitialAd;
import com.moloco.sdk.publisher.RewardedInterstitialAdShowListener;
import com.moloco.sdk.publisher.init.MolocoInitParams;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.MraidActivity;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.StaticAdActivity;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.VastActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Overrides the three AdapterBase hooks resolveClass, getSdkVersion and getMethodHandlers; every
 * other method is a static helper serving them.
 */
public final class MolocoClassResolver extends AdapterBase {


    /**
     * Shared counter kept in 0..127 by the mod-128 updates. It and callCounter are read and
     * written by most methods without any lock, so calls from different threads see and overwrite
     * each other's updates.
     */
    private static int stepIndex = 1;
    private static int callCounter = 0;

    /**
     * Lookup table read by decryptString. While this reference is non-null it is used in place of
     * shortTable, so shortTable is consulted only if this field is set to null.
     */
    private static byte[] byteTable = new byte[0];
    private static short[] shortTable;
    /**
     * Subtracted from every character in decodeString, after the start offset has been added.
     */
    private static int charOffset = 34;
    /**
     * Base index into the lookup table for decryptString; it is added to the start argument both
     * for the optional length read and for the first read position.
     */
    private static int position = -1840966045;
    /**
     * Added to the length argument in decryptString; a sum of exactly -1 makes the length come
     * from the table instead.
     */
    private static int shift = 53;
    /**
     * Added to the seed argument to form the first character of every non-empty decryptString
     * result.
     */
    private static int keyBase = 443316513;


    /**
     * Passes the string straight to AdapterBase; no state of this class is touched here.
     */
    public MolocoClassResolver(String str) {
        super(str);
    }

    /**
     * Switches on the hash code first, then confirms with equals, so a different name with a
     * colliding hash still returns null. Each case decodes its expected name afresh on every call
     * and interns it. Unknown hashes, and known hashes whose equals check fails, also return null.
     */
    @Override
    public final Class resolveClass(String str) {
        callCounter = (stepIndex + 27) % 128;
        switch (str.hashCode()) {
            case -1984684559:
                // The expressions wrapped around each literal, including the platform queries, are
                // part of the decoder's arguments. Altering any of them changes the decoded name,
                // and so which input this case accepts.
                if (str.equals(decryptString(TextUtils.getCapsMode("", 0, 0) - 47, (short) (32 - Drawable.resolveOpacity(0, 0)), (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1840966045, (byte) (Color.green(0) - 103), -443316437 - TextUtils.lastIndexOf("", '0', 0)).intern())) {
                    return Moloco.class;
                }
                return null;
            case -1940439161:
                if (str.equals(decodeString(136 - KeyEvent.keyCodeFromString(""), ExpandableListView.getPackedPositionChild(0L) + 17, "", TextUtils.indexOf("", "", 0) + 10, false).intern())) {
                    return MolocoInitParams.class;
                }
                return null;
            case -1921270373:
                if (str.equals(decryptString(TextUtils.getOffsetBefore("", 0) - 41, (short) (-122 - (ViewConfiguration.getLongPressTimeout() >> 16)), TextUtils.indexOf("", "") + 1840966131, (byte) (116 - (ViewConfiguration.getTouchSlop() >> 8)), -443316427 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern())) {
                    int step = stepIndex + 65;
                    callCounter = step % 128;
                    if (step % 2 != 0) {
                        return null;
                    }
                    return VastActivity.class;
                }
                return null;
            case -1483746188: {
                int start = 134 - TextUtils.indexOf("", "", 0);
                int length = (byte) KeyEvent.getModifierMetaStateMask() + 13;
                // The nested conditional reduces the volume to -1, 0 or 1 by its sign. The same
                // pattern recurs below for other floats and longs.
                float maxVolume = AudioTrack.getMaxVolume();
                if (str.equals(decodeString(start, length, "", maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1, false).intern())) {
                    return AdFormatType.class;
                }
                return null;
            }
            case -1473265726: {
                int start = 132 - Color.blue(0);
                long threadTime = SystemClock.currentThreadTimeMillis();
                // Here the comparison is against -1 rather than 0, so any thread time of -1 or
                // above contributes 0 or 1.
                if (str.equals(decodeString(start, (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 30, "", TextUtils.getCapsMode("", 0, 0) + 20, true).intern())) {
                    return Banner.class;
                }
                return null;
            }
            case -1435839138: {
                float minVolume = AudioTrack.getMinVolume();
                if (str.equals(decryptString(-41 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), (short) (-16777312 - Color.rgb(0, 0, 0)), 1840966054 - android.os.Process.getGidForName(""), (byte) (-4 - TextUtils.indexOf("", '0', 0, 0)), -443316443 - TextUtils.getCapsMode("", 0, 0)).intern())) {
                    int step = stepIndex + 125;
                    callCounter = step % 128;
                    if (step % 2 != 0) {
                        return null;
                    }
                    return FullscreenAd.class;
                }
                return null;
            }
            case -1413560652: {
                int start = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 135;
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                if (str.equals(decodeString(start, (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 13, "", View.combineMeasuredStates(0, 0) + 4, true).intern())) {
                    // A match here also rewrites stepIndex from callCounter before returning,
                    // unlike most other cases.
                    stepIndex = (callCounter + 95) % 128;
                    return AdShowListener.class;
                }
                return null;
            }
            case -1323289850: {
                int start = (KeyEvent.getMaxKeyCode() >> 16) + 134;
                int length = 90 - (byte) KeyEvent.getModifierMetaStateMask();
                long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                if (str.equals(decodeString(start, length, "", 53 - (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1), true).intern())) {
                    return StaticAdActivity.class;
                }
                return null;
            }
            case -789262976: {
                float maxVolume = AudioTrack.getMaxVolume();
                // Banner, StaticAdActivity and VastActivity are each reachable from two cases, one
                // checked against a decodeString result and one against a decryptString result.
                if (str.equals(decryptString(-36 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), (short) (56 - TextUtils.lastIndexOf("", '0', 0, 0)), 1840966116 - TextUtils.getTrimmedLength(""), (byte) (-25 - TextUtils.indexOf("", '0', 0, 0)), TextUtils.indexOf("", '0', 0) - 443316429).intern())) {
                    return StaticAdActivity.class;
                }
                return null;
            }
            case -671875674:
                if (str.equals(decodeString(135 - TextUtils.indexOf("", "", 0, 0), 13 - (ViewConfiguration.getScrollBarSize() >> 8), "", 6 - TextUtils.lastIndexOf("", '0', 0), true).intern())) {
                    stepIndex = (callCounter + 1) % 128;
                    return MediationInfo.class;
                }
                return null;
            case -556413696: {
                long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                int length = (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1) - 27;
                short delta = (short) (-53 - AndroidCharacter.getMirror('0'));
                int start = ExpandableListView.getPackedPositionChild(0L) + 1840966080;
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                if (str.equals(decryptString(length, delta, start, (byte) (57 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)), TextUtils.indexOf("", '0') - 443316439).intern())) {
                    return InterstitialAdShowListener.class;
                }
                return null;
            }
            case -543102915:
                if (str.equals(decodeString((ViewConfiguration.getTouchSlop() >> 8) + 136, 70 - AndroidCharacter.getMirror('0'), "", View.resolveSize(0, 0) + 4, false).intern())) {
                    stepIndex = (callCounter + 25) % 128;
                    return RewardedInterstitialAd.class;
                }
                return null;
            case -517600968:
                if (str.equals(decodeString(TextUtils.indexOf("", "", 0) + 133, TextUtils.getCapsMode("", 0, 0) + 79, "", ExpandableListView.getPackedPositionType(0L) + 50, false).intern())) {
                    callCounter = (stepIndex + 117) % 128;
                    // Breaking out of the switch instead of returning leads to the MraidActivity
                    // result below. This case and the 1395486086 case are the only two that do so.
                    break;
                }
                return null;
            case -316379660:
                if (str.equals(decodeString(TextUtils.getCapsMode("", 0, 0) + 131, 8 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), "", 2 - TextUtils.indexOf("", '0', 0, 0), false).intern())) {
                    callCounter = (stepIndex + 65) % 128;
                    return MolocoAd.class;
                }
                return null;
            case 320151695:
                if (str.equals(decryptString(ExpandableListView.getPackedPositionType(0L) - 39, (short) (102 - TextUtils.lastIndexOf("", '0', 0, 0)), 1840966066 - Gravity.getAbsoluteGravity(0, 0), (byte) (Color.green(0) + 88), -443316440 - View.MeasureSpec.getSize(0)).intern())) {
                    return InterstitialAd.class;
                }
                return null;
            case 664452134: {
                float maxVolume = AudioTrack.getMaxVolume();
                if (str.equals(decodeString(135 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), 77 - View.MeasureSpec.getSize(0), "", 33 - View.combineMeasuredStates(0, 0), false).intern())) {
                    return VastActivity.class;
                }
                return null;
            }
            case 704479150: {
                int start = View.MeasureSpec.makeMeasureSpec(0, 0) + 137;
                int length = 33 - TextUtils.indexOf("", '0', 0, 0);
                float minVolume = AudioTrack.getMinVolume();
                if (str.equals(decodeString(start, length, "", 26 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), false).intern())) {
                    return RewardedInterstitialAdShowListener.class;
                }
                return null;
            }
            case 1395486086:
                if (str.equals(decryptString(-40 - Color.green(0), (short) (-56 - TextUtils.getOffsetBefore("", 0)), TextUtils.getOffsetAfter("", 0) + 1840966104, (byte) (Color.rgb(0, 0, 0) + 16777215), -443316436 - Color.red(0)).intern())) {
                    break;
                }
                return null;
            case 1928690944:
                if (str.equals(decodeString(ExpandableListView.getPackedPositionChild(0L) + 135, (ViewConfiguration.getFadingEdgeLength() >> 16) + 20, "", 5 - TextUtils.lastIndexOf("", '0', 0, 0), true).intern())) {
                    return BannerAdShowListener.class;
                }
                return null;
            case 1982491468: {
                int length = -47 - View.MeasureSpec.getMode(0);
                long uptime = SystemClock.uptimeMillis();
                if (str.equals(decryptString(length, (short) ((uptime < 0L ? -1 : uptime == 0L ? 0 : 1) - 20), 1840966050 - (android.os.Process.myPid() >> 22), (byte) (-11 - View.getDefaultSize(0, 0)), -443316447 - TextUtils.indexOf("", "")).intern())) {
                    return Banner.class;
                }
                return null;
            }
            default:
                return null;
        }
        // Reached only from the two cases that break after a successful match; every other path
        // has already returned.
        return MraidActivity.class;
    }

    /**
     * Decodes an obfuscated string by shifting, rotating and optionally reversing its characters.
     */
    private static String decodeString(int start, int length, String encoded, int rotation, boolean reverse) {
        char[] charArray = null;
        // A null encoded string leaves charArray null, so any positive length then fails on the
        // first read. The length must also not exceed the encoded string's length.
        if (encoded != null) {
            charArray = encoded.toCharArray();
        }
        // Holds the CharDecodeState lock for the whole decode, because the loop index and current
        // character live in that static holder and concurrent decodes would corrupt each other.
        synchronized (CharDecodeState.lock) {
            char[] tempArr = new char[length];
            CharDecodeState.index = 0;
            while (CharDecodeState.index < length) {
                CharDecodeState.current = charArray[CharDecodeState.index];
                // Each output char is the input char plus start, minus charOffset, truncated to 16
                // bits. For example, with start 40 and charOffset 34, an input of 'A' (65) becomes
                // 71 ('G').
                tempArr[CharDecodeState.index] = ((char) (CharDecodeState.current + start));
                int index = CharDecodeState.index;
                tempArr[index] = (char) (tempArr[index] - charOffset);
                CharDecodeState.index = index + 1;
            }
            // A positive rotation turns the array left by that many places: with length 5 and
            // rotation 2, [a,b,c,d,e] becomes [c,d,e,a,b]. A rotation larger than length makes
            // arraycopy throw, and zero or negative values skip this step.
            if (rotation > 0) {
                CharDecodeState.shift = rotation;
                char[] copy = new char[length];
                System.arraycopy(tempArr, 0, copy, 0, length);
                int count = CharDecodeState.shift;
                System.arraycopy(copy, 0, tempArr, length - count, count);
                count = CharDecodeState.shift;
                System.arraycopy(copy, count, tempArr, 0, length - count);
            }
            // Reversal runs after the rotation, so [c,d,e,a,b] would end as [b,a,e,d,c].
            if (reverse) {
                char[] reversed = new char[length];
                CharDecodeState.index = 0;
                while (CharDecodeState.index < length) {
                    reversed[CharDecodeState.index] = tempArr[(length - CharDecodeState.index) - 1];
                    CharDecodeState.index++;
                }
                tempArr = reversed;
            }
            return new String(tempArr);
        }
    }


    @Override
    public final String getSdkVersion() {
        int i = stepIndex + 69;
        callCounter = i % 128;
        int parity = i % 2;
        try {
            ClassLoaderBridge classLoader;
            Class<BuildConfig> cls;
            String name;
            if (parity != 0) {
                classLoader = ServiceLocator.getInstance().getClassLoader();
                cls = BuildConfig.class;
                name = decodeString(View.MeasureSpec.makeMeasureSpec(1, 0) + 127, 105 - TextUtils.lastIndexOf("", 'l', 0, 0), "", 3 >>> (ViewConfiguration.getMaximumFlingVelocity() << 87), false);
            } else {
                classLoader = ServiceLocator.getInstance().getClassLoader();
                cls = BuildConfig.class;
                name = decodeString(View.MeasureSpec.makeMeasureSpec(0, 0) + 110, 10 - TextUtils.lastIndexOf("", '0', 0, 0), "", 4 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), true);
            }
            return classLoader.findName(cls, name.intern());
        } catch (Throwable th) {
            return null;
        }
    }


    @Override
    public final Map<String, AdapterBase.Invoker> getMethodHandlers() {
        HashMap<String, AdapterBase.Invoker> hashMap = new HashMap<>();
        int length = -33 - View.resolveSizeAndState(0, 0, 0);
        short delta = (short) (-56 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
        float minVolume = AudioTrack.getMinVolume();
        float scrollFriction = ViewConfiguration.getScrollFriction();
        // This first handler ignores both its argument list and the call context.
        hashMap.put(decryptString(length, delta, 1840966142 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1), (byte) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) - 96), -443316410 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)).intern(), new AdapterBase.Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return MolocoClassResolver.getMolocoInstance();
            }
        });

        int length2 = ExpandableListView.getPackedPositionType(0L) - 30;
        short delta2 = (short) (TextUtils.indexOf("", "", 0) + 28);
        long elapsedRealtime = SystemClock.elapsedRealtime();
        hashMap.put(decryptString(length2, delta2, (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1840966160, (byte) (68 - TextUtils.indexOf("", '0')), -443316410 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern(), new AdapterBase.Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                // Expects a Banner at index 0; a shorter list or a different type fails with
                // IndexOutOfBoundsException or ClassCastException when the handler is invoked.
                return MolocoClassResolver.getListener((Banner) list.get(0));
            }
        });

        float pointLength = PointF.length(0.0F, 0.0F);
        // The key for this entry comes from decodeString, while the other two keys come from
        // decryptString.
        hashMap.put(decodeString((pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 136, MotionEvent.axisFromString("") + 24, "", 3 - ExpandableListView.getPackedPositionGroup(0L), true).intern(), new AdapterBase.Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                // Argument order is fixed: the banner at index 0 and the listener at index 1. The
                // handler returns null because the setter produces no result.
                MolocoClassResolver.bindListener((Banner) list.get(0), (BannerAdShowListener) list.get(1));
                return null;
            }
        });
        stepIndex = (callCounter + 41) % 128;
        return hashMap;
    }

    /**
     *Apply a listener to a Moloco banner.
     */
    private static void applyListener(Banner banner, BannerAdShowListener listener) {
        callCounter = (stepIndex + 87) % 128;
        banner.setAdShowListener(listener);
        int step = callCounter + 111;
        stepIndex = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    /**
     * Get the singleton instance of Moloco.
     */
    private static Object obtainMoloco() {
        int step = callCounter + 57;
        stepIndex = step % 128;
        Moloco molocoSdk;
        if (step % 2 == 0) {
            molocoSdk = Moloco.INSTANCE;
            // throws ArithmeticException on this path
            int trap = 38 / 0;
        } else {
            molocoSdk = Moloco.INSTANCE;
        }
        callCounter = (stepIndex + 77) % 128;
        return molocoSdk;
    }


    /**
     * Get the banner's current listener.
     */
    private static BannerAdShowListener readListener(Banner banner) {
        int step = stepIndex + 57;
        callCounter = step % 128;
        if (step % 2 != 0) {
            banner.getAdShowListener();
            throw null;
        }
        return banner.getAdShowListener();
    }

    /**
     * Public entry used by the first handler. It updates stepIndex before delegating to
     * obtainMoloco, and again afterwards from the callCounter value that obtainMoloco leaves
     * behind.
     */
    public static Object getMolocoInstance() {
        stepIndex = (callCounter + 11) % 128;
        Object moloco = obtainMoloco();
        int step = callCounter + 77;
        stepIndex = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return moloco;
    }

    /**
     * Used by the second handler. It reads the listener through readListener, which itself
     * rewrites callCounter, so the second parity test below depends on that update.
     */
    public static BannerAdShowListener getListener(Banner banner) {
        int step = stepIndex + 125;
        callCounter = step % 128;
        if (step % 2 != 0) {
            readListener(banner);
            throw null;
        }
        BannerAdShowListener bannerAdListener = readListener(banner);
        int nextStep = callCounter + 125;
        stepIndex = nextStep % 128;
        if (nextStep % 2 == 0) {
            throw null;
        }
        return bannerAdListener;
    }

    /**
     * Used by the third handler. It delegates to applyListener, then derives stepIndex from the
     * callCounter that applyListener set.
     */
    public static void bindListener(Banner banner, BannerAdShowListener listener) {
        stepIndex = (callCounter + 5) % 128;
        applyListener(banner, listener);
        int step = callCounter + 113;
        stepIndex = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    /**
     * Decodes an obfuscated string from the lookup tables, each character being a delta of the previous one.
     */
    private static String decryptString(int length, short delta, int start, byte mask, int seed) {
        String ret;
        // Holds StringDecodeState.lock throughout, since position, key, value, previous and
        // counter are static fields shared with every other concurrent decode.
        synchronized (StringDecodeState.lock) {
            StringBuilder builder = new StringBuilder();
            int shiftValue = shift;
            // The output length is length plus shift; for example, a length argument of -43 with
            // shift 53 yields 10 characters.
            int count = length + shiftValue;
            int fromTable;
            // Only a sum of exactly -1 switches to reading the length from the table at position +
            // start, plus shift. fromTable then also moves the first read one place later.
            if (count == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                byte[] table = byteTable;
                if (table != null) {
                    count = (byte) (table[position + start] + shiftValue);
                } else {
                    count = (short) (shortTable[position + start] + shiftValue);
                }
            }
            // A zero or negative count skips all decoding, and the method returns an empty string.
            if (count > 0) {
                // Reading starts at start + count - 2 + position, plus one when the length came
                // from the table, and walks backwards one entry per character. Each decode
                // therefore consumes count - 1 table entries.
                StringDecodeState.position = start + count - 2 + position + fromTable;
                StringDecodeState.key = mask;
                // The first character comes from seed + keyBase alone, cast to char so only the
                // low 16 bits survive; no table entry is used for it.
                builder.append(StringDecodeState.value = (char) (seed + keyBase));
                StringDecodeState.previous = StringDecodeState.value;
                StringDecodeState.counter = 1;
                while (StringDecodeState.counter < count) {
                    byte[] table = byteTable;
                    if (table != null) {
                        byte b = table[StringDecodeState.position--];
                        // Each later character is the previous one plus (entry + delta, cast back
                        // to byte) XOR mask. The byte cast keeps the sum signed in -128..127
                        // before the XOR, and the final char cast wraps the total.
                        StringDecodeState.value = (char) (StringDecodeState.previous + ((byte) (b + delta) ^ StringDecodeState.key));
                    } else {
                        short s = shortTable[StringDecodeState.position--];
                        // Same step for the short table, with the entry-plus-delta sum truncated
                        // to a short instead of a byte.
                        StringDecodeState.value = (char) (StringDecodeState.previous + ((short) (s + delta) ^ StringDecodeState.key));
                    }
                    builder.append(StringDecodeState.value);
                    StringDecodeState.previous = StringDecodeState.value;
                    StringDecodeState.counter++;
                }
            }
            ret = builder.toString();
        }
        return ret;
    }

}
