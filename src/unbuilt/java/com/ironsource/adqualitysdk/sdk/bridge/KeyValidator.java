/*
 * Decides whether a key and value may go into a string map. matchesDecoded compares its input with
 * a decoded constant, canAddEntry reports whether the map's entry limit is reached for a new key,
 * and isWithinLimits requires both strings to pass a 64-length check. Decoded strings come from
 * decode, which uses the shared static state in CipherState.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.KeyEvent;
import android.view.ViewConfiguration;

import java.util.Map;

public final class KeyValidator {

    private static int counter = 1;
    private static int state;

    public static boolean matchesDecoded(String s) {
        int next = counter + 63;
        state = next % 128;
        return (next % 2 != 0
                ? decode(new int[]{}, 93 << ViewConfiguration.getScrollDefaultDelay() - 72)
                : decode(new int[]{}, 13 - (ViewConfiguration.getScrollDefaultDelay() >> 16))).intern().equals(s);
    }

    /**
     * Returns true only when s is not yet a key and the map already holds 5 entries, or 6 when the
     * reserved key is present. For example, 5 entries and no reserved key gives 5 >= 5, so true; 5
     * entries including the reserved key gives 5 >= 6, so false. A key already in the map gives
     * false.
     */
    public static boolean canAddEntry(Map<String, String> map, String s) {
        if (!map.containsKey(s)) {
            int size = map.size();
            // The reserved key, if present, is not counted against the limit of five entries.
            int reserved = 0;
            if (hasReservedKey(map)) {
                counter = (state + 103) % 128;
                reserved = 1;
            }
            return size >= 5 + reserved;
        }
        int next = (state = (counter + 5) % 128) + 27;
        counter = next % 128;
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
        return false;
    }

    /**
     * Both strings are checked with LengthChecker.isValidLength at 64, and the second check runs
     * only if the first passes.
     */
    public static boolean isWithinLimits(String s, String s2) {
        if (LengthChecker.isValidLength(s, 64) && LengthChecker.isValidLength(s2, 64)) {
            int next = counter + 33;
            state = next % 128;
            if (next % 2 != 0) {
                throw new NullPointerException();
            }
            return true;
        }
        return false;
    }

    /**
     * Looks up the reserved key that canAddEntry leaves out of its entry count.
     */
    private static boolean hasReservedKey(Map<String, String> map) {
        counter = (state + 81) % 128;
        boolean containsKey = map.containsKey(decode(new int[]{}, 13 - KeyEvent.keyCodeFromString("")).intern());
        counter = (state + 67) % 128;
        return containsKey;
    }

    private static int[] keyTable = {};

    /**
     * Each pair of ints in data is split into four 16-bit chars and recombined into left and right
     * halves. These go through 16 Feistel rounds keyed by keyCopy[0..15], then a final swap and
     * XOR with keyCopy[16] and keyCopy[17]. Four output chars are written per pair, and only the
     * first skip chars are returned.
     */
    private static String decode(int[] data, int skip) {
        // The lock is held for the whole decode because offset, left and right are static fields
        // of CipherState, so concurrent calls would overwrite each other's block state.
        synchronized (CipherState.lock) {
            char[] lo = new char[4];
            char[] out = new char[data.length << 1];
            // mix works on a clone, so keyTable itself is not changed and the next call starts
            // from the same key.
            int[] keyCopy = (int[]) keyTable.clone();
            CipherState.offset = 0;
            while (CipherState.offset < data.length) {
                lo[0] = (char) (data[CipherState.offset] >> 16);
                lo[1] = (char) (data[CipherState.offset]);
                lo[2] = (char) (data[CipherState.offset + 1] >> 16);
                lo[3] = (char) (data[CipherState.offset + 1]);
                CipherState.left = (lo[0] << 16) + lo[1];
                CipherState.right = (lo[2] << 16) + lo[3];
                CipherState.mix(keyCopy);
                for (int i = 0; i < 16; i++) {
                    CipherState.left ^= keyCopy[i];
                    int f = CipherState.feistel(CipherState.left);
                    int tmp = CipherState.left;
                    CipherState.left = CipherState.right ^ f;
                    CipherState.right = tmp;
                }
                int tmp = CipherState.left;
                CipherState.left = CipherState.right;
                CipherState.right = tmp;
                CipherState.right ^= keyCopy[16];
                CipherState.left ^= keyCopy[17];
                lo[0] = (char) (CipherState.left >>> 16);
                lo[1] = (char) (CipherState.left);
                lo[2] = (char) (CipherState.right >>> 16);
                lo[3] = (char) (CipherState.right);
                CipherState.mix(keyCopy);
                out[(CipherState.offset << 1)] = lo[0];
                out[(CipherState.offset << 1) + 1] = lo[1];
                out[(CipherState.offset << 1) + 2] = lo[2];
                out[(CipherState.offset << 1) + 3] = lo[3];
                CipherState.offset += 2;
            }
            // skip must not exceed out.length, which is twice data.length; a larger value makes
            // the String constructor throw.
            return new String(out, 0, skip);
        }

    }

}
