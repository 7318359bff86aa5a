/*
 * Holds three strings decrypted when an instance is built, and builds new strings by joining one
 * of them, a decrypted separator and a caller value. The static initializer loads the four round
 * keys through initKeys before it decrypts anything, because decryptString reads those keys. Every
 * decryption goes through decryptString, which runs a 16-round routine over pairs of chars under a
 * shared lock and cuts the result to a requested length. Most calls rewrite the static flowSeed
 * and flowCounter fields modulo 128, and several branches pick values by the parity of these
 * fields.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

public final class ConfigStrings {
    /**
     * The four roundKey fields are read in every round of decryptString and stay zero until
     * initKeys assigns them.
     */
    private static char roundKey3;
    /**
     * flowCounter and flowSeed stay in 0..127 because every update to them is reduced with % 128.
     */
    private static int flowCounter;
    private static char roundKey1;
    private static char roundKey2;
    private static char roundKey4;
    private static int flowSeed;
    private String firstText;
    private String secondText;
    private String thirdText;

    static {
        flowSeed = 1;
        // This must run before the decryptString call below, since each round mixes in the round
        // keys.
        initKeys();
        decryptString("",
                TextUtils.lastIndexOf("", '0', 0, 0) + 16).intern();
        int step = flowCounter + 87;
        flowSeed = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    public ConfigStrings() {
        // The sign of the uptime picks the length: a positive uptime gives 36 - 1 = 35.
        long uptimeMillis = SystemClock.uptimeMillis();
        firstText = decryptString("",
                36 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)).intern();
        secondText = decryptString("",
                TextUtils.indexOf("", "", 0, 0) + 35).intern();
        thirdText = decryptString("",
                35 - TextUtils.getOffsetAfter("", 0)).intern();
        decryptString("",
                View.getDefaultSize(0, 0) + 15).intern();
    }

    /**
     * initKeys is public, so any caller can reassign the keys, and later decryptString results
     * depend on the values held at call time.
     */
    public static void initKeys() {
        roundKey1 = '\uad2c';
        roundKey2 = '\u7001';
        roundKey3 = '\ue741';
        roundKey4 = '\u5280';
    }

    public static String getLabel() {
        int step = flowSeed + 19;
        flowCounter = step % 128;
        // With flowSeed at 1, step is 20, which is even, so the length argument is Color.red(0) +
        // 15, that is 15.
        String label = decryptString("",
                step % 2 != 0 ? Color.red(0) + 35 : Color.red(0) + 15).intern();
        int next = flowSeed + 49;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return label;
    }

    public final String getFirstValue() {
        int step = flowCounter + 31;
        flowSeed = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return firstText;
    }

    /**
     * Returns secondText, then the separator from joinStrings, then value; both branches build the
     * same string.
     */
    public final String buildValue(String value) {
        int step = flowSeed + 17;
        flowCounter = step % 128;
        String result;
        if (step % 2 != 0) {
            result = joinStrings(secondText, value);
            int trap = 92 / 0;
        } else {
            result = joinStrings(secondText, value);
        }
        flowCounter = (flowSeed + 45) % 128;
        return result;
    }

    // Sixteen-round Feistel decryption over pairs of chars.
    private static String decryptString(String text, int length) {
        // Chars are read in pairs, so the input length must be even, and the length argument must
        // not exceed the input length or the String constructor throws.
        char[] chars = (char[]) (text != null ? text.toCharArray() : text);
        // The lock guards BlockCipherState.index, which is static and shared, so two decryptions
        // cannot interleave their positions.
        synchronized (BlockCipherState.lock) {
            char[] output = new char[chars.length];
            BlockCipherState.index = 0;
            char[] block = new char[2];
            while (true) {
                int pos = BlockCipherState.index;
                if (pos >= chars.length) {
                    return new String(output, 0, length);
                }
                block[0] = chars[pos];
                pos++;
                block[1] = chars[pos];
                // sum starts at 58224 and drops by 40503 after each round, so round 0 uses 58224
                // and round 1 uses 17721.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char right = block[1];
                    char left = block[0];
                    // Each round updates the right half from the left half, then the left half
                    // from the new right half; the char casts cut both results to 16 bits.
                    char newRight = (char) (right - (left + sum ^ (left << 4) + roundKey1 ^ (left >>> 5) + roundKey3));
                    block[1] = newRight;
                    int mix = newRight + sum ^ (newRight << 4) + roundKey4;
                    block[0] = (char) (left - ((newRight >>> 5) + roundKey2 ^ mix));
                    sum -= 40503;
                }
                int next = BlockCipherState.index;
                output[next] = block[0];
                output[next + 1] = block[1];
                BlockCipherState.index = next + 2;
            }
        }
    }

    /**
     * Same join as buildValue, but with firstText as the prefix.
     */
    public final String resolve(String value) {
        flowCounter = (flowSeed + 55) % 128;
        String result = joinStrings(firstText, value);
        flowSeed = (flowCounter + 27) % 128;
        return result;
    }

    public final String getThirdValue() {
        int step = flowSeed + 9;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            throw null;
        }
        return thirdText;
    }

    /**
     * A null prefix or suffix becomes an empty string, so joinStrings(null, null) returns only the
     * separator.
     */
    private static String joinStrings(String prefix, String suffix) {
        StringBuilder builder = new StringBuilder();
        if (prefix != null) {
            flowSeed = (flowCounter + 87) % 128;
        } else {
            prefix = "";
        }
        StringBuilder joined = builder.append(prefix)
                .append(decryptString("", 1 - Gravity.getAbsoluteGravity(0, 0)).intern());
        if (suffix != null) {
            flowCounter = (flowSeed + 85) % 128;
        } else {
            suffix = "";
        }
        return joined.append(suffix).toString();
    }
}
