/*
 * Bridges the FiveAd ad SDK to a generic adapter base through two lookups: resolveClass maps a
 * requested name to a FiveAd SDK class, and createHandlerMap builds a table of named Invoker
 * callbacks. Each callback unpacks a positional argument list and calls a public static wrapper,
 * which hands off to a private helper that makes the single SDK call, so data flows from argument
 * list to Invoker to wrapper to helper to FiveAd object. The names compared in resolveClass and
 * used as map keys are built at run time by decodeString and unscrambleString, which each hold
 * their own lock while working. Many methods also rewrite two shared static counters, sequenceA
 * and sequenceB, whose updated values stay within 0..127.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.five_corp.ad.AdActivity;
import com.five_corp.ad.CreativeType;
import com.five_corp.ad.FiveAd;
import com.five_corp.ad.FiveAdConfig;
import com.five_corp.ad.FiveAdCustomLayout;
import com.five_corp.ad.FiveAdFormat;
import com.five_corp.ad.FiveAdInterface;
import com.five_corp.ad.FiveAdInterstitial;
import com.five_corp.ad.FiveAdInterstitialEventListener;
import com.five_corp.ad.FiveAdListener;
import com.five_corp.ad.FiveAdLoadListener;
import com.five_corp.ad.FiveAdState;
import com.five_corp.ad.FiveAdVideoReward;
import com.five_corp.ad.FiveAdVideoRewardEventListener;
import com.five_corp.ad.FiveAdViewEventListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Final subclass of AdapterBase; all SDK access goes through its static methods, and instance
 * state lives only in the base class.
 */
public final class FiveAdBridge extends AdapterBase {
    /**
     * Shared counter; each update sets it to the other counter plus a constant, modulo 128, so it
     * stays in 0..127 and starts at 1.
     */
    private static int sequenceA = 1;
    /**
     * Partner counter to sequenceA, updated the same way; as a static int it starts at 0.
     */
    private static int sequenceB;
    /**
     * Source characters for unscrambleString, which copies a slice of this table before
     * transforming it.
     */
    private static char[] keyTable = {};
    /**
     * XORed, together with salt and mask, into every output character of decodeString; the cast to
     * char keeps only the low 16 bits of the long.
     */
    private static long seed = 0L;
    private static int salt = 0;
    private static char mask = '\u3801';

    /**
     * Hands the string straight to AdapterBase; this class stores nothing of its own.
     */
    public FiveAdBridge(String str) {
        super(str);
    }

    /**
     * Makes the one getAdParameter call on the given ad and returns its value to getAdParameter.
     */
    private static String readAdParameter(FiveAdInterface fiveAdInterface) {
        int step = sequenceB + 57;
        sequenceA = step % 128;
        if (step % 2 == 0) {
            fiveAdInterface.getAdParameter();
            throw null;
        }
        String adParameter = fiveAdInterface.getAdParameter();
        sequenceB = (sequenceA + 5) % 128;
        return adParameter;
    }

    /**
     * Reads the creative type from the ad for getCreativeType; the counter updates before and
     * after the call do not affect the returned value.
     */
    private static CreativeType readCreativeType(FiveAdInterface fiveAdInterface) {
        sequenceB = (sequenceA + 31) % 128;
        CreativeType creativeType = fiveAdInterface.getCreativeType();
        sequenceB = (sequenceA + 63) % 128;
        return creativeType;
    }

    /**
     * Returns the process-wide FiveAd singleton from the SDK's static accessor; used only by
     * getAdInstance.
     */
    private static FiveAd fetchSingleton() {
        sequenceA = (sequenceB + 23) % 128;
        FiveAd singleton = FiveAd.getSingleton();
        sequenceA = (sequenceB + 91) % 128;
        return singleton;
    }

