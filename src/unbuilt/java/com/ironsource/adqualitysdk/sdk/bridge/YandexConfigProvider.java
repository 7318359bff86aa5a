/*
 * Supplies the MobileAds class, a name and a host name decoded by decrypt, and a YandexAdBridge
 * built from that name as its config. decrypt turns codes, read back to front, into chars by table
 * lookup minus indexBase. The static counters sequence and callCounter stay in 0..127, and their
 * parity picks which key0 expression getSdkName and getHostName pass to decrypt.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;
import android.view.View;

import com.yandex.mobile.ads.common.MobileAds;

public final class YandexConfigProvider extends SDKProvider {
    private static int sequence = 1;
    private static int callCounter = 0;
    /**
     * indexBase is only read here, as the amount subtracted from every decoded char.
     */
    private static int indexBase = 183;
    /**
     * releaseFlag starts true and nothing in this class changes it, so decrypt always uses the
     * bytes of key1.
     */
    private static boolean releaseFlag = true;
    private static boolean debugFlag = true;

    @Override
    public final String getSdkName() {
        int next = sequence + 5;
        callCounter = next % 128;
        // Odd and even counter values pass different key0 expressions to decrypt, and the result
        // is interned so equal names share one String instance.
        return (next % 2 != 0
                ? decrypt(null, 21372 % TextUtils.indexOf("", '>', 1), null, "")
                : decrypt(null, TextUtils.indexOf("", '0', 0) + 128, null, "")).intern();
    }

    @Override
    public final Class getSdkClass() {
        // Both counter writes start from the same saved callCounter, so the second overwrites the
        // first.
        int current = callCounter;
        sequence = (current + 39) % 128;
        Class<MobileAds> cls = MobileAds.class;
        sequence = (current + 25) % 128;
        return cls;
    }

    @Override
    public final AdapterBase getConfig() {
        // Built from a fresh getSdkName call, which also moves the counters.
        YandexAdBridge yandexAdBridge = new YandexAdBridge(getSdkName());
        int next = callCounter + 29;
        sequence = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return yandexAdBridge;
    }

    @Override
    public final String getHostName() {
        int next = sequence + 93;
        callCounter = next % 128;
        // The parity of next picks between two key0 values built from View.combineMeasuredStates.
        return decrypt(null, next % 2 != 0 ? View.combineMeasuredStates(1, 1) + 38 : View.combineMeasuredStates(0, 0) + 127,
                null,
                "")
                .intern();
    }

    private static char[] charKeys = {};

    // Maps each code, read back to front, through the char table.
    private static String decrypt(String encryptedData, int key0, int[] encryptedKeys, String key1) {
        try {
            // The bytes of key1 are the codes on the branch taken; encryptedData and encryptedKeys
            // feed the other two branches, which subtract key0 where this one adds it.
            byte[] d1 = key1 == null ? null : key1.getBytes("");
            char[] d0 = encryptedData == null ? null : encryptedData.toCharArray();
            // The lock guards the shared static DecodeBuffer.length and index, so concurrent
            // decrypt calls cannot interleave.
            synchronized (DecodeBuffer.lock) {
                char[] charKeys = YandexConfigProvider.charKeys;
                int offset = indexBase;
                if (releaseFlag) {
                    DecodeBuffer.length = d1.length;
                    char[] out = new char[DecodeBuffer.length];
                    DecodeBuffer.index = 0;
                    while (DecodeBuffer.index < DecodeBuffer.length) {
                        // Output char i is the table entry at the code at position length-1-i plus
                        // key0, minus offset, so the codes are consumed in reverse order.
                        out[DecodeBuffer.index] = (char) (charKeys[d1[DecodeBuffer.length
                                - DecodeBuffer.index - 1] + key0] - offset);
                        ++DecodeBuffer.index;
                    }
                    return new String(out);
                } else if (debugFlag) {
                    DecodeBuffer.length = d0.length;
                    char[] out = new char[DecodeBuffer.length];
                    DecodeBuffer.index = 0;
                    while (DecodeBuffer.index < DecodeBuffer.length) {
                        out[DecodeBuffer.index] = (char) (charKeys[d0[DecodeBuffer.length
                                - DecodeBuffer.index - 1] - key0] - offset);
                        ++DecodeBuffer.index;
                    }
                    return new String(out);
                } else {
                    DecodeBuffer.length = encryptedKeys.length;
                    char[] out = new char[DecodeBuffer.length];
                    DecodeBuffer.index = 0;
                    while (DecodeBuffer.index < DecodeBuffer.length) {
                        out[DecodeBuffer.index] = (char) (charKeys[encryptedKeys[DecodeBuffer.length
                                - DecodeBuffer.index - 1] - key0] - offset);
                        ++DecodeBuffer.index;
                    }
                    return new String(out);
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original Throwable as is, whether checked or not.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Casting to the type parameter lets a checked Throwable escape without a throws clause, and
     * the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
