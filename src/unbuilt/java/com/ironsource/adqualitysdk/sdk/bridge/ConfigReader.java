/*
 * Exposes settings backed by a BaseSettings instance. Two boolean options are read from the
 * inherited JSON object under keys that decode builds at call time, and counts and string lists
 * are passed straight through from the inherited source object. Every public method also advances
 * the static stepCounter/roundCounter pair, which readOption and getNames test for parity. Both
 * counters are shared by all instances and updated without locking.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONObject;

public final class ConfigReader extends BaseSettings {
    /**
     * Each update reduces these counters modulo 128, so they stay in 0..127; they hold no settings
     * data.
     */
    private static int stepCounter;
    private static int roundCounter = 1;
    private static long xorKey = 5536355435612675339L;

    public ConfigReader(AppContext param) {
        super.initialize(param);
    }

    public final boolean readOption() {
        int next = stepCounter + 121;
        roundCounter = next % 128;
        int parity = next % 2;
        boolean fallback = false;
        JSONObject json;
        int offset;
        // The parity of stepCounter + 121 picks both the default returned when the key is absent
        // and the offset given to decode. For example, stepCounter 0 gives 121, which is odd, so
        // the else branch sets fallback to true.
        if (parity == 0) {
            json = super.getJson();
            offset = 0 - TextUtils.getCapsMode("", 0, 0);
        } else {
            json = super.getJson();
            int capsMode = TextUtils.getCapsMode("", 0, 0);
            fallback = true;
            offset = 1 - capsMode;
        }
        return json.optBoolean(decode("", offset).intern(), fallback);
    }

    public final int getCount() {
        roundCounter = (stepCounter + 69) % 128;
        int count = super.getSource().getCount();
        roundCounter = (stepCounter + 85) % 128;
        return count;
    }

    public final List<String> getItems() {
        roundCounter = (stepCounter + 29) % 128;
        List<String> result = super.getSource().getItems();
        roundCounter = (stepCounter + 77) % 128;
        return result;
    }

    public final boolean readFlag() {
        stepCounter = (roundCounter + 103) % 128;
        // Here the default is fixed at true, so optBoolean returns true when the key is missing or
        // its value cannot be read as a boolean.
        boolean flag = super.getJson()
                .optBoolean(decode("", -TextUtils.indexOf("", '0', 0, 0))
                .intern(), true);
        roundCounter = (stepCounter + 109) % 128;
        return flag;
    }

    public final List<String> getNames() {
        int next = stepCounter + 123;
        roundCounter = next % 128;
        if (next % 2 == 0) {
            super.getSource().getNames();
            throw null;
        }
        List<String> names = super.getSource().getNames();
        roundCounter = (stepCounter + 77) % 128;
        return names;
    }

    public final int getTotal() {
        stepCounter = (roundCounter + 41) % 128;
        int total = super.getSource().getTotal();
        roundCounter = (stepCounter + 79) % 128;
        return total;
    }

    // Decodes an obfuscated string constant; the first four chars of the expanded buffer are the seed.
    private static String decode(String text, int offset) {
        char[] chars = text != null ? text.toCharArray() : null;
        synchronized (XorCipherState.lock) {
            char[] expanded = XorCipherState.expand(xorKey, chars, offset);
            XorCipherState.index = 4;
            while (true) {
                int position = XorCipherState.index;
                if (position >= expanded.length) {
                    return new String(expanded, 4, expanded.length - 4);
                }
                int distance = XorCipherState.offset = position - 4;
                // Each char is XORed with the seed char at position % 4 and with the low 16 bits
                // of (position - 4) * xorKey; position 5 uses expanded[1] and 1 * xorKey. The loop
                // index lives in the shared XorCipherState, which is why the whole loop holds its
                // lock.
                expanded[position] = (char) (int) (expanded[position] ^ expanded[position % 4] ^ distance * xorKey);
                position++;
                XorCipherState.index = position;
            }
        }
    }
}
