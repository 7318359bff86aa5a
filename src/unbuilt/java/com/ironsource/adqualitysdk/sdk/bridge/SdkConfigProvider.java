/*
 * Two SDKProvider implementations that each supply a name, a class, an AdapterBase config built
 * from that name and a host name, with every string produced by private table-based decoders. The
 * outer provider hands back UnityServices.class and wraps its name in ConfigData. The nested
 * AdUnitConfigProvider first calls CompatChecker.check on a new SdkConfigProvider: when that
 * returns true it gives null for its class and host name, otherwise AdUnitActivity.class and a
 * decoded host name. Both classes rewrite static counters kept in 0..127 on each call.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.unity3d.services.UnityServices;
import com.unity3d.services.ads.adunit.AdUnitActivity;

public final class SdkConfigProvider extends SDKProvider {
    private static int sequence = 1;
    private static int callCounter = 0;

    @Override
    public final String getSdkName() {
        callCounter = (sequence + 113) % 128;
        // The decoder arguments are constants shifted by platform values, each either folded to
        // its sign or shifted right by 16.
        int base = (ViewConfiguration.getJumpTapTimeout() >> 16) - 28;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        short decryptKey = (short) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 70);
        int strLen = View.getDefaultSize(0, 0) - 1321911242;
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        String sdkName = decodeString(base, decryptKey, strLen,
                (byte) ((packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 1),
                (ViewConfiguration.getEdgeSlop() >> 16) - 1422573565).intern();
        int next = sequence + 47;
        callCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return sdkName;
    }

    @Override
    public final Class getSdkClass() {
        int next = callCounter + 111;
        sequence = next % 128;
        if (next % 2 == 0) {
            Class<UnityServices> cls = UnityServices.class;
            int unused = 23 / 0;
            return cls;
        }
        return UnityServices.class;
    }

    @Override
    public final AdapterBase getConfig() {
        // The config is built from a fresh getSdkName call, so it repeats that decoding and its
        // counter updates.
        ConfigData configData = new ConfigData(getSdkName());
        int next = sequence + 75;
        callCounter = next % 128;
        if (next % 2 != 0) {
            int unused = 37 / 0;
        }
        return configData;
    }

    @Override
    public final String getHostName() {
        sequence = (callCounter + 79) % 128;
        long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
        int base = -2 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1);
        short decryptKey = (short) (KeyEvent.normalizeMetaState(0) - 128);
        int strLen = -1321911276 - TextUtils.indexOf("", '0', 0);
        byte key = (byte) (-16777216 - Color.rgb(0, 0, 0));
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        String hostName = decodeString(base, decryptKey, strLen, key,
                (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) - 1422573584).intern();
        sequence = (callCounter + 53) % 128;
        return hostName;
    }

    /**
     * xorKey is added to the offset argument to give the first char, indexBase is added to strLen
     * to locate a string's entries, and keyOffset is added to base to give the length.
     */
    private static int xorKey = 1422573682;
    private static int indexBase = 1321911275;
    private static int keyOffset = 36;
    private static byte[] byteKeys = {};
    private static short[] shortKeys;

    // Each character is the previous one plus a key-table entry xor-ed with the key.
    private static String decodeString(int base, short decryptKey, int strLen, byte key, int offset) {

        synchronized (DecodeState2.lock) {
            StringBuilder encryptedStr = new StringBuilder();
            // A base equal to -keyOffset-1 makes length -1, which signals that the length is
            // stored in the table at indexBase+strLen, again offset by keyOffset.
            int length = base + keyOffset;
            int lengthFromTable = length == -1 ? 1 : 0;
            if (lengthFromTable != 0) {
                // The byte table is used whenever it is non-null; the short table is read only
                // when byteKeys is null.
                length = byteKeys != null ? (byte) (byteKeys[indexBase + strLen] + keyOffset) : (short) (shortKeys[indexBase + strLen] + keyOffset);
            }

            // A length of zero or less yields an empty string.
            if (length > 0) {
                // Entries are read back to front, from position down to indexBase+strLen, or down
                // to indexBase+strLen+1 when the length came from the table so that the length
                // slot is skipped; length-1 entries are read either way.
                DecodeState2.position = strLen + length - 2 + indexBase + lengthFromTable;
                DecodeState2.key = key;
                // The first char comes only from offset plus xorKey and uses no table entry.
                encryptedStr.append(DecodeState2.current = (char) (offset + xorKey));
                DecodeState2.previous = DecodeState2.current;
                DecodeState2.counter = 1;
                while (DecodeState2.counter < length){
                    if (byteKeys != null) {
                        // Each further char is the previous char plus the entry shifted by
                        // decryptKey, truncated to a byte and xored with key; for example previous
                        // 65 with entry 3, decryptKey 0 and key 0 gives 68, and the char cast
                        // wraps the sum within 16 bits.
                        DecodeState2.current = (char) (DecodeState2.previous + ((byte) (byteKeys[DecodeState2.position--] + decryptKey) ^ DecodeState2.key));
                    } else {
                        // Same step with the short table, truncating to a short instead of a byte.
                        DecodeState2.current = (char)
                                (DecodeState2.previous + ((short)
                                        (
                                                shortKeys[DecodeState2.position--] + decryptKey
                                        ) ^ DecodeState2.key
                                )
                                );
                    }
                    encryptedStr.append(DecodeState2.current);
                    DecodeState2.previous = DecodeState2.current;
                    DecodeState2.counter += 1;

                }
            }

            return encryptedStr.toString();
        }
    }

    public static final class AdUnitConfigProvider extends SDKProvider {
        private static int callCounter = 1;
        private static int indexBase = 0;
        /**
         * This sequence is only read in this class, as the amount subtracted from each decoded
         * char.
         */
        private static int sequence = 94;
        /**
         * releaseFlag starts true and is never set in this class, so decrypt takes its first
         * branch and reads the bytes of key1.
         */
        private static boolean releaseFlag = true;
        private static boolean debugFlag = true;

        // Maps each code, read back to front, through the char table.
        private static String decrypt(String encryptedData, int key0, int[] encryptedKeys, String key1) {
            try {
                byte[] d1 = key1 == null ? null : key1.getBytes("");
                char[] d0 = encryptedData == null ? null : encryptedData.toCharArray();
                synchronized (DecodeBuffer.lock) {
                    char[] charKeys = AdUnitConfigProvider.charKeys;
                    int offset = sequence;
                    if (releaseFlag) {
                        // Output char i maps the byte at length-1-i, plus key0, through charKeys
                        // and subtracts offset; with table values 10, 20, 30, 40, codes 2 and 0,
                        // key0 1 and offset 3, the outputs are 17 and 37.
                        DecodeBuffer.length = d1.length;
                        char[] out = new char[DecodeBuffer.length];
                        DecodeBuffer.index = 0;
                        while (DecodeBuffer.index < DecodeBuffer.length) {
                            out[DecodeBuffer.index] = (char) (charKeys[d1[DecodeBuffer.length -
                                    DecodeBuffer.index - 1] + key0] - offset);
                            ++DecodeBuffer.index;
                        }
                        return new String(out);
                    } else if (debugFlag) {
                        // The char and int-array branches subtract key0 instead of adding it.
                        DecodeBuffer.length = d0.length;
                        char[] out = new char[DecodeBuffer.length];
                        DecodeBuffer.index = 0;
                        while (DecodeBuffer.index < DecodeBuffer.length) {
                            out[DecodeBuffer.index] = (char) (charKeys[d0[DecodeBuffer.length -
                                    DecodeBuffer.index - 1] - key0] - offset);
                            ++DecodeBuffer.index;
                        }
                        return new String(out);
                    } else {
                        DecodeBuffer.length = encryptedKeys.length;
                        char[] out = new char[DecodeBuffer.length];
                        DecodeBuffer.index = 0;
                        while (DecodeBuffer.index < DecodeBuffer.length) {
                            out[DecodeBuffer.index] = (char) (charKeys[encryptedKeys[DecodeBuffer.length -
                                    DecodeBuffer.index - 1] - key0] - offset);
                            ++DecodeBuffer.index;
                        }
                        return new String(out);
                    }
                }
            } catch (Throwable thrown) {
                // Rethrows the original Throwable unchanged, including checked ones such as those
                // getBytes declares, without a throws clause.
                throw sneakyThrow(thrown);
            }
        }

        /**
         * The unchecked cast to T lets a checked Throwable leave a method that declares none; the
         * RuntimeException return type lets callers write throw sneakyThrow(...), and the method
         * never returns normally.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        private static char[] charKeys = {};

        /**
         * A new outer provider is built on each call, and the result decides what getSdkClass and
         * getHostName return.
         */
        private static boolean isCompatible() {
            boolean eq = CompatChecker.check(new SdkConfigProvider());
            indexBase = (callCounter + 73) % 128;
            return eq;
        }

        @Override
        public final String getSdkName() {
            indexBase = (callCounter + 123) % 128;
            float scrollFriction = ViewConfiguration.getScrollFriction();
            String sdkName = decrypt(null, 128 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), null, "").intern();
            int next = callCounter + 123;
            indexBase = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return sdkName;
        }

        @Override
        public final Class getSdkClass() {
            // When the check returns true this provider gives no class, otherwise
            // AdUnitActivity.class.
            if (isCompatible()) {
                int next = indexBase + 51;
                callCounter = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
                return null;
            }
            Class<AdUnitActivity> cls = AdUnitActivity.class;
            indexBase = (callCounter + 125) % 128;
            return cls;
        }

        @Override
        public final AdapterBase getConfig() {
            // Wraps a freshly decoded name in an AdUnitProviderConfig, repeating the decoding on
            // every call.
            ConfigData.AdUnitProviderConfig adUnitProviderConfig = new ConfigData.AdUnitProviderConfig(getSdkName());
            int next = callCounter + 67;
            indexBase = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return adUnitProviderConfig;
        }

        @Override
        public final String getHostName() {
            int next = indexBase + 49;
            callCounter = next % 128;
            if (next % 2 == 0) {
                isCompatible();
                throw null;
            }
            // A true check returns null before any decoding; otherwise the host name is decoded
            // the same way as the SDK name.
            if (isCompatible()) {
                indexBase = (callCounter + 79) % 128;
                return null;
            }
            return decrypt(null, TextUtils.lastIndexOf("", '0', 0) + 128, null, "").intern();
        }
    }
}
