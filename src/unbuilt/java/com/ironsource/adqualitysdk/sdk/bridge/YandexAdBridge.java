/*
 * Exposes Yandex Mobile Ads SDK operations to the AdapterBase host under string keys. getHandlers
 * returns a map from decoded keys to Invoker objects; each one casts its positional params and
 * calls a public static wrapper, which forwards to a private helper that calls one SDK getter or
 * listener setter. resolveClass maps a name to one SDK class by switching on its hash and then
 * confirming with equals against a decoded string. Each wrapper and SDK-calling helper steps the
 * shared static counters stateA and stateB. The two decoders share lock-guarded scratch state in
 * DecodeBuffer and DecodeState.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.monetization.ads.base.model.reward.RewardData;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdActivity;
import com.yandex.mobile.ads.common.AdInfo;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdType;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.common.VideoController;
import com.yandex.mobile.ads.common.VideoEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.rewarded.Reward;
import com.yandex.mobile.ads.rewarded.RewardedAd;
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener;
import com.yandex.mobile.ads.video.playback.VideoAdPlaybackListener;
import com.yandex.mobile.ads.video.playback.model.MediaFile;
import com.yandex.mobile.ads.video.playback.model.VideoAd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter registered with AdapterBase. It holds no instance state, so every handler and lookup
 * works through the static members below.
 */
public final class YandexAdBridge extends AdapterBase {
    // Counters stepped on every call; their parity drives the control flow.
    private static int stateA;
    /**
     * Starts at 1 while stateA starts at 0. Every update reduces a sum modulo 128, so both
     * counters stay in 0..127.
     */
    private static int stateB = 1;

    /**
     * Subtracted from every character that decryptStringA produces, as its keyOffset.
     */
    private static int seed = 118;
    /**
     * When true, decryptStringA reads its indices from the bytes of its fourth argument and
     * ignores the other inputs.
     */
    private static boolean flagA = true;
    /**
     * Consulted only when flagA is false. When true, decryptStringA reads the characters of its
     * first argument; otherwise it reads the int array.
     */
    private static boolean flagB = true;
    /**
     * Lookup table that decryptStringA indexes with each input value shifted by a_len.
     */
    private static char[] tableA = {};
    /**
     * Source characters that decryptStringB copies a slice of before transforming it.
     */
    private static char[] tableB = {};

    /**
     * Hands the namespace to AdapterBase unchanged.
     */
    public YandexAdBridge(String namespace) {
        super(namespace);
    }

    /**
     * Writes stateA before calling readAdUnitId, which reads stateA. Traced from the initial state
     * (stateA 0, stateB 1): stateA becomes 50, the helper sets stateB to 51 and then 127, and the
     * last line leaves stateB at (50+115)%128 = 37.
     */
    public static String extractAdUnitId(AdInfo source) {
        stateA = (stateB + 49) % 128;
        String id = readAdUnitId(source);
        stateB = (stateA + 115) % 128;
        return id;
    }

    /**
     * Returns the AdInfo of a rewarded ad through fetchAdInfo. fetchAdInfo reads stateB, which
     * this method writes first.
     */
    public static AdInfo getAdInfo(RewardedAd object) {
        stateB = (stateA + 85) % 128;
        AdInfo adInfo = fetchAdInfo(object);
        int next = stateA + 123;
        stateB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return adInfo;
    }

    /**
     * Reads the raw impression payload through readRawData. The next value is computed from stateA
     * before the call, so readRawData sees the stateB written here.
     */
    public static String extractRawData(ImpressionData data) {
        int next = stateA + 43;
        stateB = next % 128;
        if (next % 2 == 0) {
            readRawData(data);
            throw null;
        }
        String payload = readRawData(data);
        stateB = (stateA + 1) % 128;
        return payload;
    }

    /**
     * Returns the reward amount through readAmount, setting stateA from stateB both before and
     * after the read.
     */
    public static int extractAmount(Reward object) {
        stateA = (stateB + 85) % 128;
        int result = readAmount(object);
        stateA = (stateB + 99) % 128;
        return result;
    }

