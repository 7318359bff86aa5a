/*
 * Holds per-device state: an ISAdQualityDeviceIdType, enabled/active/done flags, a label, a token,
 * a user id and a map of extra string pairs. Plain setters and getters read and write these
 * fields. The constructor fills in defaults and derives the initial user id through the static
 * decode helper, which reads a shared char table. Only the user id accessors are synchronized.
 * Every accessor also advances the static stepCounter/roundCounter pair, which all instances
 * share.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.media.AudioTrack;

import com.ironsource.adqualitysdk.sdk.ISAdQualityDeviceIdType;

import java.util.HashMap;
import java.util.Map;

public final class DeviceInfo {
    private static int stepCounter;
    private static boolean useChars = true;
    private static int roundCounter = 1;
    private static boolean useBytes = true;
    private static int charShift = 98;
    /**
     * decode indexes this table with input-derived positions and then subtracts charShift from the
     * entry it finds. These two values are its only static key material.
     */
    private static char[] charTable = {};
    private ISAdQualityDeviceIdType deviceIdType;
    private boolean enabled;
    private String label;
    private boolean active;
    private String token;
    private boolean done;
    /**
     * setExtras stores the caller's map and getExtras returns that same reference, so changes made
     * through either side are visible to the other; no copy is made here.
     */
    private Map<String, String> extras;
    private String userId;

    public DeviceInfo() {
        token = "";
        float maxVolume = AudioTrack.getMaxVolume();
        // The offset is 126 plus the sign of AudioTrack.getMaxVolume(). A positive maximum volume
        // gives 127, zero gives 126 and a negative value gives 125.
        userId = decode(null, (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 126, null,
                "").intern();
        enabled = true;
        label = "";
        active = false;
        extras = new HashMap<String, String>();
        done = false;
    }

    /**
     * The device id type stays null until setDeviceIdType is called, because the constructor does
     * not assign it.
     */
    public final ISAdQualityDeviceIdType getDeviceIdType() {
        int step = stepCounter;
        ISAdQualityDeviceIdType type = deviceIdType;
        roundCounter = (step + 1) % 128;
        return type;
    }

    public final Map<String, String> getExtras() {
        int step = stepCounter = (roundCounter + 31) % 128;
        Map<String, String> map = extras;
        int next = step + 17;
        roundCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return map;
    }

    /**
     * Once set, the done flag is never cleared by any method of this class; isDone only reads it.
     */
    public final void markDone() {
        int round = roundCounter = (stepCounter + 115) % 128;
        done = true;
        int next = round + 105;
        stepCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    public final boolean isDone() {
        int step = stepCounter;
        int next = step + 119;
        roundCounter = next % 128;
        boolean result;
        if (next % 2 == 0) {
            result = done;
            int trap = 43 / 0;
        } else {
            result = done;
        }
        step += 53;
        roundCounter = step % 128;
        return result;
    }

    public final boolean isActive() {
        int next = stepCounter + 19;
        roundCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return active;
    }

    public final void setLabel(String param) {
        int next = stepCounter + 39;
        roundCounter = next % 128;
        int parity = next % 2;
        label = param;
        if (parity == 0) {
            throw null;
        }
    }

    public final void setEnabled(boolean param) {
        int step = stepCounter;
        int next = step + 125;
        roundCounter = next % 128;
        int parity = next % 2;
        enabled = param;
        if (parity == 0) {
            throw null;
        }
        step += 55;
        roundCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    public final void setToken(String param) {
        int round = roundCounter;
        int next = round + 47;
        stepCounter = next % 128;
        int parity = next % 2;
        token = param;
        if (parity != 0) {
            int trap = 69 / 0;
        }
        round += 93;
        stepCounter = round % 128;
    }

    public final String getLabel() {
        int next = roundCounter + 15;
        int step = next % 128;
        stepCounter = step;
        String result;
        if (next % 2 != 0) {
            result = label;
            int trap = 27 / 0;
        } else {
            result = label;
        }
        step += 99;
        roundCounter = step % 128;
        return result;
    }

    public final String getToken() {
        int round = roundCounter;
        int next = round + 117;
        stepCounter = next % 128;
        String result;
        if (next % 2 != 0) {
            result = token;
            int trap = 97 / 0;
        } else {
            result = token;
        }
        round += 23;
        stepCounter = round % 128;
        return result;
    }

    /**
     * This method and getUserId both lock the instance, so a reader sees either the old or the new
     * id. The other fields have no such guard.
     */
    public final synchronized void setUserId(String param) {
        int next = stepCounter + 63;
        roundCounter = next % 128;
        if (next % 2 != 0) {
            userId = param;
            return;
        }
        userId = param;
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final synchronized String getUserId() {
        int round = roundCounter = (stepCounter + 97) % 128;
        String result = userId;
        stepCounter = (round + 99) % 128;
        return result;
    }

    public final void setActive(boolean param) {
        int round = roundCounter;
        active = param;
        int next = round + 111;
        stepCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * The field is written before the parity check, so the new type is already stored whichever
     * branch follows.
     */
    public final void setDeviceIdType(ISAdQualityDeviceIdType param) {
        int next = roundCounter + 19;
        stepCounter = next % 128;
        int parity = next % 2;
        deviceIdType = param;
        if (parity != 0) {
            throw null;
        }
    }

    public final boolean isEnabled() {
        int next = stepCounter + 85;
        roundCounter = next % 128;
        if (next % 2 == 0) {
            boolean result = enabled;
            int trap = 46 / 0;
            return result;
        }
        return enabled;
    }

    /**
     * The map is assigned before either counter test runs.
     */
    public final void setExtras(Map<String, String> param) {
        int step = stepCounter;
        int next = step + 1;
        roundCounter = next % 128;
        int parity = next % 2;
        extras = param;
        if (parity == 0) {
            int trap = 82 / 0;
        }
        step += 125;
        roundCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    // Decodes an obfuscated string constant by reverse lookup in a shifted char table.
    private static String decode(String text, int offset, int[] codes, String byteText) {
        try {
            byte[] bytes = byteText != null ? byteText.getBytes("ISO-8859-1") : null;
            char[] chars = text != null ? text.toCharArray() : null;
            String decoded;
            // The loop index and length live in the shared TableCipherState, so concurrent decodes
            // serialize on its lock.
            synchronized (TableCipherState.lock) {
                char[] table = charTable;
                int shift = charShift;
                // useBytes is tested first and is initialized to true, so the byte path runs
                // unless that flag is changed. Input is read back to front: for a three-char
                // input, result[0] comes from input[2]. Java bytes are signed, so values above 127
                // arrive as negative table offsets.
                if (useBytes) {
                    char[] result = new char[TableCipherState.length = bytes.length];
                    TableCipherState.index = 0;
                    while (TableCipherState.index < TableCipherState.length) {
                        int target = TableCipherState.index;
                        int last = TableCipherState.length - 1;
                        int current = TableCipherState.index;
                        result[target] = (char) (table[bytes[last - current] + offset] - shift);
                        TableCipherState.index = current + 1;
                    }
                    return new String(result);
                }
                // This char path and the int path below subtract offset from each code before the
                // table lookup, whereas the byte path adds it.
                if (useChars) {
                    char[] result = new char[TableCipherState.length = chars.length];
                    TableCipherState.index = 0;
                    while (TableCipherState.index < TableCipherState.length) {
                        int target = TableCipherState.index;
                        int last = TableCipherState.length - 1;
                        int current = TableCipherState.index;
                        result[target] = (char) (table[chars[last - current] - offset] - shift);
                        TableCipherState.index = current + 1;
                    }
                    return new String(result);
                }
                char[] result = new char[TableCipherState.length = codes.length];
                TableCipherState.index = 0;
                while (TableCipherState.index < TableCipherState.length) {
                    int target = TableCipherState.index;
                    int last = TableCipherState.length - 1;
                    int current = TableCipherState.index;
                    result[target] = (char) (table[codes[last - current] - offset] - shift);
                    TableCipherState.index = current + 1;
                }
                decoded = new String(result);
            }
            return decoded;
        } catch (Throwable thrown) {
            // getBytes declares a checked UnsupportedEncodingException. sneakyThrow rethrows any
            // failure unchanged without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because of erasure, the cast to T is unchecked, so checked exceptions pass without being
        // declared. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...) so the compiler treats that path as ending.
        throw (T) thrown;
    }
}