    // Decodes an obfuscated string with a rolling XOR keystream.
    private static String decodeString(String seedText, char first, String cipherText, int offset, String stateText) {
        char[] stateChars = stateText != null ? stateText.toCharArray() : null;
        char[] cipherChars = cipherText != null ? cipherText.toCharArray() : null;
        char[] seedChars = seedText != null ? seedText.toCharArray() : null;
        // The output loop keeps its cursor in the shared static XorState.position, so the lock
        // stops two callers from advancing the same cursor at once.
        synchronized (XorState.lock) {
            // Works on copies, so the per-character updates below change neither the caller's data
            // nor later calls with the same text.
            char[] seedCopy = seedChars.clone();
            char[] stateCopy = stateChars.clone();
            // Folding first into seed slot 0 lets the same seed text give a different keystream
            // for each first value.
            seedCopy[0] = (char) (first ^ seedCopy[0]);
            // The offset is added to state slot 2, which is the state read for character 0, so it
            // changes the keystream from the very first character.
            stateCopy[2] = (char) (stateCopy[2] + offset);
            int length = cipherChars.length;
            char[] result = new char[length];
            XorState.position = 0;
            // Produces exactly one output character per cipher character, so the result length
            // always equals the cipher text length.
            while (XorState.position < length) {
                int index = XorState.position;
                // Four-slot ring: for character i the seed comes from slot i%4, the state from
                // (i+2)%4, and slot (i+3)%4 is overwritten for later characters.
                int stateIndex = (index + 2) % 4;
                int nextIndex = (index + 3) % 4;
                // The largest product is 65535*32718 = 2,144,174,130; adding a char still stays
                // below Integer.MAX_VALUE, so the int sum cannot overflow.
                int scaled = seedCopy[index % 4] * 32718;
                char stateValue = stateCopy[stateIndex];
                // Example: seed slot 2 and state 5 give (65436 + 5) % 65535 = 65441, which still
                // fits in a char.
                char value = (char) ((scaled + stateValue) % 65535);
                XorState.previous = value;
                stateCopy[nextIndex] = (char) com.google.android.gms.ads.internal.client.a_2.l(seedCopy[nextIndex], 32718, stateValue, 65535);
                // The new value becomes the seed for slot (i+3)%4, which is read again at
                // character i+3, chaining each character to earlier ones.
                seedCopy[nextIndex] = value;
                int current = XorState.position;
                // XOR is its own inverse, so the same keystream and constants applied to the
                // result would give back the cipher characters.
                result[current] = (char) (int) (value ^ cipherChars[current] ^ seed ^ salt ^ mask);
                XorState.position = current + 1;
            }
            return new String(result);
        }
    }

    /**
     * Public entry used by the handler map to attach a FiveAdListener; the work is done by
     * setListener.
     */
    public static void bindListener(FiveAdInterface fiveAdInterface, FiveAdListener fiveAdListener) {
        int step = sequenceA + 7;
        sequenceB = step % 128;
        int parity = step % 2;
        setListener(fiveAdInterface, fiveAdListener);
        if (parity != 0) {
            int unused = 55 / 0;
        }
    }

    /**
     * Attaches a load listener to the ad through setLoadListener; returns nothing.
     */
    public static void bindLoadListener(FiveAdInterface fiveAdInterface, FiveAdLoadListener fiveAdLoadListener) {
        sequenceA = (sequenceB + 61) % 128;
        setLoadListener(fiveAdInterface, fiveAdLoadListener);
        sequenceB = (sequenceA + 1) % 128;
    }

    /**
     * Attaches a view-event listener to the ad through setViewEventListener.
     */
    public static void bindViewEventListener(FiveAdInterface fiveAdInterface, FiveAdViewEventListener fiveAdViewEventListener) {
        int step = sequenceA + 103;
        sequenceB = step % 128;
        int parity = step % 2;
        setViewEventListener(fiveAdInterface, fiveAdViewEventListener);
        if (parity != 0) {
            throw null;
        }
        sequenceB = (sequenceA + 75) % 128;
    }