    /**
     * Returns the reward type string through readType. readType writes stateB, and this method
     * then derives stateA from that new stateB.
     */
    public static String extractType(Reward o) {
        stateB = (stateA + 105) % 128;
        String msg = readType(o);
        int next = stateB + 29;
        stateA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return msg;
    }

    /**
     * Returns the URL of a media file through readUrl. readUrl reads stateA as set on the line
     * before.
     */
    public static String extractUrl(MediaFile object) {
        stateA = (stateB + 87) % 128;
        String link = readUrl(object);
        int next = stateA + 27;
        stateB = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return link;
    }

    /**
     * Returns the info string of a video ad through readInfo. Only stateB is written here, and
     * readInfo reads it.
     */
    public static String extractInfo(VideoAd ad) {
        int next = stateA + 33;
        stateB = next % 128;
        if (next % 2 == 0) {
            readInfo(ad);
            throw null;
        }
        return readInfo(ad);
    }

    /**
     * Returns the AdInfo of an interstitial ad through fetchInterstitialInfo, updating stateB
     * before the call and stateA after it.
     */
    public static AdInfo getInterstitialInfo(InterstitialAd object) {
        stateB = (stateA + 39) % 128;
        AdInfo result = fetchInterstitialInfo(object);
        stateA = (stateB + 49) % 128;
        return result;
    }

    /**
     * Attaches an interstitial event listener through setInterstitialListener, which reads the
     * stateA set just before it.
     */
    public static void bindInterstitialListener(InterstitialAd target, InterstitialAdEventListener listener) {
        stateA = (stateB + 107) % 128;
        setInterstitialListener(target, listener);
        int next = stateB + 25;
        stateA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * Maps a name to an SDK class. Switching on hashCode first means at most one decoded string is
     * built and compared per call. A name whose hash matches but whose text differs yields null,
     * as does any hash not listed.
     */
    @Override
    public Class resolveClass(String name) {
        stateB = (stateA + 39) % 128;
        switch (name.hashCode()) {
            case -1850459313:
                // The offset argument is fixed at 127, because indexOf of an empty needle at start
                // 0 returns 0. The intern call yields the canonical instance, but equals still
                // does a full text comparison.
                if (name.equals(decryptStringA(null, TextUtils.indexOf("", "", 0) + 127, null, "").intern())) {
                    return Reward.class;
                }
                return null;
            case -1836618638:
                if (name.equals(decryptStringA(null, (ViewConfiguration.getFadingEdgeLength() >> 16) + 127, null, "").intern())) {
                    stateB = (stateA + 79) % 128;
                    return AdActivity.class;
                }
                return null;
            case -1666698098:
                // View.getDefaultSize with size 0 and an empty measure spec returns 0, so the
                // offset is 127 like the others.
                if (name.equals(decryptStringA(null, View.getDefaultSize(0, 0) + 127, null, "").intern())) {
                    return MobileAds.class;
                }
                return null;
            case -1401317165:
                if (name.equals(decryptStringA(null, 127 - View.MeasureSpec.getSize(0), null, "").intern())) {
                    stateA = (stateB + 63) % 128;
                    return VideoEventListener.class;
                }
                return null;
            case -1338246468:
                if (name.equals(decryptStringA(null, View.MeasureSpec.getSize(0) + 127, null, "").intern())) {
                    stateA = (stateB + 47) % 128;
                    return BannerAdView.class;
                }
                return null;
            case -1139615429:
                if (name.equals(decryptStringB("", false, new int[]{}).intern())) {
                    return AdActivity.class;
                }
                return null;
            case -1115843213:
                // Color.alpha(0) is 0, so the offset is 127. Case 308060116 below builds the same
                // offset and maps to BannerAdView.
                if (name.equals(decryptStringA(null, 127 - Color.alpha(0), null, "").intern())) {
                    stateA = (stateB + 61) % 128;
                    return ImpressionData.class;
                }
                return null;
            case -650052115:
                if (name.equals(decryptStringB("", false, new int[]{}).intern())) {
                    return VideoAdPlaybackListener.class;
                }
                return null;
            case -610771047:
                if (name.equals(decryptStringB("", true, new int[]{}).intern())) {
                    return RewardData.class;
                }
                return null;
            case -609786639:
                if (name.equals(decryptStringB("", false, new int[]{}).intern())) {
                    return RewardedAd.class;
                }
                return null;
            case -572702516:
                if (name.equals(decryptStringA(null, (ViewConfiguration.getJumpTapTimeout() >> 16) + 127, null, "").intern())) {
                    return AdRequest.class;
                }
                return null;
            case -564429827:
                if (name.equals(decryptStringA(null, 127 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), null, "").intern())) {
                    return RewardedAdEventListener.class;
                }
                return null;
            case -150968480:
                if (name.equals(decryptStringA(null, (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 127, null, "").intern())) {
                    stateB = (stateA + 17) % 128;
                    return MediaFile.class;
                }
                return null;
            case 308060116:
                if (name.equals(decryptStringA(null, 127 - Color.alpha(0), null, "").intern())) {
                    return BannerAdView.class;
                }
                return null;
            case 320151695:
                if (name.equals(decryptStringB("", true, new int[]{}).intern())) {
                    int next = stateA + 23;
                    stateB = next % 128;
                    if (next % 2 == 0) {
                        return null;
                    }
                    return InterstitialAd.class;
                }
                return null;
            case 871099991:
                if (name.equals(decryptStringA(null, (ViewConfiguration.getFadingEdgeLength() >> 16) + 127, null, "").intern())) {
                    stateA = (stateB + 93) % 128;
                    return VideoController.class;
                }
                return null;
            case 957243679:
                if (name.equals(decryptStringB("", true, new int[]{}).intern())) {
                    int next = stateB + 107;
                    stateA = next % 128;
                    if (next % 2 != 0) {
                        return null;
                    }
                    return BannerAdEventListener.class;
                }
                return null;
            case 1228411167:
                if (name.equals(decryptStringA(null, View.combineMeasuredStates(0, 0) + 127, null, "").intern())) {
                    int next = stateA + 69;
                    stateB = next % 128;
                    if (next % 2 == 0) {
                        break;
                    }
                    return InterstitialAdEventListener.class;
                }
                return null;
            case 1955530641:
                if (name.equals(decryptStringB("", true, new int[]{}).intern())) {
                    return AdInfo.class;
                }
                return null;
            case 1955869213: {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                // currentThreadTimeMillis is never below zero, so the nested comparison yields 1
                // and the offset is 128 - 1 = 127, matching the other cases.
                if (name.equals(decryptStringA(null,
                        128 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1), null,
                        "").intern())) {
                    return AdType.class;
                }
                return null;
            }
            case 2117435870:
                if (name.equals(decryptStringA(null, KeyEvent.normalizeMetaState(0) + 127, null, "").intern())) {
                    break;
                }
                return null;
            default:
                return null;
        }
        // Reached only by a break out of the switch. Case 2117435870 uses this path to return
        // VideoAd.class after its equals check matches.
        return VideoAd.class;
    }

