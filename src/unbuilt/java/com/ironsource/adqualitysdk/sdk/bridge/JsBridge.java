/*
 * Exposes a set of device and app attributes to a scripted caller through one name-based entry
 * point. invoke maps a method name either to a private setter that stores a string field or to a
 * getter that returns one, and getInfoJson gathers nine of those fields into a JSONObject. The
 * names it compares against are not literals; they are rebuilt on each call by unscramble, which
 * transforms a slice of the shared keyChars table, or by mixChars, which XORs data with a rolling
 * key stream. Values stay in instance fields between calls, so a getter returns whatever the last
 * matching setter stored, or null if none has run. Both decoders keep their loop counters in
 * static state and hold a lock while using it.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge extends ReflectBase implements BridgeHandler {
    /**
     * Stored and read back by its own setter and getter only, and not included in the object built
     * by getInfoJson.
     */
    private String payload;
    /**
     * Like payload, readable only through its getter and left out of getInfoJson.
     */
    private String clientId;
    private String advertisingId;
    private String bundleId;
    private String deviceModel;
    private String osVersion;
    private String sdkVersion;
    private String appName;
    private String appVersion;
    private String platform;
    private String locale;
    private String userAgent;

    /**
     * Returns null for every setter and for every unrecognized name, so a null result does not
     * tell the caller whether a value was stored. method must be non-null because its hashCode is
     * taken first.
     */
    @Override public final Object invoke(
            String method, // 호출 메소드명
            List<Object> args, // 전달받은 인자들
            CallContext ctx) { // 현재 컨텍스트
        // The hashCode switch narrows the name to one candidate cheaply. The equals check after it
        // is still required because distinct strings can share a hash. A name that matches the
        // hash but not the decoded text returns null.
        switch (method.hashCode()) {
            case -2118395364:
                if (method.equals(unscramble("", true, new int[]{}).intern())) {
                    return getUserAgent();
                }
                return null;
            case -2061646392:
                if (method.equals(unscramble("", false, new int[]{}).intern())) {
                    // Only the first argument is read, requested as a String; any further
                    // arguments are ignored.
                    setOsVersion(readArg(args, 0, String.class));
                }
                return null;
            case -1670022962:
                // The char and offset passed to mixChars, here and in the other mixChars cases,
                // are computed from platform calls on every invocation, so the decoded name
                // depends on what those calls return at run time.
                if (method.equals(mixChars("", (char) TextUtils.getCapsMode("", 0, 0),
                        "",
                        Drawable.resolveOpacity(0, 0) + 1677509915, "\0\0\0\0").intern())) {
                    setPayload(readArg(args, 0, String.class));
                }
                return null;
            case -1616003519:
                if (method.equals(unscramble("", false, new int[]{}).intern())) {
                    return getLocale();
                }
                return null;
            case -1585083924:
                if (method.equals(unscramble("", false, new int[]{}).intern())) {
                    setAppVersion(readArg(args, 0, String.class));
                }
                return null;
            case -1581443134:
                if (method.equals(mixChars("", (char) Drawable.resolveOpacity(0, 0),
                        "",
                        1070563206 - View.resolveSize(0, 0), "\0\0\0\0").intern())) {
                    return getPayload();
                }
                return null;
            case -1448564938:
                if (method.equals(unscramble("", true, new int[]{}).intern())) {
                    return getAdvertisingId();
                }
                return null;
            case -1295434132:
                if (method.equals(mixChars("", (char) (TextUtils.getTrimmedLength("") + 1899),
                        "",
                        TextUtils.indexOf("", "", 0), "\0\0\0\0").intern())) {
                    setClientId(readArg(args, 0, String.class));
                }
                return null;
            case -1207642840:
                if (method.equals(unscramble("", true, new int[]{}).intern())) {
                    setUserAgent(readArg(args, 0, String.class));
                }
                return null;
            case -1027873480:
                if (method.equals(unscramble("", true, new int[]{}).intern())) {
                    setBundleId(readArg(args, 0, String.class));
                }
                return null;
            case -869156349:
                if (method.equals(unscramble("", false, new int[]{}).intern())) {
                    // Builds a fresh JSONObject from the current field values each time instead of
                    // returning a stored value.
                    return getInfoJson();
                }
                return null;
            case -841872307:
                if (method.equals(unscramble("", false, new int[]{}).intern())) {
                    setLocale(readArg(args, 0, String.class));
                }
                return null;
            case -587837303:
                if (method.equals(unscramble("", false, new int[]{}).intern())) {
                    setSdkVersion(readArg(args, 0, String.class));
                }
                return null;
            case -75693804:
                if (method.equals(unscramble("", true, new int[]{}).intern())) {
                    return getAppName();
                }
                return null;
            case 476302072: {
                // The sign of the friction value, -1, 0 or 1, is added to a constant to form the
                // decoder's initial char.
                float scrollFriction = ViewConfiguration.getScrollFriction();
                if (method.equals(mixChars("",
                        (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 15343),
                        "",
                        ViewConfiguration.getMaximumFlingVelocity() >> 16, "\0\0\0\0").intern())) {
                    return getClientId();
                }
                return null;
            }
            case 684328276:
                if (method.equals(unscramble("", true, new int[]{}).intern())) {
                    return getOsVersion();
                }
                return null;
            case 1014959530: {
                // As with friction, only the sign of the minimum volume matters; it is subtracted
                // from a constant.
                float minVolume = AudioTrack.getMinVolume();
                if (method.equals(mixChars("",
                        (char) (35841 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                        "",
                        View.MeasureSpec.getSize(0), "\0\0\0\0").intern())) {
                    setAdvertisingId(readArg(args, 0, String.class));
                }
                return null;
            }
            case 1076166944:
                if (method.equals(mixChars("", (char) (KeyEvent.getDeadChar(0, 0) + 59084),
                        "",
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) - 529417159, "\0\0\0\0").intern())) {
                    return getPlatform();
                }
                return null;
            case 1243605525: {
                // The sign of the elapsed CPU time, -1, 0 or 1, is subtracted from a constant to
                // form the initial char.
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (method.equals(mixChars("",
                        (char) (15119 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                        "",
                        TextUtils.indexOf("", ""), "\0\0\0\0").intern())) {
                    return getSdkVersion();
                }
                return null;
            }
            case 1330288580:
                if (method.equals(mixChars("", (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1),
                        "",
                        ViewConfiguration.getScrollBarSize() >> 8, "\0\0\0\0").intern())) {
                    return getBundleId();
                }
                return null;
            case 1390601082:
                if (method.equals(mixChars("", (char) TextUtils.getCapsMode("", 0, 0),
                        "", View.MeasureSpec.getMode(0), "\0\0\0\0").intern())) {
                    setDeviceModel(readArg(args, 0, String.class));
                }
                return null;
            case 1799130848:
                if (method.equals(unscramble("", true, new int[]{}).intern())) {
                    return getAppVersion();
                }
                return null;
            case 1850298156:
                if (method.equals(unscramble("", false, new int[]{}).intern())) {
                    setPlatform(readArg(args, 0, String.class));
                }
                return null;
            case 1951713542:
                if (method.equals(mixChars("", (char) Color.green(0),
                        "", Color.blue(0), "\0\0\0\0").intern())) {
                    return getDeviceModel();
                }
                return null;
            case 1984415776:
                if (method.equals(unscramble("", true, new int[]{}).intern())) {
                    setAppName(readArg(args, 0, String.class));
                }
                return null;
            default:
                return null;
        }
    }

    private void setPayload(String jsonString) {
        payload = jsonString;
    }

    private Object getPayload() {
        return payload;
    }

    private void setClientId(String id) {
        clientId = id;
    }

    private Object getClientId() {
        return clientId;
    }

    private void setAdvertisingId(String adId) {
        advertisingId = adId;
    }

    private String getAdvertisingId() {
        return advertisingId;
    }

    private void setBundleId(String id) {
        bundleId = id;
    }

    private String getBundleId() {
        return bundleId;
    }

    private void setDeviceModel(String value) {
        deviceModel = value;
    }

    private String getDeviceModel() {
        return deviceModel;
    }

    private void setOsVersion(String value) {
        osVersion = value;
    }

    private String getOsVersion() {
        return osVersion;
    }

    private void setSdkVersion(String value) {
        sdkVersion = value;
    }

    private String getSdkVersion() {
        return sdkVersion;
    }

    private void setAppName(String value) {
        appName = value;
    }

    private String getAppName() {
        return appName;
    }

    private void setAppVersion(String value) {
        appVersion = value;
    }

    private Object getAppVersion() {
        return appVersion;
    }

    private void setPlatform(String value) {
        platform = value;
    }

    private String getPlatform() {
        return platform;
    }

    private void setLocale(String value) {
        locale = value;
    }

    private String getLocale() {
        return locale;
    }

    private void setUserAgent(String value) {
        userAgent = value;
    }

    private String getUserAgent() {
        return userAgent;
    }

    private JSONObject getInfoJson() {
        JSONObject info = new JSONObject();
        try {
            // putOpt skips null values, so an attribute that was never set is left out instead of
            // appearing as a JSON null. Keys are inserted in the order written here.
            info.putOpt(BridgeKeys.appName, appName);
            info.putOpt(BridgeKeys.userAgent, userAgent);
            info.putOpt(BridgeKeys.locale, locale);
            info.putOpt(BridgeKeys.platform, platform);
            info.putOpt(BridgeKeys.bundleId, bundleId);
            info.putOpt(BridgeKeys.osVersion, osVersion);
            info.putOpt(BridgeKeys.deviceModel, deviceModel);
            info.putOpt(BridgeKeys.sdkVersion, sdkVersion);
            info.putOpt(BridgeKeys.advertisingId, advertisingId);
        } catch (JSONException ignored) {
        }
        // A JSONException would stop the remaining puts, but it is swallowed, so the caller may
        // get an object holding only the keys inserted before the failure.
        return info;
    }

    /**
     * Shared source table for unscramble; each call copies a slice of it by offset and length, so
     * the table itself is never modified.
     */
    private static char[] keyChars = {};
    /**
     * mask, xorSeed and salt are XORed into every char mixChars emits. Because mask is a long, the
     * XOR is done in long arithmetic and then cut to 16 bits by the char cast.
     */
    private static long mask = 0L;
    private static int xorSeed = 0;
    private static char salt = '\u7D65';

    // 공유 문자 테이블에서 문자열을 복원
    private static String unscramble(String input, boolean flag, int[] params) {
        try {
            // These bytes only steer the low bit of each rebuilt char further down; a byte equal
            // to 1 adds one, and any other value adds nothing.
            byte[] bits = input != null ? input.getBytes("") : null;
            synchronized (DecodeState.lock) {
                // params is read as offset, length, shift and rotation. offset plus length must
                // stay within keyChars, or arraycopy throws IndexOutOfBoundsException.
                int dataOffset = params[0];
                int len = params[1];
                int shift = params[2];
                int rot = params[3];
                char[] buffer = new char[len];
                System.arraycopy(keyChars, dataOffset, buffer, 0, len);

                // Each output char is twice the buffer char, plus the steering bit, minus the
                // previous output. For example, buffer 3, bit 1 and previous 0 give 7; then buffer
                // 5, bit 0 and previous 7 give 3.
                if (bits != null) {
                    char[] newBuffer = new char[len];
                    DecodeState.cursor = 0;
                    char prevChar = 0;
                    while (DecodeState.cursor < len) {
                        if (bits[DecodeState.cursor] == 1) {
                            newBuffer[DecodeState.cursor] =
                                    (char) ((buffer[DecodeState.cursor] << 1) + 1 - prevChar);
                        } else {
                            newBuffer[DecodeState.cursor] =
                                    (char) ((buffer[DecodeState.cursor] << 1) - prevChar);
                        }
                        prevChar = newBuffer[DecodeState.cursor];
                        DecodeState.cursor++;
                    }
                    buffer = newBuffer;
                }

                // Rotates left by rot. With length 5, rot 2 and "abcde", temp2[0..2) goes to the
                // tail and temp2[2..5) to the front, giving "cdeab".
                if (rot > 0) {
                    char[] temp2 = new char[len];
                    System.arraycopy(buffer, 0, temp2, 0, len);
                    System.arraycopy(temp2, 0, buffer, len - rot, rot);
                    System.arraycopy(temp2, rot, buffer, 0, len - rot);
                }

                // Reversal runs after rotation, so swapping these two steps would yield a
                // different string.
                if (flag) {
                    char[] reversed = new char[len];
                    DecodeState.cursor = 0;
                    while (DecodeState.cursor < len) {
                        reversed[DecodeState.cursor] = buffer[len - DecodeState.cursor - 1];
                        DecodeState.cursor++;
                    }
                    buffer = reversed;
                }

                // Subtracts the shift from every char, with char arithmetic wrapping modulo 65536;
                // for example, 98 minus 1 gives 97.
                if (shift > 0) {
                    DecodeState.cursor = 0;
                    while (DecodeState.cursor < len) {
                        buffer[DecodeState.cursor] -= params[2];
                        DecodeState.cursor++;
                    }
                }

                return new String(buffer);
            }
        } catch (Throwable thrown) {
            // Any failure, including checked exceptions from getBytes, is rethrown unchanged
            // rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // 검사 예외를 감싸지 않고 그대로 다시 던짐
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is unchecked and throws the original object as is. The
        // RuntimeException return type lets callers write throw sneakyThrow(t), so the compiler
        // treats the call as never returning.
        throw (T) thrown;
    }

    // 키 스트림 XOR로 문자열을 복원
    private static String mixChars(String sKey,
                                   char initVal,
                                   String mData,
                                   int seedOffset,
                                   String mKey) {
        char[] encData = mData != null ? mData.toCharArray() : null;
        char[] mainKey = sKey != null ? sKey.toCharArray() : null;
        char[] mixKey = mKey != null ? mKey.toCharArray() : null;
        synchronized (XorState.lock) {
            // keyA and keyB are working copies that change as the stream advances. Both keys need
            // at least four chars, since the loop indexes modulo 4 and keyB[2] is adjusted before
            // it starts.
            char[] keyA = mainKey.clone();
            char[] keyB = mixKey.clone();
            keyA[0] ^= initVal;
            keyB[2] += (char) seedOffset;
            char[] out = new char[encData.length];
            XorState.index = 0;
            while (XorState.index < encData.length) {
                // For index 0 this gives b=2 and c=3; for index 1 it gives b=3 and c=0, so the
                // slot being refilled moves one step each round.
                int b = (XorState.index + 2) % 4;
                int c = (XorState.index + 3) % 4;
                char keyA_m4 = keyA[XorState.index % 4];
                // Example: a keyA entry of 2 with keyB[b]=5 gives 65441, which stays under 65535;
                // an entry of 3 with keyB[b]=0 gives 98154, which reduces to 32619.
                int expr = (keyA_m4 * 32718) + keyB[b];
                XorState.last = (char) (expr % 65535);
                // keyB[c] must be computed from keyA[c] before the next line overwrites that slot.
                // Reversing the two assignments would change the whole key stream.
                keyB[c] = (char) ((keyA[c] * 32718 + keyB[b]) % 65535);
                keyA[c] = XorState.last;
                // Each data char is XORed with the fresh stream value and the three static
                // constants, so the same data and keys always give the same output.
                out[XorState.index] = (char) (XorState.last ^ encData[XorState.index] ^ mask ^ xorSeed ^ salt);
                XorState.index++;
            }
            return new String(out);
        }
    }

}