    @Override
    public final Class resolveClass(String str) {
        // Starts at 0, the FiveAd.class slot, which the last hash case relies on because it never
        // reassigns index.
        int index = 0;
        switch (str.hashCode()) {
            // Each case first matches on hashCode and then confirms with equals, so a different
            // string with the same hash still falls to -1.
            case -1836618638: {
                float complexToFloat = TypedValue.complexToFloat(0);
                // complexToFloat(0) is 0.0, so the sign expression gives 0, and the double-tap
                // timeout shifted right by 16 is 0 for any timeout under 65536 ms.
                if (str.equals(decodeString("", (char) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1), "", ViewConfiguration.getDoubleTapTimeout() >> 16, "\0\0\0\0").intern())) {
                    int step = sequenceB + 53;
                    sequenceA = step % 128;
                    index = step % 2 == 0 ? 108 : 13;
                    break;
                }
                index = -1;
                break;
            }
            case -1782131271:
                if (str.equals(unscrambleString("", false, new int[]{}).intern())) {
                    index = 16;
                    break;
                }
                index = -1;
                break;
            case -962125644:
                if (str.equals(unscrambleString(null, true, new int[]{}).intern())) {
                    sequenceA = (sequenceB + 103) % 128;
                    index = 12;
                    break;
                }
                index = -1;
                break;
            case -939888073:
                if (str.equals(unscrambleString("", false, new int[]{}).intern())) {
                    sequenceB = (sequenceA + 9) % 128;
                    index = 2;
                    break;
                }
                index = -1;
                break;
            case -853874964:
                if (str.equals(decodeString("", (char) KeyEvent.normalizeMetaState(0), "", TextUtils.indexOf("", '0', 0, 0) + 1, "\0\0\0\0").intern())) {
                    sequenceB = (sequenceA + 113) % 128;
                    index = 5;
                    break;
                }
                index = -1;
                break;
            case -735613671: {
                // The byte cast keeps only the low 8 bits of the modifier mask before the constant
                // is added.
                char first = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 56671);
                long threadTime = SystemClock.currentThreadTimeMillis();
                // The sign expression yields -1, 0 or 1, so the offset passed is between 400939156
                // and 400939158.
                if (str.equals(decodeString("", first, "", (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1) + 400939157, "\0\0\0\0").intern())) {
                    index = 14;
                    break;
                }
                index = -1;
                break;
            }
            case -624329424: {
                long uptimeMillis = SystemClock.uptimeMillis();
                // uptimeMillis is positive once the device has run, giving 38846 - 1 = 38845;
                // getAbsoluteGravity(0, 0) is 0 because no relative bits are set.
                if (str.equals(decodeString("", (char) (38846 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)), "", Gravity.getAbsoluteGravity(0, 0), "\0\0\0\0").intern())) {
                    int step = sequenceB + 61;
                    sequenceA = step % 128;
                    if (step % 2 == 0) {
                        index = 4;
                        break;
                    }
                    index = 3;
                    break;
                }
                index = -1;
                break;
            }
            case -295916403:
                if (str.equals(unscrambleString("", true, new int[]{}).intern())) {
                    index = 15;
                    break;
                }
                index = -1;
                break;
            case -189625759:
                if (str.equals(unscrambleString("", false, new int[]{}).intern())) {
                    int step = sequenceA + 121;
                    sequenceB = step % 128;
                    if (step % 2 != 0) {
                        index = 16;
                        break;
                    }
                    index = 7;
                    break;
                }
                index = -1;
                break;
            case -6611420:
                if (str.equals(unscrambleString("", true, new int[]{}).intern())) {
                    index = 6;
                    break;
                }
                index = -1;
                break;
            case 636996201:
                if (str.equals(unscrambleString("", true, new int[]{}).intern())) {
                    index = 8;
                    break;
                }
                index = -1;
                break;
            case 890103511:
                if (str.equals(unscrambleString("", false, new int[]{}).intern())) {
                    index = 4;
                    break;
                }
                index = -1;
                break;
            case 1252059573:
                if (str.equals(unscrambleString("", false, new int[]{}).intern())) {
                    index = 9;
                    break;
                }
                index = -1;
                break;
            case 1508614908:
                if (str.equals(unscrambleString("", false, new int[]{}).intern())) {
                    int step = sequenceB + 45;
                    sequenceA = step % 128;
                    index = step % 2 == 0 ? 103 : 10;
                    sequenceB = (sequenceA + 53) % 128;
                    break;
                }
                index = -1;
                break;
            case 1835584239:
                if (str.equals(unscrambleString("", false, new int[]{}).intern())) {
                    index = 11;
                    break;
                }
                index = -1;
                break;
            case 1942443945:
                // Both shifted ViewConfiguration values are 0 unless the tap timeout reaches 65536
                // or the touch slop reaches 256.
                if (str.equals(decodeString("", (char) (ViewConfiguration.getTapTimeout() >> 16), "", ViewConfiguration.getTouchSlop() >> 8, "\0\0\0\0").intern())) {
                    index = 1;
                    break;
                }
                index = -1;
                break;
            // A match here leaves index at its starting 0, which the second switch maps to
            // FiveAd.class.
            case 2104624789:
                if (str.equals(unscrambleString("", true, new int[]{}).intern())) {
                    sequenceA = (sequenceB + 33) % 128;
                    break;
                }
                index = -1;
                break;
            default:
                index = -1;
                break;
        }
        // Indexes 3 and 4 share FiveAdCustomLayout and 13 and 14 share AdActivity; -1 and every
        // index with no case return null.
        switch (index) {
            case 0:
                return FiveAd.class;
            case 1:
                return CreativeType.class;
            case 2:
                return FiveAdConfig.class;
            case 3:
            case 4:
                return FiveAdCustomLayout.class;
            case 5:
                return FiveAdFormat.class;
            case 6:
                return FiveAdInterface.class;
            case 7:
                sequenceB = (sequenceA + 31) % 128;
                return FiveAdInterstitial.class;
            case 8:
                return FiveAdListener.class;
            case 9:
                return FiveAdVideoReward.class;
            case 10:
                return FiveAdState.class;
            case 11:
                return FiveAdLoadListener.class;
            case 12:
                return FiveAdViewEventListener.class;
            case 13:
            case 14:
                return AdActivity.class;
            case 15:
                return FiveAdInterstitialEventListener.class;
            case 16:
                return FiveAdVideoRewardEventListener.class;
            default:
                return null;
        }
    }

    @Override
    public final Map<String, AdapterBase.Invoker> createHandlerMap() {
        HashMap<String, AdapterBase.Invoker> hashMap = new HashMap<>();
        // Every Invoker casts list items by position, so a wrong type throws ClassCastException
        // and a short list throws IndexOutOfBoundsException.
        hashMap.put(unscrambleString("", true, new int[]{}).intern(), new AdapterBase.Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return FiveAdBridge.getAppId((FiveAdConfig) list.get(0));
            }
        });
        hashMap.put(unscrambleString("", true, new int[]{}).intern(), new AdapterBase.Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return FiveAdBridge.getSlotId((FiveAdInterface) list.get(0));
            }
        });
        hashMap.put(unscrambleString("", true, new int[]{}).intern(), new AdapterBase.Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return FiveAdBridge.getFiveAdTag((FiveAdInterface) list.get(0));
            }
        });
        // The pressed-state duration shifted by 16 is 0 for durations under 65536 ms, so first is
        // normally 17872.
        hashMap.put(decodeString("", (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 17872), "", ViewConfiguration.getTouchSlop() >> 8, "\0\0\0\0").intern(), new AdapterBase.Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return FiveAdBridge.getCreativeType((FiveAdInterface) list.get(0));
            }
        });
        hashMap.put(unscrambleString("", false, new int[]{}).intern(), new AdapterBase.Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return FiveAdBridge.getAdParameter((FiveAdInterface) list.get(0));
            }
        });
        hashMap.put(unscrambleString("", true, new int[]{}).intern(), new AdapterBase.Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return FiveAdBridge.getListener((FiveAdInterface) list.get(0));
            }
        });
        // Setter entries take the ad at index 0 and the listener at index 1 and return null, since
        // the wrapped methods return nothing.
        hashMap.put(decodeString("", (char) (49826 - (byte) KeyEvent.getModifierMetaStateMask()), "", ViewConfiguration.getWindowTouchSlop() >> 8, "\0\0\0\0").intern(), new AdapterBase.Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                FiveAdBridge.bindListener((FiveAdInterface) list.get(0), (FiveAdListener) list.get(1));
                return null;
            }
        });
        // normalizeMetaState(0) is 0, so first is 8258.
        char first = (char) (8258 - KeyEvent.normalizeMetaState(0));
        long uptimeMillis = SystemClock.uptimeMillis();
        // With a positive uptime the sign term is 1, so the offset is 1 - 1 = 0.
        hashMap.put(decodeString("", first, "", (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1, "\0\0\0\0").intern(), new AdapterBase.Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                // Ignores both the list and the context; the handler simply returns the FiveAd
                // singleton.
                return FiveAdBridge.getAdInstance();
            }
        });
        hashMap.put(unscrambleString("", true, new int[]{}).intern(), new AdapterBase.Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                return FiveAdBridge.getAdvertiserName((FiveAdCustomLayout) list.get(0));
            }
        });
        hashMap.put(unscrambleString("", false, new int[]{}).intern(), new AdapterBase.Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                FiveAdBridge.bindLoadListener((FiveAdInterface) list.get(0), (FiveAdLoadListener) list.get(1));
                return null;
            }
        });
        hashMap.put(unscrambleString("", true, new int[]{}).intern(), new AdapterBase.Invoker() {
            @Override
            public final Object invoke(List<Object> list, CallContext context) {
                FiveAdBridge.bindViewEventListener((FiveAdInterface) list.get(0), (FiveAdViewEventListener) list.get(1));
                return null;
            }
        });
        // The counter update runs after all entries are in place and has no effect on the returned
        // map.
        sequenceA = (sequenceB + 25) % 128;
        return hashMap;
    }

    @Override
    public final String getSdkVersion() {
        sequenceB = (sequenceA + 109) % 128;
        String sdkSemanticVersion = FiveAd.getSdkSemanticVersion();
        int step = sequenceB + 35;
        sequenceA = step % 128;
        if (step % 2 == 0) {
            int unused = 9 / 0;
        }
        return sdkSemanticVersion;
    }

    /**
     * Handler-map entry point for the creative type of an ad; the value comes from
     * readCreativeType.
     */
    public static CreativeType getCreativeType(FiveAdInterface fiveAdInterface) {
        int step = sequenceA + 5;
        sequenceB = step % 128;
        if (step % 2 != 0) {
            readCreativeType(fiveAdInterface);
            throw null;
        }
        CreativeType readCreativeType = readCreativeType(fiveAdInterface);
        sequenceA = (sequenceB + 117) % 128;
        return readCreativeType;
    }

    /**
     * Returns the advertiser name of a custom-layout ad by way of readAdvertiserName.
     */
    public static String getAdvertiserName(FiveAdCustomLayout fiveAdCustomLayout) {
        int step = sequenceB + 77;
        sequenceA = step % 128;
        if (step % 2 == 0) {
            readAdvertiserName(fiveAdCustomLayout);
            throw null;
        }
        return readAdvertiserName(fiveAdCustomLayout);
    }

    /**
     * Returns the ad's slot id, read by readSlotId.
     */
    public static String getSlotId(FiveAdInterface fiveAdInterface) {
        sequenceA = (sequenceB + 57) % 128;
        String readSlotId = readSlotId(fiveAdInterface);
        int step = sequenceB + 59;
        sequenceA = step % 128;
        if (step % 2 == 0) {
            int unused = 13 / 0;
        }
        return readSlotId;
    }

    /**
     * Returns the ad's FiveAd tag, read by readFiveAdTag.
     */
    public static String getFiveAdTag(FiveAdInterface fiveAdInterface) {
        int step = sequenceB + 15;
        sequenceA = step % 128;
        int parity = step % 2;
        String readFiveAdTag = readFiveAdTag(fiveAdInterface);
        if (parity == 0) {
            int unused = 47 / 0;
        }
        int next = sequenceB + 55;
        sequenceA = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return readFiveAdTag;
    }

    /**
     * Returns the listener now set on the ad, read by readListener.
     */
    public static FiveAdListener getListener(FiveAdInterface fiveAdInterface) {
        int step = sequenceA + 21;
        sequenceB = step % 128;
        int parity = step % 2;
        FiveAdListener readListener = readListener(fiveAdInterface);
        if (parity != 0) {
            int unused = 43 / 0;
        }
        return readListener;
    }

    /**
     * Returns the ad's parameter string, read by readAdParameter.
     */
    public static String getAdParameter(FiveAdInterface fiveAdInterface) {
        sequenceB = (sequenceA + 31) % 128;
        String readAdParameter = readAdParameter(fiveAdInterface);
        int step = sequenceA + 3;
        sequenceB = step % 128;
        if (step % 2 != 0) {
            int unused = 81 / 0;
        }
        return readAdParameter;
    }

    // Rebuilds a string from the key table using offsets, bit flags, rotation and reversal.
    private static String unscrambleString(String flags, boolean reverse, int[] params) {
        String decoded;
        try {
            // Each flag byte belongs to the output character at the same position, so the flags
            // must be at least as long as the slice.
            byte[] flagBytes = flags != null ? flags.getBytes("") : null;
            synchronized (DecodeState.lock) {
                // params layout: [0] start in keyTable, [1] slice length, [2] amount subtracted
                // from each character, [3] left-rotation count.
                int start = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] table = keyTable;
                char[] chars = new char[length];
                // start through start+length must lie within keyTable, or arraycopy throws.
                System.arraycopy(table, start, chars, 0, length);
                if (flagBytes != null) {
                    char[] unfolded = new char[length];
                    DecodeState.cursor = 0;
                    char previous = 0;
                    while (DecodeState.cursor < length) {
                        if (flagBytes[DecodeState.cursor] == 1) {
                            // Unfolding doubles each character, adds the flag bit and subtracts
                            // the previous output; e.g. chars {3,4} with flags {1,0} give 7 - 0 =
                            // 7, then 8 - 7 = 1.
                            unfolded[DecodeState.cursor] = (char) (((chars[DecodeState.cursor] << 1) + 1) - previous);
                        } else {
                            unfolded[DecodeState.cursor] = (char) ((chars[DecodeState.cursor] << 1) - previous);
                        }
                        previous = unfolded[DecodeState.cursor];
                        DecodeState.cursor++;
                    }
                    chars = unfolded;
                }
                // Left rotation: copy[0..rotation) goes to the end and the rest moves to the
                // front, e.g. [a,b,c,d] with rotation 1 becomes [b,c,d,a]; rotation must not
                // exceed length.
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    System.arraycopy(copy, 0, chars, length - rotation, rotation);
                    System.arraycopy(copy, rotation, chars, 0, length - rotation);
                }
                // Reversal runs after rotation, so the order of these steps decides the final
                // string.
                if (reverse) {
                    char[] reversed = new char[length];
                    DecodeState.cursor = 0;
                    while (DecodeState.cursor < length) {
                        reversed[DecodeState.cursor] = chars[(length - DecodeState.cursor) - 1];
                        DecodeState.cursor++;
                    }
                    chars = reversed;
                }
                if (shift > 0) {
                    DecodeState.cursor = 0;
                    while (DecodeState.cursor < length) {
                        // The char cast wraps modulo 65536, so subtracting from a small character
                        // gives a large code point rather than a negative value.
                        chars[DecodeState.cursor] = (char) (chars[DecodeState.cursor] - params[2]);
                        DecodeState.cursor++;
                    }
                }
                decoded = new String(chars);
            }
            return decoded;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Makes the single getFiveAdTag call for getFiveAdTag.
     */
    private static String readFiveAdTag(FiveAdInterface fiveAdInterface) {
        sequenceB = (sequenceA + 47) % 128;
        String fiveAdTag = fiveAdInterface.getFiveAdTag();
        sequenceB = (sequenceA + 109) % 128;
        return fiveAdTag;
    }

    /**
     * Forwards the load listener to the ad's own setter; called only by bindLoadListener.
     */
    private static void setLoadListener(FiveAdInterface fiveAdInterface, FiveAdLoadListener fiveAdLoadListener) {
        sequenceB = (sequenceA + 69) % 128;
        fiveAdInterface.setLoadListener(fiveAdLoadListener);
        int step = sequenceB + 5;
        sequenceA = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    /**
     * Forwards the listener to the ad's setListener; called only by bindListener.
     */
    private static void setListener(FiveAdInterface fiveAdInterface, FiveAdListener fiveAdListener) {
        int step = sequenceA + 21;
        sequenceB = step % 128;
        int parity = step % 2;
        fiveAdInterface.setListener(fiveAdListener);
        if (parity != 0) {
            throw null;
        }
    }

    /**
     * Reads the slot id from the ad for getSlotId.
     */
    private static String readSlotId(FiveAdInterface fiveAdInterface) {
        int step = sequenceB + 125;
        sequenceA = step % 128;
        if (step % 2 == 0) {
            fiveAdInterface.getSlotId();
            throw null;
        }
        String slotId = fiveAdInterface.getSlotId();
        sequenceA = (sequenceB + 99) % 128;
        return slotId;
    }

    /**
     * Reads the ad's current FiveAdListener for getListener.
     */
    private static FiveAdListener readListener(FiveAdInterface fiveAdInterface) {
        int step = sequenceA + 97;
        sequenceB = step % 128;
        if (step % 2 != 0) {
            fiveAdInterface.getListener();
            throw null;
        }
        FiveAdListener listener = fiveAdInterface.getListener();
        sequenceB = (sequenceA + 9) % 128;
        return listener;
    }

    /**
     * Reads the advertiser name from the custom-layout ad for getAdvertiserName.
     */
    private static String readAdvertiserName(FiveAdCustomLayout fiveAdCustomLayout) {
        sequenceB = (sequenceA + 81) % 128;
        String advertiserName = fiveAdCustomLayout.getAdvertiserName();
        sequenceA = (sequenceB + 3) % 128;
        return advertiserName;
    }

    /**
     * Reads appId straight from the config's field rather than through a method.
     */
    private static String readAppId(FiveAdConfig fiveAdConfig) {
        int step = sequenceA + 15;
        sequenceB = step % 128;
        int parity = step % 2;
        String str = fiveAdConfig.appId;
        if (parity != 0) {
            throw null;
        }
        return str;
    }

    /**
     * Handler-map entry that returns the FiveAd singleton via fetchSingleton.
     */
    public static FiveAd getAdInstance() {
        sequenceA = (sequenceB + 59) % 128;
        FiveAd fetchSingleton = fetchSingleton();
        int step = sequenceA + 3;
        sequenceB = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return fetchSingleton;
    }

    /**
     * Forwards the view-event listener to the ad; called only by bindViewEventListener.
     */
    private static void setViewEventListener(FiveAdInterface fiveAdInterface, FiveAdViewEventListener fiveAdViewEventListener) {
        sequenceA = (sequenceB + 17) % 128;
        fiveAdInterface.setViewEventListener(fiveAdViewEventListener);
        sequenceB = (sequenceA + 41) % 128;
    }

    /**
     * Handler-map entry that returns the config's app id via readAppId.
     */
    public static String getAppId(FiveAdConfig fiveAdConfig) {
        int step = sequenceB + 83;
        sequenceA = step % 128;
        if (step % 2 == 0) {
            readAppId(fiveAdConfig);
            throw null;
        }
        return readAppId(fiveAdConfig);
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original object is thrown as-is; the RuntimeException
        // return type lets callers write "throw rethrow(th)" so the compiler sees that the method
        // ends there.
        throw (T) thrown;
    }
}