    /**
     * Attaches a video event listener to a VideoController through setVideoListener, which reads
     * the stateA written on the line before.
     */
    public static void bindVideoListener(VideoController dataSource, VideoEventListener handler) {
        stateA = (stateB + 63) % 128;
        setVideoListener(dataSource, handler);
        int next = stateB + 71;
        stateA = next % 128;
        if (next % 2 != 0) {
            int trap = 61 / 0;
        }
    }

    /**
     * Attaches a banner event listener through setBannerListener, which derives stateA from the
     * stateB written here.
     */
    public static void bindBannerListener(BannerAdView target, BannerAdEventListener listener) {
        stateB = (stateA + 87) % 128;
        setBannerListener(target, listener);
        stateB = (stateA + 3) % 128;
    }

    /**
     * Returns the media file of a video ad through readMediaFile, which reads the stateB left by
     * earlier calls, not by this method.
     */
    public static MediaFile extractMediaFile(VideoAd subject) {
        stateA = (stateB + 3) % 128;
        MediaFile object = readMediaFile(subject);
        stateB = (stateA + 123) % 128;
        return object;
    }

    /**
     * Reads InterstitialAd.getInfo. stateA is written twice from stateB, and the second value
     * replaces the first.
     */
    private static AdInfo fetchInterstitialInfo(InterstitialAd t) {
        stateA = (stateB + 35) % 128;
        AdInfo data = t.getInfo();
        int next = stateB + 85;
        stateA = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return data;
    }

