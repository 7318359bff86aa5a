/*
 * Bridges the Presage/Ogury ad SDK to the adapter layer. Callers can fetch the SDK singleton,
 * attach interstitial and opt-in video callbacks, read the SDK version and name, and resolve SDK
 * classes from a string key. The string keys are rebuilt at run time by two private decoders,
 * `decodeString` and `decryptString`. Nearly every method also advances two shared static
 * counters, modulo 128, and the parity of each new counter value picks which branch runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ogury.sdk.Ogury;

import io.presage.Presage;
import io.presage.common.AdConfig;
import io.presage.common.PresageSdk;
import io.presage.common.network.models.RewardItem;
import io.presage.interstitial.InterstitialActivity;
import io.presage.interstitial.PresageInterstitial;
import io.presage.interstitial.PresageInterstitialCallback;
import io.presage.interstitial.optinvideo.PresageOptinVideo;
import io.presage.interstitial.optinvideo.PresageOptinVideoCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PresageBridge extends AdapterBase {
    /**
     * `stateIndex` and `stateOffset` are written by almost every method here, each as a sum with a
     * constant taken modulo 128, so they always stay in 0..127.
     */
    private static int stateIndex = 1;
    private static int stateOffset;
    private static char[] encodedChars = ("")
            .toCharArray();
    /**
     * Seed that `decodeString` passes to `StringDecoder2.prepare` and multiplies into each
     * character's XOR key.
     */
    private static long decodeSeed = -835607660524585366L;

    public PresageBridge(final String s) {
        super(s);
    }

    /**
     * With `stateIndex` = 1 and `stateOffset` = 0: this sets `stateOffset` to (1+101)%128 = 102.
     * `getPresageInstance` then computes 102+15 = 117, which is odd, so it returns
     * `Presage.getInstance()`.
     */
    public static Presage getPresage() {
        stateOffset = (stateIndex + 101) % 128;
        Presage presage = getPresageInstance();
        stateOffset = (stateIndex + 19) % 128;
        return presage;
    }

    private static Presage getPresageInstance() {
        final int next = stateOffset + 15;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            Presage.getInstance();
            throw null;
        }
        return Presage.getInstance();
    }

    /**
     * Attaches the opt-in video callback through `applyOptinVideoCallback` and advances the
     * counters before and after the call.
     */
    public static void registerOptinVideoCallback(final PresageOptinVideo optinVideo, final PresageOptinVideoCallback callback) {
        stateIndex = (stateOffset + 9) % 128;
        applyOptinVideoCallback(optinVideo, callback);
        stateOffset = (stateIndex + 69) % 128;
    }

    /**
     * Performs the actual `setInterstitialCallback` call for `registerInterstitialCallback`.
     */
    private static void applyInterstitialCallback(final PresageInterstitial interstitial, final PresageInterstitialCallback callback) {
        stateOffset = (stateIndex + 113) % 128;
        interstitial.setInterstitialCallback(callback);
        stateOffset = (stateIndex + 25) % 128;
    }

    public static void registerInterstitialCallback(final PresageInterstitial interstitial, final PresageInterstitialCallback callback) {
        stateIndex = (stateOffset + 57) % 128;
        applyInterstitialCallback(interstitial, callback);
        final int next = stateOffset + 7;
        stateIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Derives the name from `getSdkVersion`, so it returns null whenever no version can be read.
     */
    @Override
    public final String getSdkName() {
        final int next = stateOffset + 19;
        stateIndex = next % 128;
        final String version;
        if (next % 2 == 0) {
            version = this.getSdkVersion();
            int n = 19 / 0;
            if (version == null) {
                return null;
            }
        } else {
            version = this.getSdkVersion();
            if (version == null) {
                return null;
            }
        }
        // `String.split` treats the decoded separator as a regular expression, and element 0 is
        // the text before its first match. If there is no match, the whole version string is
        // returned.
        final String first = version.split(decodeString("", View.resolveSize(0, 0)).intern())[0];
        final int after = stateOffset + 119;
        stateIndex = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return first;
    }

    /**
     * Builds a fresh map on each call, so entries are not shared between callers. Each key is a
     * decoded string, and each value is an `Invoker` that adapts a generic argument list to one
     * static method of this class.
     */
    @Override
    public final Map<String, Invoker> getHandlers() {
        final Map<String, Invoker> handlers = new HashMap<>();
        // Ignores its arguments and returns the SDK singleton.
        handlers.put(decryptString("", false, new int[]{}).intern(), new Invoker() {
            @Override
            public final Object invoke(final List<Object> list, final CallContext callContext) {
                return PresageBridge.getPresage();
            }
        });
        final float minVolume = AudioTrack.getMinVolume();
        // Expects the list to hold a `PresageInterstitial` at index 0 and its callback at index 1.
        // A shorter list or other types makes the cast or `get` throw.
        handlers.put(decodeString("",
                minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1).intern(), new Invoker() {
            @Override
            public final Object invoke(final List<Object> list, final CallContext callContext) {
                PresageBridge.registerInterstitialCallback((PresageInterstitial) list.get(0), (PresageInterstitialCallback) list.get(1));
                return null;
            }
        });
        // Same contract as the interstitial entry, but with a `PresageOptinVideo` and its
        // callback.
        handlers.put(decryptString("", false, new int[]{}).intern(), new Invoker() {
            @Override
            public final Object invoke(final List<Object> list, final CallContext callContext) {
                PresageBridge.registerOptinVideoCallback((PresageOptinVideo) list.get(0), (PresageOptinVideoCallback) list.get(1));
                return null;
            }
        });
        final int stateIndex = PresageBridge.stateIndex + 65;
        PresageBridge.stateOffset = stateIndex % 128;
        if (stateIndex % 2 != 0) {
            int n = 70 / 0;
        }
        return handlers;
    }

    // XORs each character after the 4-char header with a header char and a position-based key.
    private static String decodeString(final String s, final int n) {
        // The loop index and offset live in static fields of `StringDecoder2`, so all work happens
        // under its lock to keep concurrent decodes from corrupting each other.
        final char[] array = s != null ? s.toCharArray() : null;
        synchronized (StringDecoder2.lock) {
            final char[] chars = StringDecoder2.prepare(PresageBridge.decodeSeed, array, n);
            StringDecoder2.index = 4;
            while (StringDecoder2.index < chars.length) {
                StringDecoder2.offset = StringDecoder2.index - 4;
                // Example: at index 4 the offset is 0, so the character is XORed only with header
                // char 0. At index 5 it is XORed with header char 1 and with 1×`decodeSeed`,
                // truncated to a char.
                chars[StringDecoder2.index] = (char) (chars[StringDecoder2.index] ^ chars[StringDecoder2.index % 4] ^ StringDecoder2.offset * PresageBridge.decodeSeed);
                ++StringDecoder2.index;
            }
            return new String(chars, 4, chars.length - 4);
        }
    }

    /**
     * Maps a string key to an SDK class in two stages: the key first selects a numeric code, then
     * the code selects a class. Keys that match nothing give null.
     */
    @Override
    public final Class findClassByName(final String s) {
        final int next = stateIndex + 35;
        stateOffset = next % 128;
        if (next % 2 != 0) {
            s.hashCode();
            throw null;
        }
        // 12 is kept only when the first case below matches its string, which leads to
        // `AdConfig.class`. Every other case overwrites it.
        int shift = 12;
        // Switching on `hashCode` narrows the choice quickly, and the `equals` check in each case
        // rejects other strings that happen to share the same hash.
        switch (s.hashCode()) {
            case -2101347995:
                if (s.equals(decryptString("", true, new int[]{}).intern())) {
                    break;
                }
                shift = -1;
                break;
            case -1907784110: {
                final float maxVolume = AudioTrack.getMaxVolume();
                if (s.equals(decodeString("",
                        (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1).intern())) {
                    shift = 9;
                    break;
                }
                shift = -1;
                break;
            }
            case -1704786309:
                if (s.equals(decryptString("", true, new int[]{}).intern())) {
                    shift = 1;
                    break;
                }
                shift = -1;
                break;
            case -938422005:
                if (s.equals(decryptString("", true, new int[]{}).intern())) {
                    shift = 6;
                    break;
                }
                shift = -1;
                break;
            case -610604286:
                if (s.equals(decodeString("",
                        ViewConfiguration.getKeyRepeatDelay() >> 16).intern())) {
                    final int tmp = stateOffset + 101;
                    stateIndex = tmp % 128;
                    shift = tmp % 2 == 0 ? 62 : 11;
                    break;
                }
                shift = -1;
                break;
            case -126768170:
                if (s.equals(decryptString("", false, new int[]{}).intern())) {
                    shift = 0;
                    break;
                }
                shift = -1;
                break;
            case 76142724:
                if (s.equals(decryptString("", true, new int[]{}).intern())) {
                    shift = 4;
                    break;
                }
                shift = -1;
                break;
            case 698887547:
                if (s.equals(decodeString("",
                        ExpandableListView.getPackedPositionType(0L)).intern())) {
                    shift = 7;
                    break;
                }
                shift = -1;
                break;
            case 1067648736:
                if (s.equals(decodeString("",
                        -1 - (byte) KeyEvent.getModifierMetaStateMask()).intern())) {
                    shift = 8;
                    break;
                }
                shift = -1;
                break;
            case 1346371759:
                if (s.equals(decryptString("", false, new int[]{}).intern())) {
                    shift = 5;
                    break;
                }
                shift = -1;
                break;
            case 1871097647:
                if (s.equals(decryptString("", false, new int[]{}).intern())) {
                    shift = 3;
                    break;
                }
                shift = -1;
                break;
            case 2109755994:
                if (s.equals(decryptString("", false, new int[]{}).intern())) {
                    final int tmp = stateIndex + 109;
                    stateOffset = tmp % 128;
                    if (tmp % 2 != 0) {
                        shift = 4;
                        break;
                    }
                    shift = 2;
                    break;
                }
                shift = -1;
                break;
            case 2128976055:
                if (s.equals(decodeString("",
                        View.MeasureSpec.getMode(0)).intern())) {
                    final int tmp = stateIndex + 17;
                    stateOffset = tmp % 128;
                    shift = tmp % 2 != 0 ? 60 : 10;
                    break;
                }
                shift = -1;
                break;
            default:
                shift = -1;
                break;
        }

        // Codes 0 and 1 share a target, as do 2 and 3. Any code without a case, including -1,
        // falls through to return null.
        switch (shift) {
            case 0:
            case 1: {
                return InterstitialActivity.class;
            }
            case 2:
            case 3: {
                return io.presage.interstitial.ui.InterstitialActivity.class;
            }
            case 4: {
                return Ogury.class;
            }
            case 5: {
                return Presage.class;
            }
            case 6: {
                return PresageSdk.class;
            }
            case 7: {
                return PresageInterstitial.class;
            }
            case 8: {
                return PresageInterstitialCallback.class;
            }
            case 9: {
                return PresageOptinVideo.class;
            }
            case 10: {
                return PresageOptinVideoCallback.class;
            }
            case 11: {
                return RewardItem.class;
            }
            case 12: {
                final Class<AdConfig> adConfigClass = AdConfig.class;

                final int tmp = stateIndex + 93;

                stateOffset = tmp % 128;

                if (tmp % 2 != 0) {
                    throw null;
                }
                return adConfigClass;
            }
        }
        return null;
    }

    // Rebuilds a string from a slice of encodedChars, optionally unpacking bits, rotating, reversing and shifting it.
    private static String decryptString(final String s, final boolean b, final int[] array) {
        // `s` names the charset used to get the bit array. `array` must hold at least four ints,
        // read as start, length, subtraction amount and rotation count.
        try {
            final byte[] array2 = s != null ? s.getBytes("") : null;
            synchronized (DecodeState.lock) {
                final int n = array[0];
                final int n2 = array[1];
                final int n3 = array[2];
                final int n4 = array[3];
                final char[] subSequence = PresageBridge.encodedChars;
                char[] array4 = new char[n2];
                // Copies `n2` chars starting at `n`, so `n`+`n2` must not exceed
                // `encodedChars.length`.
                System.arraycopy(subSequence, n, array4, 0, n2);
                if (array2 != null) {
                    final char[] array3 = new char[n2];
                    DecodeState.index = 0;
                    char c = '\0';
                    // Each output char is twice the input char, plus the bit, minus the previous
                    // output. Example: input 65 with bit 1 and previous 0 gives 131. Then input 66
                    // with bit 0 gives 132−131 = 1. `array2` must have at least `n2` bytes.
                    while (DecodeState.index < n2) {
                        final int decodeByte = DecodeState.index;
                        if (array2[decodeByte] == 1) {
                            array3[decodeByte] = (char) ((array4[decodeByte] << 1) + 1 - c);
                        } else {
                            array3[decodeByte] = (char) ((array4[decodeByte] << 1) - c);
                        }
                        c = array3[decodeByte];
                        DecodeState.index = decodeByte + 1;
                    }
                    array4 = array3;
                }
                // Rotates left by `n4`. For example, with `n2` = 3 and `n4` = 1, "abc" becomes
                // "bca".
                if (n4 > 0) {
                    final char[] array5 = new char[n2];
                    System.arraycopy(array4, 0, array5, 0, n2);
                    System.arraycopy(array5, 0, array4, n2 - n4, n4);
                    System.arraycopy(array5, n4, array4, 0, n2 - n4);
                }
                // Reverses the chars, so "bca" becomes "acb".
                if (b) {
                    final char[] array6 = new char[n2];
                    DecodeState.index = 0;
                    while (DecodeState.index < n2) {
                        final int decodeByte2 = DecodeState.index;
                        array6[decodeByte2] = array4[n2 - decodeByte2 - 1];
                        DecodeState.index = decodeByte2 + 1;
                    }
                    array4 = array6;
                }
                // Subtracts `array[2]` from every char, with char wraparound below zero.
                if (n3 > 0) {
                    DecodeState.index = 0;
                    while (DecodeState.index < n2) {
                        final int decodeByte3 = DecodeState.index;
                        array4[decodeByte3] -= array[2];
                        DecodeState.index = decodeByte3 + 1;
                    }
                }
                return new String(array4);
            }
        }
        catch (Throwable throwable) {
            // Any failure, including an unknown charset or a bad index, propagates unchanged and
            // undeclared.
            throw rethrow(throwable);
        }
    }

    /**
     * Performs the actual `setOptinVideoCallback` call for `registerOptinVideoCallback`.
     */
    private static void applyOptinVideoCallback(final PresageOptinVideo optinVideo, final PresageOptinVideoCallback callback) {
        stateIndex = (stateOffset + 59) % 128;
        optinVideo.setOptinVideoCallback(callback);
        stateIndex = (stateOffset + 77) % 128;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable t) throws T {
        // The cast to the inferred type `T` lets a checked throwable escape with no `throws`
        // clause. The method never returns normally, and its `RuntimeException` return type only
        // lets callers write `throw rethrow(t)`.
        throw (T) t;
    }

    /**
     * Prefers a version read by reflection and falls back to `PresageSdk.getAdsSdkVersion()`. If
     * both fail, it returns null.
     */
    @Override
    public final String getSdkVersion() {

        stateIndex = (stateOffset + 51) % 128;
        String sdkVersion = null;
        String s;
        try {
            // Looks up a decoded class name and a no-argument method, then invokes it with a null
            // receiver, so the method must be static. Missing classes or methods, and invocation
            // errors, all land in the catch.
            s = (String) Class.forName(decryptString("", true, new int[]{}).intern()).getMethod(decodeString("", ViewConfiguration.getPressedStateDuration() >> 16).intern()).invoke((Object) null);
        } catch (Exception ex) {
            try {
                // The fallback is guarded by `Throwable`, so even linkage errors leave the result
                // null rather than escaping.
                sdkVersion = PresageSdk.getAdsSdkVersion();
            } catch (Throwable th) {
                // version stays null
            }
            return sdkVersion;
        }
        stateOffset = (stateIndex + 123) % 128;
        return s;
    }

}
