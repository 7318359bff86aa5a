/*
 * Resolves names given as strings into InMobi SDK classes and enum constants, and publishes four
 * named invoker callbacks. findClass and the private resolvers first switch or branch on the
 * string's hash code and then confirm with equals against a decoded string, returning null when
 * nothing matches. getMethodHandlers binds each invoker to a public parse method, which delegates
 * to a private resolver or to readDataModel. Every expected name is produced at call time by
 * decryptWithKeys or decryptWithOffset; these read the static key fields and hold shared decoder
 * locks while they run.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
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

import com.inmobi.ads.AdContainer;
import com.inmobi.ads.AdUnit;
import com.inmobi.ads.InMobiAdRequest;
import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.ads.NativeRecyclerViewAdapter;
import com.inmobi.ads.NativeVideoView;
import com.inmobi.ads.ViewableAd;
import com.inmobi.ads.listeners.BannerAdEventListener;
import com.inmobi.ads.listeners.InterstitialAdEventListener;
import com.inmobi.ads.listeners.NativeAdEventListener;
import com.inmobi.ads.listeners.VideoEventListener;
import com.inmobi.ads.rendering.InMobiAdActivity;
import com.inmobi.sdk.InMobiSdk;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Exposes InMobi SDK classes, enum lookups and the SDK version to the ad quality SDK.
public final class InMobiAdapter extends AdapterBase {
    /**
     * Starts at 1; like branchCounter, many methods rewrite it as a sum taken modulo 128, and the
     * parity of such sums selects between branches.
     */
    private static int callCounter = 1;
    /**
     * XORed into every char that decryptWithKeys produces; the (char)(int) cast keeps only its low
     * 16 bits.
     */
    private static long cipherKey = -4496028110198193708L;
    /**
     * Passed as the seed to StringDecoder2.decode, and also multiplied by each position's distance
     * past the four key chars in decryptWithOffset.
     */
    private static long offsetKey = 8967079436617324708L;
    private static int branchCounter;
    /**
     * Private and never assigned here, so it keeps its default; decryptWithKeys XORs it into each
     * output char.
     */
    private static int cipherMask;
    /**
     * Private and never assigned here, so it keeps its default; decryptWithKeys XORs it into each
     * output char.
     */
    private static char cipherChar;

    public InMobiAdapter(String str) {
        super(str);
    }

    /**
     * Called by one invoker from getMethodHandlers and returns resolveMarkupType's result as is,
     * so an unrecognized name gives null.
     */
    public static Enum parseMarkupType(String str) {
        int i = callCounter + 7;
        branchCounter = i % 128;
        int i1 = i % 2;
        Enum resolveMarkupType = resolveMarkupType(str);
        if (i1 != 0) {
            int i2 = 70 / 0;
        }
        return resolveMarkupType;
    }

    /**
     * Maps a name to an AdUnit.AdCreativeType through a match index i: 0 gives
     * UNSUPPORTED_OR_UNKNOWN, 1 gives VIDEO, 2 gives DISPLAY, and -1 (no match) or any other value
     * gives null.
     */
    private static Enum resolveCreativeType(String str) {
        int hashCode = str.hashCode();
        int i;
        // The hash comparison only narrows the candidates; equals must also succeed, so a
        // different string that happens to share one of these hash codes still ends with i = -1.
        if (hashCode != -2102692847) {
            if (hashCode != -1357644918) {
                if (hashCode == 235669401 && str.equals(decryptWithKeys("", (char) TextUtils.indexOf("", ""),
                        "",
                        android.os.Process.getThreadPriority(0) + 20 >> 6, "").intern())) {
                    branchCounter = (callCounter + 47) % 128;
                    i = 0;
                } else {
                    i = -1;
                }
            } else if (str.equals(decryptWithKeys("", (char) TextUtils.getCapsMode("", 0, 0),
                    "",
                    android.os.Process.getThreadPriority(0) + 20 >> 6, "").intern())) {
                i = 1;
            } else {
                i = -1;
            }
        } else if (str.equals(decryptWithKeys("", (char) KeyEvent.getDeadChar(0, 0),
                "",
                ViewConfiguration.getKeyRepeatDelay() >> 16, "").intern())) {
            int i1 = callCounter + 61;
            branchCounter = i1 % 128;
            if (i1 % 2 != 0) {
                i = 5;
            } else {
                i = 2;
            }
        } else {
            i = -1;
        }
        AdUnit.AdCreativeType adCreativeType;
        int i1;
        // Index 1 and unmatched indexes return immediately; only indexes 0 and 2 reach the counter
        // update below before returning their constant.
        if (i != 0) {
            if (i == 1) {
                return AdUnit.AdCreativeType.AD_CREATIVE_TYPE_VIDEO;
            }
            if (i != 2) {
                return null;
            }
            adCreativeType = AdUnit.AdCreativeType.AD_CREATIVE_TYPE_DISPLAY;
            int i2 = callCounter + 9;
            branchCounter = i2 % 128;
            if (i2 % 2 == 0) {
                return adCreativeType;
            }
            i1 = 8;
        } else {
            adCreativeType = AdUnit.AdCreativeType.AD_CREATIVE_TYPE_UNSUPPORTED_OR_UNKNOWN;
            int i2 = branchCounter + 107;
            callCounter = i2 % 128;
            if (i2 % 2 != 0) {
                return adCreativeType;
            }
            i1 = 56;
        }
        int i2 = i1 / 0;
        return adCreativeType;
    }

    /**
     * Maps a name to an AdUnit.AdMarkupType: index 0 gives INM_HTML, 1 gives INM_JSON, 2 gives
     * UNKNOWN, and anything else gives null.
     */
    private static Enum resolveMarkupType(String str) {
        int i = callCounter + 49;
        branchCounter = i % 128;
        if (i % 2 != 0) {
            str.hashCode();
            throw null;
        }
        int hashCode = str.hashCode();
        // Starts at -1, so a hash match whose equals check fails leaves the "no match" value
        // without any else branch.
        int i1 = -1;
        if (hashCode != 556003820) {
            if (hashCode != 556062505) {
                if (hashCode == 1382961856 && str.equals(decryptWithKeys("",
                        (char) (-16777216 - Color.rgb(0, 0, 0)),
                        "",
                        android.os.Process.myPid() >> 22, "").intern())) {
                    branchCounter = (callCounter + 113) % 128;
                    i1 = 2;
                }
            } else if (str.equals(decryptWithOffset("",
                    Color.argb(0, 0, 0, 0)).intern())) {
                i1 = 1;
            }
        } else {
            // The sign of this platform timeout, as -1, 0 or 1, minus 1 becomes the offset
            // argument for the decoded string compared below.
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            if (str.equals(decryptWithOffset("",
                    (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1).intern())) {
                callCounter = (branchCounter + 63) % 128;
                i1 = 0;
            }
        }
        if (i1 != 0) {
            if (i1 != 1) {
                if (i1 != 2) {
                    return null;
                }
                return AdUnit.AdMarkupType.AD_MARKUP_TYPE_UNKNOWN;
            }
            AdUnit.AdMarkupType adMarkupType = AdUnit.AdMarkupType.AD_MARKUP_TYPE_INM_JSON;
            int i2 = branchCounter + 45;
            callCounter = i2 % 128;
            if (i2 % 2 == 0) {
                throw null;
            }
            return adMarkupType;
        }
        return AdUnit.AdMarkupType.AD_MARKUP_TYPE_INM_HTML;
    }

    /**
     * Maps a name to a PlacementType: index 0 gives INLINE, 1 gives FULLSCREEN, and -1 (no match)
     * gives null.
     */
    private static Enum resolvePlacementType(String str) {
        int hashCode = str.hashCode();
        // Starts at 0, so any mismatch must set -1 explicitly, and a confirmed match can return
        // INLINE without further assignment.
        int i = 0;
        if (hashCode != -1097819034) {
            if (hashCode != 1554700484
                    || !str.equals(decryptWithOffset("",
                    ViewConfiguration.getJumpTapTimeout() >> 16).intern())) {
                i = -1;
            } else {
                // On a match, i stays 0 unless the counter sum is even. For example, branchCounter
                // 5 gives 8, which is even, so i becomes 1 and FULLSCREEN is returned;
                // branchCounter 4 gives 7 and INLINE.
                int i1 = branchCounter + 3;
                callCounter = i1 % 128;
                if (i1 % 2 == 0) {
                    i = 1;
                }
            }
        } else if (!str.equals(decryptWithKeys("", (char) TextUtils.indexOf("", ""),
                "",
                1454765902 - (KeyEvent.getMaxKeyCode() >> 16), "").intern())) {
            i = -1;
        } else {
            // Same parity rule as the other branch, but this one is driven by callCounter: an even
            // sum turns the match into index 1 (FULLSCREEN).
            int i1 = callCounter + 101;
            branchCounter = i1 % 128;
            if (i1 % 2 == 0) {
                i = 1;
            }
        }
        if (i != 0) {
            if (i != 1) {
                return null;
            }
            return AdContainer.RenderingProperties.PlacementType.PLACEMENT_TYPE_FULLSCREEN;
        }
        return AdContainer.RenderingProperties.PlacementType.PLACEMENT_TYPE_INLINE;
    }

    /**
     * Called by one invoker from getMethodHandlers; returns resolveCreativeType's result
     * unchanged, null included.
     */
    public static Enum parseCreativeType(String str) {
        int i = callCounter + 99;
        branchCounter = i % 128;
        int i1 = i % 2;
        Enum resolveCreativeType = resolveCreativeType(str);
        if (i1 != 0) {
            int i2 = 31 / 0;
        }
        return resolveCreativeType;
    }

    /**
     * Rewrites both counters around the call but returns resolvePlacementType's result unchanged.
     */
    public static Enum parsePlacementType(String str) {
        callCounter = (branchCounter + 115) % 128;
        Enum resolvePlacementType = resolvePlacementType(str);
        branchCounter = (callCounter + 107) % 128;
        return resolvePlacementType;
    }

    /**
     * Returns the container's data model; a null container fails with a NullPointerException at
     * getDataModel.
     */
    private static Object readDataModel(AdContainer adContainer) {
        int i = branchCounter + 55;
        callCounter = i % 128;
        if (i % 2 == 0) {
            adContainer.getDataModel();
            throw null;
        }
        return adContainer.getDataModel();
    }

    /**
     * Returns the class registered under the given name, or null for an unknown name or a hash
     * collision. Cases that break out of the switch fall through to the activity class after it;
     * the others return inside their case.
     */
    @Override
    public final Class findClass(String str) {
        callCounter = (branchCounter + 3) % 128;
        // The switch narrows by hash code, and each case repeats the test with equals, because
        // distinct strings can share a hash code.
        switch (str.hashCode()) {
            case -2044438337:
                if (str.equals(decryptWithOffset("",
                        MotionEvent.axisFromString("") + 1).intern())) {
                    return AdContainer.RenderingProperties.class;
                }
                return null;
            case -1769689844:
                {
                    // Both platform values are reduced to their sign (-1, 0 or 1) before they feed
                    // the key char and the integer key of decryptWithKeys.
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    if (str.equals(decryptWithKeys("",
                            (char) (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1),
                            "",
                            1405522346 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                            "").intern())) {
                        return InMobiSdk.class;
                    }
                    return null;
                }
            case -1716191362:
                if (str.equals(decryptWithKeys("", (char) TextUtils.getTrimmedLength(""),
                        "",
                        683465181 - TextUtils.getCapsMode("", 0, 0), "").intern())) {
                    branchCounter = (callCounter + 67) % 128;
                    return AdContainer.class;
                }
                return null;
            case -1405271692:
                if (str.equals(decryptWithOffset("",
                        View.resolveSize(0, 0)).intern())) {
                    return NativeRecyclerViewAdapter.class;
                }
                return null;
            case -1401317165:
                if (str.equals(decryptWithOffset("",
                        ViewConfiguration.getMaximumFlingVelocity() >> 16).intern())) {
                    callCounter = (branchCounter + 75) % 128;
                    return VideoEventListener.class;
                }
                return null;
            case -1304544044:
                if (str.equals(decryptWithKeys("", (char) Color.red(0),
                        "",
                        (KeyEvent.getMaxKeyCode() >> 16) + 2068910792, "").intern())) {
                    return NativeAdEventListener.class;
                }
                return null;
            case -1062227179:
                if (str.equals(decryptWithOffset("",
                        ViewConfiguration.getScrollBarFadeDuration() >> 16).intern())) {
                    // Leaves the switch so that the code after it returns the older activity
                    // class.
                    break;
                }
                return null;
            case -808014786:
                if (str.equals(decryptWithOffset("",
                        Gravity.getAbsoluteGravity(0, 0)).intern())) {
                    return InMobiAdRequest.class;
                }
                return null;
            case -595852006:
                if (str.equals(decryptWithOffset("",
                        ViewConfiguration.getMaximumDrawingCacheSize() >> 24).intern())) {
                    return InMobiBanner.class;
                }
                return null;
            case -560158238:
                // This name and the one under case -204096109 both resolve to the same activity
                // class from the com.inmobi.ads.rendering package.
                if (str.equals(decryptWithKeys("",
                        (char) (ExpandableListView.getPackedPositionChild(0L) + 32810),
                        "",
                        ViewConfiguration.getDoubleTapTimeout() >> 16, "").intern())) {
                    return InMobiAdActivity.class;
                }
                return null;
            case -541364416:
                {
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (str.equals(decryptWithKeys("",
                            (char) (41590 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                            "",
                            1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1), "")
                            .intern())) {
                        break;
                    }
                    return null;
                }
            case -235933147:
                if (str.equals(decryptWithOffset("",
                        ExpandableListView.getPackedPositionGroup(0L)).intern())) {
                    callCounter = (branchCounter + 11) % 128;
                    return AdUnit.AdMarkupType.class;
                }
                return null;
            case -204096109:
                {
                    char c = (char) ((ViewConfiguration.getDoubleTapTimeout() >> 16) + 43978);
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if (str.equals(decryptWithKeys("", c,
                            "",
                            429132463 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                            "").intern())) {
                        callCounter = (branchCounter + 1) % 128;
                        return InMobiAdActivity.class;
                    }
                    return null;
                }
            case -93733047:
                if (str.equals(decryptWithOffset("",
                        ViewConfiguration.getMaximumDrawingCacheSize() >> 24).intern())) {
                    callCounter = (branchCounter + 23) % 128;
                    return NativeVideoView.class;
                }
                return null;
            case -32161126:
                if (str.equals(decryptWithOffset("",
                        KeyEvent.normalizeMetaState(0)).intern())) {
                    // A matching name returns InMobiInterstitial only when callCounter + 109 is
                    // even; an odd sum returns null for the same name.
                    int i = callCounter + 109;
                    branchCounter = i % 128;
                    if (i % 2 != 0) {
                        return null;
                    }
                    return InMobiInterstitial.class;
                }
                return null;
            case 99044255:
                if (str.equals(decryptWithKeys("", (char) (39132 - Color.blue(0)),
                        "",
                        TextUtils.indexOf("", '0', 0) - 777114195, "").intern())) {
                    return AdContainer.RenderingProperties.PlacementType.class;
                }
                return null;
            case 515339810:
                if (str.equals(decryptWithOffset("",
                        TextUtils.lastIndexOf("", '0', 0, 0) + 1).intern())) {
                    return ViewableAd.class;
                }
                return null;
            case 957243679:
                if (str.equals(decryptWithKeys("", (char) Color.alpha(0),
                        "",
                        View.resolveSize(0, 0) + 559136460, "").intern())) {
                    return BannerAdEventListener.class;
                }
                return null;
            case 1228411167:
                {
                    char c = (char) (TextUtils.lastIndexOf("", '0', 0) + 14498);
                    float length = PointF.length(0.0F, 0.0F);
                    if (str.equals(decryptWithKeys("", c,
                            "",
                            397682173 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1), "")
                            .intern())) {
                        branchCounter = (callCounter + 97) % 128;
                        return InterstitialAdEventListener.class;
                    }
                    return null;
                }
            case 1955888231:
                if (str.equals(decryptWithKeys("",
                        (char) (38857 - ExpandableListView.getPackedPositionGroup(0L)),
                        "", View.MeasureSpec.getMode(0), "")
                        .intern())) {
                    return AdUnit.class;
                }
                return null;
            case 2035398868:
                if (str.equals(decryptWithKeys("", (char) (ImageFormat.getBitsPerPixel(0) + 1),
                        "",
                        1460019089 - (ViewConfiguration.getKeyRepeatDelay() >> 16), "").intern())) {
                    return AdContainer.EventType.class;
                }
                return null;
            default:
                return null;
        }
        // Two names resolve to the activity class of the older InMobi package.
        Class<com.inmobi.rendering.InMobiAdActivity> activityClass = com.inmobi.rendering.InMobiAdActivity.class;
        callCounter = (branchCounter + 111) % 128;
        return activityClass;
    }

    @Override
    public final Map<String, AdapterBase.Invoker> getMethodHandlers() {
        HashMap<String, AdapterBase.Invoker> hashMap = new HashMap<>();
        hashMap.put(decryptWithOffset("",
                Color.red(0)).intern(), new AdapterBase.Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return InMobiAdapter.parsePlacementType((String) list.get(0));
            }
        });
        hashMap.put(decryptWithOffset("",
                ViewConfiguration.getTouchSlop() >> 8).intern(), new AdapterBase.Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return InMobiAdapter.parseMarkupType((String) list.get(0));
            }
        });
        // The sign of this timeout, 1 minus -1, 0 or 1, gives the offset used to decode this
        // handler's name.
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        hashMap.put(decryptWithOffset("",
                1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)).intern(), new AdapterBase.Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return InMobiAdapter.parseDataModel((AdContainer) list.get(0));
            }
        });
        hashMap.put(decryptWithOffset("",
                AndroidCharacter.getMirror('0') - 48).intern(), new AdapterBase.Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext callContext) {
                return InMobiAdapter.parseCreativeType((String) list.get(0));
            }
        });
        // The counter update runs after all four puts, so every map returned holds the full set of
        // handlers.
        callCounter = (branchCounter + 13) % 128;
        return hashMap;
    }

    /**
     * Public entry for the data-model invoker; it adjusts branchCounter around the call and passes
     * readDataModel's result through unchanged.
     */
    public static Object parseDataModel(AdContainer adContainer) {
        branchCounter = (callCounter + 117) % 128;
        Object readDataModel = readDataModel(adContainer);
        branchCounter = (callCounter + 107) % 128;
        return readDataModel;
    }

    @Override
    public final String getVersion() {
        int i = branchCounter + 89;
        callCounter = i % 128;
        String version;
        if (i % 2 == 0) {
            version = InMobiSdk.getVersion();
            int i1 = 42 / 0;
        } else {
            version = InMobiSdk.getVersion();
        }
        branchCounter = (callCounter + 123) % 128;
        return version;
    }

    // Decodes str2 with a key stream seeded from str, str3, c and i.
    private static String decryptWithKeys(String str, char c, String str2, int i, String str3) {
        // A null argument leaves its array null, and the clone or length call below then throws a
        // NullPointerException.
        char[] charArray = str3 != null ? str3.toCharArray() : null;
        char[] charArray2 = str2 != null ? str2.toCharArray() : null;
        char[] cArr = str != null ? str.toCharArray() : null;
        // AdQ.index and AdQ.lastChar are shared static fields, so the whole decode holds AdQ.lock
        // to keep concurrent calls from interleaving their positions.
        synchronized (AdQ.lock) {
            // The two key arrays are copied before they are altered. Both must hold at least four
            // chars, since every index below is taken modulo 4.
            char[] cArr2 = (char[]) cArr.clone();
            char[] cArr3 = (char[]) charArray.clone();
            // Seeds the first key by XORing c into its first char, and the second key by adding i
            // to its third char; any change to these values changes every output char.
            cArr2[0] = (char) (c ^ cArr2[0]);
            cArr3[2] += (char) i;
            int length = charArray2.length;
            char[] cArr4 = new char[length];
            AdQ.index = 0;
            while (true) {
                int i1 = AdQ.index;
                if (i1 >= length) {
                    return new String(cArr4);
                }
                int i2 = (i1 + 2) % 4;
                int i3 = (i1 + 3) % 4;
                // Key-stream char at position n is (key1[n % 4] * 32718 + key2[(n + 2) % 4]) %
                // 65535. For example, with key1[0] = 1 and key2[2] = 5, position 0 gives (32718 +
                // 5) % 65535 = 32723.
                int i4 = cArr2[i1 % 4] * 32718;
                char c1 = cArr3[i2];
                char c2 = (char) ((i4 + c1) % 65535);
                AdQ.lastChar = c2;
                // Slot (n + 3) % 4 of the second key is replaced by a_2.l applied to the first
                // key's old slot and c1, and the first key's slot then takes c2, so each step
                // changes the keys that later positions use.
                cArr3[i3] = (char) com.google.android.gms.ads.internal.client.a_2.l(cArr2[i3], 32718, c1, 65535);
                cArr2[i3] = c2;
                int i5 = AdQ.index;
                // Output char is the key-stream char XOR the input char XOR the three cipher
                // fields, cut down to 16 bits by the (char)(int) cast.
                cArr4[i5] = (char) (int) (c2 ^ charArray2[i5] ^ cipherKey ^ cipherMask ^ cipherChar);
                AdQ.index = i5 + 1;
            }
        }
    }

    // Decodes str after its first four chars, which act as the key.
    private static String decryptWithOffset(String str, int i) {
        // A null str gives a null array, which is passed straight to StringDecoder2.decode.
        char[] charArray = str != null ? str.toCharArray() : null;
        // StringDecoder2.position and offset are shared static fields, so the loop runs under
        // StringDecoder2.lock.
        synchronized (StringDecoder2.lock) {
            char[] decode = StringDecoder2.decode(offsetKey, charArray, i);
            // The first four decoded chars serve as the key and are skipped. Writes start at index
            // 4, so the key slots read through i1 % 4 stay unchanged for the whole loop.
            StringDecoder2.position = 4;
            while (true) {
                int i1 = StringDecoder2.position;
                if (i1 >= decode.length) {
                    // Only the chars after the four key chars are returned; a decoded array
                    // shorter than four chars makes the String constructor throw.
                    return new String(decode, 4, decode.length - 4);
                }
                int i2 = StringDecoder2.offset = i1 - 4;
                // For example, position 6 is XORed with decode[2] and with 2 * offsetKey, and the
                // low 16 bits of that result are kept.
                decode[i1] = (char) (int) (decode[i1] ^ decode[i1 % 4] ^ i2 * offsetKey);
                i1++;
                StringDecoder2.position = i1;
            }
        }
    }
}
