/*
 * Two nested providers each report a third-party SDK class, a name and a version string rebuilt at
 * runtime by a private decoder, and an adapter built from that name. Each provider keeps two
 * static int counters, index and state. Every public method reassigns them as some counter plus a
 * constant modulo 128, so the values one call sees depend on which methods ran before it. Both
 * decoders run inside a block synchronized on a shared lock object, because their loop counters
 * and working characters live in static fields of those holder classes.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.mbridge.msdk.MBridgeSDK;
import com.mintegral.msdk.MIntegralSDK;

public final class AdHelper {

    public AdHelper() {
    }

    /**
     * The result of getApplicationContext is discarded, and a null context makes this constructor
     * throw NullPointerException.
     */
    public AdHelper(Context context) {
        context.getApplicationContext();
    }

    public static final class MBridgeProvider extends BaseAdapter {
        /**
         * intMask and longMask start at 0 and are XORed with key into every decoded character.
         * longMask widens that expression to long, and the char cast then keeps only the low 16
         * bits.
         */
        private static int intMask;
        private static long longMask;
        private static char key = '\u3bcc';
        /**
         * index and state are counters that each public method updates modulo 128, which keeps
         * them in 0..127.
         */
        private static int index = 1;
        private static int state;

        // Decodes an obfuscated string with a rolling four-character key.
        private static String decode(String input, char seed, String alphabet, int offset, String keyText) {

            char[] alphabetChars = null;
            if (alphabet != null) {
                alphabetChars = alphabet.toCharArray();
            }

            char[] keyChars = null;
            if (keyText != null) {
                keyChars = keyText.toCharArray();
            }

            char[] inputChars = null;
            if (input != null) {
                inputChars = input.toCharArray();
            }
            // The loop index and current character are static fields on RollingDecodeState, so
            // this lock stops concurrent decodes from overwriting each other's position. A null
            // input, alphabet or keyText fails here with NullPointerException. Input and keyText
            // need at least four characters, because every read is taken modulo 4.
            synchronized (RollingDecodeState.lock) {
                char[] clonedInput = inputChars.clone();
                char[] clonedKey = keyChars.clone();
                // The seed changes only the first input slot and the offset changes only the third
                // key slot. The compound += casts back to char, so only the low 16 bits of offset
                // count.
                clonedInput[0] ^= seed;
                clonedKey[2] += offset;
                int alphabetLen = alphabetChars.length;
                // The output length follows the alphabet, not the input, and each alphabet
                // character is consumed exactly once.
                char[] output = new char[alphabetLen];

                // Step i reads input slot i%4 and key slot (i+2)%4, then rewrites slot (i+3)%4 of
                // both arrays, so each result feeds later steps. For i=0 it reads slots 0 and 2
                // and writes slot 3.
                for (RollingDecodeState.index = 0; RollingDecodeState.index < alphabetLen; RollingDecodeState.index++) {
                    int keyPos = (RollingDecodeState.index + 2) % 4;
                    int nextPos = (RollingDecodeState.index + 3) % 4;
                    // The product stays within int range before it is reduced modulo 65535:
                    // 65534*32718 + 65535 is about 2.14e9, which is below 2^31-1.
                    char decoded = (char) ((clonedInput[RollingDecodeState.index % 4] * 32718 + clonedKey[keyPos]) % 65535);
                    RollingDecodeState.current = decoded;
                    clonedKey[nextPos] = (char) com.google.android.gms.ads.internal.client.a_2.l(clonedInput[nextPos], 32718, clonedKey[keyPos], 65535);
                    clonedInput[nextPos] = decoded;
                    // A mask left at zero has no effect, since x ^ 0 == x.
                    output[RollingDecodeState.index] = (char) (decoded ^ alphabetChars[RollingDecodeState.index] ^ longMask ^ intMask ^ key);
                }

                return new String(output);
            }
        }

        @Override
        public final Class getSdkClass() {
            // state becomes (index + 43) % 128. With index at its start value of 1 that is 44, and
            // the parity of the sum picks the branch.
            int i = index + 43;
            state = i % 128;
            if (i % 2 != 0) {
                Class<MBridgeSDK> res = MBridgeSDK.class;
                int k = 73 / 0;
                return res;
            }
            return MBridgeSDK.class;
        }

        @Override
        public final String getName() {
            index = (state + 77) % 128;
            long uptimeMillis = SystemClock.uptimeMillis();
            // uptimeMillis is positive on a running device, so its sign minus one gives a seed of
            // 0. The offset is a large constant, and only its low 16 bits reach the key.
            String res = decode("", (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1), "", 1453304317 - KeyEvent.keyCodeFromString(""), "\0\0\0\0").intern();
            index = (state + 57) % 128;
            return res;
        }

        @Override
        public final String getVersion() {
            state = (index + 49) % 128;
            // Any process id below 2^22 shifts to 0, which gives a seed of 25317.
            char seed = (char) ((android.os.Process.myPid() >> 22) + 25317);
            float scrollFriction = ViewConfiguration.getScrollFriction();
            // The offset drops by one when scroll friction is positive and stays unchanged when it
            // is zero.
            String res = decode("", seed, "", 1721869292 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1), "\0\0\0\0").intern();
            int i = index + 71;
            state = i % 128;
            if (i % 2 != 0) {
                int k = 11 / 0;
            }
            return res;
        }

        @Override
        public final AdapterBase createInfo() {
            // Calling getName here also advances the counters before this method updates index
            // itself.
            MBridgeAdapters.MBridgeAdapterImpl res = new MBridgeAdapters.MBridgeAdapterImpl(getName());
            int i = state + 83;
            index = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return res;
        }

    }

    public static final class MIntegralProvider extends BaseAdapter {

        /**
         * dx_size is the base position inside the string table, dx_size1 is the bias added to
         * every length, and dx_size2 is the amount added to the first character of each result.
         */
        private static int dx_size = 534473088;
        private static int dx_size1 = 123;
        private static int dx_size2 = 1817592718;
        /**
         * STRING_TABLE1 is non-null, so every lookup in sub reads it; STRING_TABLE2 is used only
         * if STRING_TABLE1 is set to null.
         */
        private static byte[] STRING_TABLE1 = {};
        private static short[] STRING_TABLE2;
        private static int state = 1;
        private static int index;

        // Decodes a string from the delta-encoded table, walking it backwards.
        private static String sub(int base, short delta, int offset, byte xorKey, int first) {
            String result;
            synchronized (DeltaDecodeState.lock) {
                StringBuilder builder = new StringBuilder();
                int bias = dx_size1;
                // A computed length of exactly -1 (a base of -124) means the real length is stored
                // in the table at dx_size + offset. fromTable also moves the start position one
                // entry further.
                int length = base + bias;
                int fromTable = length == -1 ? 1 : 0;
                if (fromTable != 0) {
                    byte[] table = STRING_TABLE1;
                    if (table != null) {
                        length = (byte) (table[dx_size + offset] + bias);
                    } else {
                        length = (short) (STRING_TABLE2[dx_size + offset] + bias);
                    }
                }
                // A length of zero or less yields an empty string.
                if (length > 0) {
                    // Reading starts at the last entry of the string's span and moves backwards,
                    // one entry for each character after the first.
                    DeltaDecodeState.position = offset + length - 2 + dx_size + fromTable;
                    DeltaDecodeState.xorKey = xorKey;
                    builder.append(DeltaDecodeState.current = (char) (first + dx_size2));
                    DeltaDecodeState.previous = DeltaDecodeState.current;
                    DeltaDecodeState.count = 1;
                    while (DeltaDecodeState.count < length) {
                        byte[] table = STRING_TABLE1;
                        if (table != null) {
                            byte value = table[DeltaDecodeState.position--];
                            // Each character is the previous one plus (entry + delta) XOR xorKey,
                            // with char arithmetic wrapping modulo 65536. For example, previous
                            // 97, entry 3, delta 0 and xorKey 1 give 97 + (3 ^ 1) = 99.
                            DeltaDecodeState.current = (char) (DeltaDecodeState.previous + ((byte) (value + delta) ^ DeltaDecodeState.xorKey));
                        } else {
                            short value = STRING_TABLE2[DeltaDecodeState.position--];
                            DeltaDecodeState.current = (char) (DeltaDecodeState.previous + ((short) (value + delta) ^ DeltaDecodeState.xorKey));
                        }
                        builder.append(DeltaDecodeState.current);
                        DeltaDecodeState.previous = DeltaDecodeState.current;
                        DeltaDecodeState.count++;
                    }
                }
                result = builder.toString();
            }
            return result;
        }

        @Override
        public final Class getSdkClass() {
            int i = state;
            // Both writes read the same saved state, so index ends as (state + 17) % 128 and the
            // first assignment has no lasting effect.
            index = (i + 83) % 128;

            Class<MIntegralSDK> res = MIntegralSDK.class;
            index = (i + 17) % 128;

            return res;
        }

        @Override
        public final String getName() {
            int i = index + 49;
            state = i % 128;

            // The parity of index + 49 picks one of two argument sets. In the odd branch, a key
            // repeat delay below 65536 shifts to 0, so base is -124 and the length is read from
            // the table.
            String name = (i % 2 == 0 ? sub(ViewConfiguration.getKeyRepeatDelay() + 163, (short) (ViewConfiguration.getTapTimeout() >>> 15), -534473058 >> MotionEvent.axisFromString(""), (byte) (1 % ImageFormat.getBitsPerPixel(0)), -1817592609 % (ViewConfiguration.getWindowTouchSlop() / 117)) : sub((ViewConfiguration.getKeyRepeatDelay() >> 16) - 124, (short) (ViewConfiguration.getTapTimeout() >> 16), -534473058 - MotionEvent.axisFromString(""), (byte) (ImageFormat.getBitsPerPixel(0) + 1), -1817592609 - (ViewConfiguration.getWindowTouchSlop() >> 8))).intern();
            state = (index + 115) % 128;
            return name;
        }

        @Override
        public final String getVersion() {
            state = (index + 25) % 128;

            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
            // A negative packed position makes base -124, so the length is taken from the table. A
            // zero position gives length 0 and an empty string.
            String version = sub((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) - 123, (short) Color.alpha(0), -534473088 - (ViewConfiguration.getPressedStateDuration() >> 16), (byte) (ViewConfiguration.getScrollDefaultDelay() >> 16), -1817592620 - ImageFormat.getBitsPerPixel(0)).intern();
            int i = index + 81;
            state = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return version;
        }

        @Override
        public final AdapterBase createInfo() {
            // getName runs first, so its counter updates happen before the index update below.
            MBridgeAdapters.MIntegralAdapterImpl res = new MBridgeAdapters.MIntegralAdapterImpl(getName());
            int i = state + 61;
            index = i % 128;
            if (i % 2 != 0) {
                int k = 29 / 0;
            }

            return res;
        }
    }
}
