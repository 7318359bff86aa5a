/*
 * Stores an identifier and a nested store in the inherited settings JSON, and reads them back. The
 * constructor builds a fallback id from a decoded prefix and a random UUID, then calls initStore.
 * getInstanceId prefers the id saved in settings, and getString reads one field of an entry inside
 * the nested store. Every key name comes from decodeChars, which shares the static DecodeState
 * under a lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import java.util.UUID;

import org.json.JSONObject;

public final class PersistentIdStore extends BaseSettings {

    private static int state = 0;
    /**
     * Generated once per instance and used only as the default in getInstanceId.
     */
    private final String instanceId;

    private static int counterA = 1;

    public PersistentIdStore(AppContext appContext) {
        // The result of this call is discarded.
        decodeChars("", false, new int[] {}).intern();
        StringBuilder generatedId = new StringBuilder();
        generatedId.append(decodeChars("", false, new int[] {}).intern());
        // A fresh random UUID is appended after a decoded substring is removed from it.
        generatedId.append(UUID.randomUUID().toString().replace(decodeChars("", false, new int[] {}).intern(), ""));
        instanceId = generatedId.toString();
        initStore(appContext);
    }

    /**
     * Returns null when the nested store has no object under key. A missing store leads here too,
     * because getOrCreateStore then returns an empty object.
     */
    public final String getString(String key) {
        state = (counterA + 123) % 128;
        JSONObject store = getOrCreateStore();
        JSONObject entry = store.optJSONObject(key);
        if (entry != null) {
            return entry.optString(decodeChars("", true, new int[] {}).intern());
        }
        int next = counterA + 33;
        state = next % 128;
        if (next % 2 != 0) {
            throw new NullPointerException();
        }
        return null;
    }

    public final String getInstanceId() {
        state = (counterA + 119) % 128;
        // The generated instanceId is returned whenever the settings have no value under the
        // decoded key.
        String result = getSettings().optString(decodeChars("", false, new int[] {}).intern(), instanceId);
        int next = state + 97;
        counterA = next % 128;
        if (next % 2 == 0) {
            throw new NullPointerException();
        }
        return result;
    }

    public final boolean hasKey() {
        counterA = (state + 109) % 128;
        if (counterA % 2 == 0) {
            // Both branches run the same check, so the result does not depend on the counter's
            // parity.
            return getSettings().has(decodeChars("", false, new int[] {}).intern());
        }
        return getSettings().has(decodeChars("", false, new int[] {}).intern());
    }

    /**
     * A newly created object is not put back into the settings, so when the store is missing,
     * callers read from a detached empty object.
     */
    private JSONObject getOrCreateStore() {
        JSONObject homoryStore;
        if ((homoryStore = getSettings().optJSONObject(decodeChars("", false, new int[] {}).intern())) == null) {
            homoryStore = new JSONObject();
            state = (counterA + 85) % 128;
        }
        state = (counterA + 87) % 128;
        return homoryStore;
    }

    private static char[] charTable = {};
    /**
     * config gives the start in charTable, the length, a value subtracted from every char when
     * positive, and a rotation count; length chars are copied from start. When input is present,
     * each char becomes 2*working - prev, plus 1 where the input byte is 1, with prev the char
     * just produced. For example, 50 with byte 1 and prev 0 gives 101, and then 60 with byte 0
     * gives 19.
     */
    private static String decodeChars(String input, boolean validate, int[] config) {
        try {
            byte[] charBytes = input != null ? input.getBytes("") : null;
            synchronized (DecodeState.lock) {
                int start = config[0];
                int length = config[1];
                int shift = config[2];
                int mode = config[3];
                char[] base = charTable;
                char[] working = new char[length];
                System.arraycopy(base, start, working, 0, length);
                if (charBytes != null) {
                    char[] result = new char[length];
                    char prev = 0;
                    DecodeState.index = 0;
                    while (DecodeState.index < length) {
                        if (charBytes[DecodeState.index] == 1) {
                            result[DecodeState.index] = (char) (2 * working[DecodeState.index] + 1 - prev);
                        } else {
                            result[DecodeState.index] = (char) (2 * working[DecodeState.index] - prev);
                        }
                        prev = result[DecodeState.index];
                        DecodeState.index++;
                    }
                    working = result;
                }
                // Rotates left by mode; for length 5 and mode 2, "abcde" becomes "cdeab".
                if (mode > 0) {
                    char[] shifted = new char[length];
                    System.arraycopy(working, 0, shifted, 0, length);
                    System.arraycopy(shifted, 0, working, length - mode, mode);
                    System.arraycopy(shifted, mode, working, 0, length - mode);
                }
                // Reversal runs after the rotation and before the subtraction, and changing this
                // order changes the result.
                if (validate) {
                    char[] reversed = new char[length];
                    DecodeState.index = 0;
                    while (DecodeState.index < length) {
                        reversed[DecodeState.index] = working[length - DecodeState.index - 1];
                        DecodeState.index++;
                    }
                    working = reversed;
                }
                if (shift > 0) {
                    DecodeState.index = 0;
                    while (DecodeState.index < length) {
                        working[DecodeState.index] = (char) (working[DecodeState.index] - config[2]);
                        DecodeState.index++;
                    }
                }
                return new String(working);
            }
        } catch (Throwable e) {
            // Any exception escapes unchanged, not wrapped; this throw is never reached because
            // rethrow always throws.
            throw rethrow(e);
        }
    }

    // Rethrows the original throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