    /**
     * stateB is written before setRewardedListener runs. That helper derives stateA from stateB +
     * 39, so moving this update after the call would change the counters it sees.
     */
    public static void bindRewardedListener(RewardedAd target, RewardedAdEventListener listener) {
        int next = stateA + 11;
        stateB = next % 128;
        int parity = next % 2;
        setRewardedListener(target, listener);
        if (parity == 0) {
            throw null;
        }
        int after = stateA + 109;
        stateB = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
    }

    /**
     * Reports the library version exactly as MobileAds.getLibraryVersion returns it. The
     * surrounding lines only step stateB.
     */
    @Override
    public String getVersion() {
        stateB = (stateA + 109) % 128;
        String version = MobileAds.getLibraryVersion();
        stateB = (stateA + 77) % 128;
        return version;
    }

    /**
     * Builds a new HashMap on every call, so callers get their own map. Each key is decoded and
     * interned. If two keys decode to the same text, the later put replaces the earlier invoker.
     */
    @Override
    public Map<String, AdapterBase.Invoker> getHandlers() {
        Map<String, AdapterBase.Invoker> items = new HashMap<>();
        items.put(decryptStringB("", true, new int[]{}).intern(), new AdapterBase.Invoker() {
            @Override
            public Object invoke(List<Object> params, CallContext ctx) {
                // The invoker ignores ctx and uses only the first parameter. A list whose first
                // element is not an AdInfo fails at the cast.
                return YandexAdBridge.extractAdUnitId((AdInfo) params.get(0));
            }
        });
        items.put(decryptStringB("", true, new int[]{}).intern(), new AdapterBase.Invoker() {
            @Override
            public Object invoke(List<Object> params, CallContext ctx) {
                return YandexAdBridge.extractRawData((ImpressionData) params.get(0));
            }
        });
        items.put(decryptStringB("", false, new int[]{}).intern(), new AdapterBase.Invoker() {
            @Override
            public Object invoke(List<Object> params, CallContext ctx) {
                // Listener binders take two parameters, target then listener, and return null
                // because the wrapped method is void.
                YandexAdBridge.bindVideoListener((VideoController) params.get(0), (VideoEventListener) params.get(1));
                return null;
            }
        });
        items.put(decryptStringB("", false, new int[]{}).intern(), new AdapterBase.Invoker() {
            @Override
            public Object invoke(List<Object> params, CallContext ctx) {
                return YandexAdBridge.getInterstitialInfo((InterstitialAd) params.get(0));
            }
        });
        items.put(decryptStringA(null, 127 - (ViewConfiguration.getDoubleTapTimeout() >> 16), null, "").intern(), new AdapterBase.Invoker() {
            @Override
            public Object invoke(List<Object> params, CallContext ctx) {
                return YandexAdBridge.extractAmount((Reward) params.get(0));
            }
        });
        items.put(decryptStringB("", true, new int[]{}).intern(), new AdapterBase.Invoker() {
            @Override
            public Object invoke(List<Object> params, CallContext ctx) {
                return YandexAdBridge.extractType((Reward) params.get(0));
            }
        });
        items.put(decryptStringA(null, 127 - TextUtils.indexOf("", ""), null, "").intern(), new AdapterBase.Invoker() {
            @Override
            public Object invoke(List<Object> params, CallContext ctx) {
                return YandexAdBridge.getAdInfo((RewardedAd) params.get(0));
            }
        });
        items.put(decryptStringB("", true, new int[]{}).intern(), new AdapterBase.Invoker() {
            @Override
            public Object invoke(List<Object> params, CallContext ctx) {
                YandexAdBridge.bindRewardedListener((RewardedAd) params.get(0), (RewardedAdEventListener) params.get(1));
                return null;
            }
        });
        items.put(decryptStringA(null, 127 - TextUtils.getOffsetBefore("", 0), null, "").intern(), new AdapterBase.Invoker() {
            @Override
            public Object invoke(List<Object> params, CallContext ctx) {
                YandexAdBridge.bindInterstitialListener((InterstitialAd) params.get(0), (InterstitialAdEventListener) params.get(1));
                return null;
            }
        });
        items.put(decryptStringA(null, (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 127, null, "").intern(), new AdapterBase.Invoker() {
            @Override
            public Object invoke(List<Object> params, CallContext ctx) {
                return YandexAdBridge.extractUrl((MediaFile) params.get(0));
            }
        });
        float maxVolume = AudioTrack.getMaxVolume();
        // AudioTrack.getMaxVolume is positive, so the sign term is 1 and the offset becomes 126 +
        // 1 = 127.
        items.put(decryptStringA(null, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 126, null, "").intern(), new AdapterBase.Invoker() {
            @Override
            public Object invoke(List<Object> params, CallContext ctx) {
                return YandexAdBridge.extractMediaFile((VideoAd) params.get(0));
            }
        });
        items.put(decryptStringB("", true, new int[]{}).intern(), new AdapterBase.Invoker() {
            @Override
            public Object invoke(List<Object> params, CallContext ctx) {
                return YandexAdBridge.extractInfo((VideoAd) params.get(0));
            }
        });
        items.put(decryptStringB("", true, new int[]{}).intern(), new AdapterBase.Invoker() {
            @Override
            public Object invoke(List<Object> params, CallContext ctx) {
                YandexAdBridge.bindBannerListener((BannerAdView) params.get(0), (BannerAdEventListener) params.get(1));
                return null;
            }
        });
        // The counter is stepped once after all thirteen entries are in place, not per entry.
        stateA = (stateB + 119) % 128;
        return items;
    }

    /**
     * Calls Reward.getAmount, deriving stateA from stateB before and after the read.
     */
    private static int readAmount(Reward object) {
        stateA = (stateB + 49) % 128;
        int amount = object.getAmount();
        int next = stateB + 121;
        stateA = next % 128;
        if (next % 2 != 0) {
            int trap = 89 / 0;
        }
        return amount;
    }

    /**
     * Calls MediaFile.getUrl. stateB is taken from stateA first, and stateA is then recomputed
     * from that stateB.
     */
    private static String readUrl(MediaFile item) {
        stateB = (stateA + 17) % 128;
        String url = item.getUrl();
        int next = stateB + 73;
        stateA = next % 128;
        if (next % 2 != 0) {
            int trap = 33 / 0;
        }
        return url;
    }

    /**
     * The parity of stateB + 95 is captured before getInfo is called and tested only afterwards,
     * so the SDK call always runs first.
     */
    private static AdInfo fetchAdInfo(RewardedAd source) {
        int next = stateB + 95;
        stateA = next % 128;
        int parity = next % 2;
        AdInfo info = source.getInfo();
        if (parity != 0) {
            int trap = 50 / 0;
        }
        int after = stateB + 59;
        stateA = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return info;
    }

    /**
     * Calls VideoAd.getMediaFile. Only stateA is written here, derived from stateB + 111.
     */
    private static MediaFile readMediaFile(VideoAd ad) {
        int next = stateB + 111;
        stateA = next % 128;
        if (next % 2 != 0) {
            ad.getMediaFile();
            throw null;
        }
        return ad.getMediaFile();
    }

    /**
     * Captures the parity of stateB + 11 before setting the banner listener and tests it only
     * after the listener is set.
     */
    private static void setBannerListener(BannerAdView target, BannerAdEventListener listener) {
        int next = stateB + 11;
        stateA = next % 128;
        int parity = next % 2;
        target.setBannerAdEventListener(listener);
        if (parity != 0) {
            int trap = 35 / 0;
        }
    }

    // Decodes an entry of tableA, reading the indices from whichever of the inputs the flags select.
    private static String decryptStringA(String a, int a_len, int[] b, String c) {
        // Any Throwable, including the checked exception getBytes can raise for an unknown charset
        // name, leaves through rethrow unchanged.
        try {
            int keyOffset = seed;

            byte[] originFuzz;
            if (!(c == null)) {
                // The bytes are produced with the charset whose name is passed to getBytes.
                originFuzz = c.getBytes("");
            } else {
                originFuzz = null;
            }

            char[] originCliv;
            if (!(a == null)) {
                originCliv = a.toCharArray();
            } else {
                originCliv = null;
            }

            final Object object;
            // DecodeBuffer.length and DecodeBuffer.index are shared static scratch fields. The
            // lock keeps concurrent decodes from overwriting each other's loop position.
            synchronized (DecodeBuffer.lock) {
                char[] data = tableA;

                if (flagA) {
                    DecodeBuffer.length = originFuzz.length;
                    char[] buffer = new char[DecodeBuffer.length];
                    DecodeBuffer.index = 0;

                    while (DecodeBuffer.index < DecodeBuffer.length) {
                        // Reads the input from its end: output slot i uses input element
                        // length-1-i. This branch adds a_len while the other two subtract it, so
                        // with a_len 127 an input byte of 5 indexes tableA[132]. The entry found
                        // there, minus keyOffset, becomes the character.
                        buffer[DecodeBuffer.index] = (char) (data[originFuzz[DecodeBuffer.length - 1 - DecodeBuffer.index] + a_len] - keyOffset);
                        DecodeBuffer.index += 1;
                    }

                    object = new String(buffer);
                } else if (flagB) {
                    DecodeBuffer.length = originCliv.length;
                    char[] buffer = new char[DecodeBuffer.length];
                    DecodeBuffer.index = 0;

                    while (DecodeBuffer.index < DecodeBuffer.length) {
                        // Same reversed walk over the characters of a, but the table index is the
                        // input value minus a_len.
                        buffer[DecodeBuffer.index] = (char) (data[originCliv[DecodeBuffer.length - 1 - DecodeBuffer.index] - a_len] - keyOffset);
                        DecodeBuffer.index += 1;
                    }

                    object = new String(buffer);
                } else {
                    DecodeBuffer.length = b.length;
                    char[] buffer = new char[DecodeBuffer.length];
                    DecodeBuffer.index = 0;

                    while (DecodeBuffer.index < DecodeBuffer.length) {
                        // Same reversed walk over b, again with a_len subtracted from each value
                        // before indexing tableA.
                        buffer[DecodeBuffer.index] = (char) (data[b[DecodeBuffer.length - 1 - DecodeBuffer.index] - a_len] - keyOffset);
                        DecodeBuffer.index += 1;
                    }

                    object = new String(buffer);
                }
            }
            // The string is built inside the lock and returned after the lock is released.
            return (String) object;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Calls AdInfo.getAdUnitId, writing stateB twice from stateA. Only the second value is left
     * for the caller.
     */
    private static String readAdUnitId(AdInfo spec) {
        stateB = (stateA + 1) % 128;
        String id = spec.getAdUnitId();
        int next = stateA + 77;
        stateB = next % 128;
        if (next % 2 == 0) {
            int trap = 34 / 0;
        }
        return id;
    }

    /**
     * Sets the listener between two counter updates. The second update reads the stateA produced
     * by the first.
     */
    private static void setVideoListener(VideoController source, VideoEventListener event) {
        int next = stateB + 37;
        stateA = next % 128;
        int parity = next % 2;
        source.setVideoEventListener(event);
        if (parity != 0) {
            int trap = 50 / 0;
        }
        int after = stateA + 47;
        stateB = after % 128;
        if (after % 2 == 0) {
            int trap = 70 / 0;
        }
    }

    /**
     * The parity of stateB + 39 is captured before setAdEventListener and tested after it.
     */
    private static void setRewardedListener(RewardedAd source, RewardedAdEventListener handler) {
        int next = stateB + 39;
        stateA = next % 128;
        int parity = next % 2;
        source.setAdEventListener(handler);
        if (parity != 0) {
            throw null;
        }
    }

    // Decodes a slice of tableB: optional bit unfolding, rotation, reversal and shift.
    private static String decryptStringB(String a, boolean reverse, int[] key) {
        // key must hold at least four entries: offset, length, subtrahend and rotation pivot, in
        // that order. Failures such as a short array are rethrown unchanged.
        try {
            final String t;
            byte[] bytesA;
            if (!(a == null)) bytesA = a.getBytes("");
            else bytesA = null;

            // The DecodeState lock guards the shared loop index used by every stage below.
            synchronized (DecodeState.lock) {
                final int keyOff = key[0];
                final int keyLen = key[1];
                final int operator = key[2];
                final int pivot = key[3];

                char[] data = tableB;
                char[] buffer = new char[keyLen];
                // Copies tableB[keyOff .. keyOff+keyLen) so that the table itself is never
                // modified.
                System.arraycopy(data, keyOff, buffer, 0, keyLen);

                // Unfolding step. Each output is twice the buffered value, plus 1 when the
                // matching byte of a is 1, minus the previous output. For example, buffer {3,5}
                // with bytes {1,0} gives 7, then 10-7 = 3. bytesA must be at least keyLen long.
                if (bytesA != null) {
                    char[] res = new char[keyLen];
                    DecodeState.index = 0;
                    char previous = 0;
                    while (DecodeState.index < keyLen) {
                        if (bytesA[DecodeState.index] == 1) {
                            res[DecodeState.index] = (char) ((buffer[DecodeState.index] << 1) + 1 - previous);
                        } else {
                            res[DecodeState.index] = (char) ((buffer[DecodeState.index] << 1) - previous);
                        }
                        previous = res[DecodeState.index];
                        DecodeState.index += 1;
                    }

                    buffer = res;
                }

                // Rotates left by pivot. For example, keyLen 5 and pivot 2 turn "abcde" into
                // "cdeab". A pivot of zero or less leaves the order unchanged.
                if (pivot > 0) {
                    char[] copy = new char[keyLen];
                    System.arraycopy(buffer, 0, copy, 0, keyLen);
                    System.arraycopy(copy, 0, buffer, keyLen - pivot, pivot);
                    System.arraycopy(copy, pivot, buffer, 0, keyLen - pivot);
                }

                // Mirrors the buffer so that the last character comes first.
                if (reverse) {
                    char[] output = new char[keyLen];
                    DecodeState.index = 0;
                    while (DecodeState.index < keyLen) {
                        output[DecodeState.index] = buffer[keyLen - DecodeState.index - 1];
                        DecodeState.index += 1;
                    }
                    buffer = output;
                }

                // Subtracts key[2], the same value as operator, from every character, and only
                // when it is positive. With operator 3, 'd' becomes 'a'.
                if (operator > 0) {
                    for (DecodeState.index = 0; DecodeState.index < keyLen; DecodeState.index += 1) {
                        buffer[DecodeState.index] = (char) (buffer[DecodeState.index] - key[2]);
                    }
                }

                t = new String(buffer);
            }
            return t;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Calls ImpressionData.getRawData and then derives stateB from the stateA written at the
     * start.
     */
    private static String readRawData(ImpressionData target) {
        int next = stateB + 121;
        stateA = next % 128;
        if (next % 2 != 0) {
            target.getRawData();
            throw null;
        }
        String message = target.getRawData();
        stateB = (stateA + 83) % 128;
        return message;
    }

    /**
     * Calls Reward.getType. Both updates derive stateB from stateA, so only the second value
     * remains.
     */
    private static String readType(Reward value) {
        stateB = (stateA + 41) % 128;
        String type = value.getType();
        stateB = (stateA + 5) % 128;
        return type;
    }

    /**
     * Writes stateA from stateB before setting the listener, then derives stateB from that new
     * stateA.
     */
    private static void setInterstitialListener(InterstitialAd subject, InterstitialAdEventListener listener) {
        stateA = (stateB + 109) % 128;
        subject.setAdEventListener(listener);
        int next = stateA + 53;
        stateB = next % 128;
        if (next % 2 == 0) {
            int trap = 80 / 0;
        }
    }

    /**
     * Calls VideoAd.getInfo. Both parity checks read stateB, which this method never writes.
     */
    private static String readInfo(VideoAd item) {
        int next = stateB + 91;
        stateA = next % 128;
        if (next % 2 != 0) {
            item.getInfo();
            throw null;
        }
        String status = item.getInfo();
        int after = stateB + 75;
        stateA = after % 128;
        if (after % 2 != 0) {
            int trap = 97 / 0;
        }
        return status;
    }

    /**
     * The type parameter is inferred as RuntimeException at each call site, so checked exceptions
     * pass through without a throws clause. The RuntimeException return type lets callers write
     * throw rethrow(t), so the compiler treats that path as ending there.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
