/*
 * Wraps a RecordSource and reads and writes fields of the JSONObject that the source returns,
 * using keys produced by decode. Records sort by a long timestamp field and then by an int id
 * field. Two records are equal when their sources report equal keys, and a record's hash comes
 * from its JSON. getJson and saveState are synchronized on the record, and saveState hands the
 * source JSON, a limit and a one-element field list to JsonTools.process. Most calls rewrite the
 * static flowSeed and flowCounter fields modulo 128, and some branches are chosen by their parity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonRecord implements Comparable {
    /**
     * cipherKey feeds both LongCipherState.prepare and the per-char mask in decode.
     */
    private static long cipherKey = 2215294167266606182L;
    private static int flowSeed = 1;
    private static int flowCounter;
    /**
     * Set once by the constructor; every read and write in the class goes through this source.
     */
    private RecordSource source;

    public JsonRecord(RecordSource source) {
        this.source = source;
    }

    private long readId() {
        flowCounter = (flowSeed + 115) % 128;
        // optInt yields 0 when the key is missing or not a number, so a record without an id
        // compares as id 0.
        long id = getJson().optInt(decode("", MotionEvent.axisFromString("") + 1).intern());
        flowCounter = (flowSeed + 43) % 128;
        return id;
    }

    private long readTimestamp() {
        int step = flowSeed + 121;
        flowCounter = step % 128;
        JSONObject json;
        int seed;
        if (step % 2 != 0) {
            json = getJson();
            seed = 1;
        } else {
            json = getJson();
            seed = 0;
        }
        // optLong gives 0 for a missing timestamp, so such a record sorts before any record with a
        // positive timestamp.
        long timestamp = json.optLong(decode("", Color.blue(seed)).intern());
        int next = flowSeed + 25;
        flowCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return timestamp;
    }

    private String getRecordKey() {
        int step = flowCounter + 7;
        flowSeed = step % 128;
        if (step % 2 == 0) {
            source.getKey();
            throw null;
        }
        return source.getKey();
    }

    private static List<String> defaultFieldList() {
        flowCounter = (flowSeed + 51) % 128;
        // Arrays.asList gives a fixed-size list holding only BridgeKeys.DEFAULT_FIELD, so a callee
        // cannot add elements to it or remove them.
        List<String> fields = Arrays.asList(new String[]{BridgeKeys.DEFAULT_FIELD});
        flowCounter = (flowSeed + 73) % 128;
        return fields;
    }

    @Override
    public final int compareTo(Object o) {
        int step = flowSeed + 49;
        flowCounter = step % 128;
        int parity = step % 2;
        // The cast makes compareTo throw ClassCastException for any argument that is not a
        // JsonRecord.
        JsonRecord other = (JsonRecord) o;
        if (parity != 0) {
            compareByTime(other);
            throw null;
        }
        return compareByTime(other);
    }

    @Override
    public final boolean equals(Object o) {
        // The same reference returns true without reading any keys.
        if (this == o) {
            int step = flowSeed + 21;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return true;
        }
        if (o != null) {
            int step = flowSeed + 29;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                Class type = o.getClass();
                int trap = 78 / 0;
                if (JsonRecord.class != type) {
                    return false;
                }
            } else {
                Class type = o.getClass();
                // Only an object whose class is exactly JsonRecord can be equal.
                if (JsonRecord.class != type) {
                    return false;
                }
            }
            JsonRecord other = (JsonRecord) o;
            // Equality rests on RecordSource.getKey alone, not on the JSON content.
            return getRecordKey().equals(other.getRecordKey());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        flowCounter = (flowSeed + 71) % 128;
        // A null JSON hashes to 0; otherwise the hash is the JSONObject's hashCode.
        if (getJson() != null) {
            int hash = getJson().hashCode();
            int step = flowSeed + 65;
            flowCounter = step % 128;
            if (step % 2 != 0) {
                throw null;
            }
            return hash;
        }
        return 0;
    }

    @Override
    public final String toString() {
        int step = flowCounter + 83;
        flowSeed = step % 128;
        if (step % 2 == 0) {
            getJson().toString();
            throw null;
        }
        return getJson().toString();
    }

    /**
     * Both this method and saveState are synchronized on the record, so reading the source JSON
     * cannot overlap a saveState call on the same record.
     */
    public final synchronized JSONObject getJson() {
        flowSeed = (flowCounter + 59) % 128;
        JSONObject json = source.getJson();
        int step = flowCounter + 77;
        flowSeed = step % 128;
        if (step % 2 != 0) {
            return json;
        }
        try {
            throw null;
        } catch (Throwable e) {
            throw e;
        }
    }

    public final String readString() {
        int step = flowCounter + 47;
        flowSeed = step % 128;
        JSONObject json;
        int seed;
        if (step % 2 == 0) {
            json = getJson();
            seed = KeyEvent.getMaxKeyCode() + 32;
        } else {
            json = getJson();
            seed = KeyEvent.getMaxKeyCode() >> 16;
        }
        // optString returns an empty string when the key is missing.
        String value = json.optString(decode("", seed).intern());
        int next = flowCounter + 47;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return value;
    }

    public final String readOptionalString() {
        int step = flowCounter + 99;
        flowSeed = step % 128;
        JSONObject json;
        int seed;
        if (step % 2 == 0) {
            json = getJson();
            seed = ViewConfiguration.getLongPressTimeout() * 38;
        } else {
            json = getJson();
            seed = ViewConfiguration.getLongPressTimeout() >> 16;
        }
        // The null fallback makes a missing key come back as null rather than as an empty string,
        // and this is what sets this method apart from readString.
        String value = json.optString(decode("", seed).intern(), null);
        flowSeed = (flowCounter + 5) % 128;
        return value;
    }

    public final synchronized void saveState(int limit) {
        // Processing is skipped when the source has no JSON; source.getJson() is called again
        // below, so the object passed on is whatever the source returns at that second call.
        if (source.getJson() != null) {
            flowSeed = (flowCounter + 43) % 128;
            JsonTools.process(source.getJson(), limit, defaultFieldList());
        }
        flowSeed = (flowCounter + 5) % 128;
    }

    private int compareByTime(JsonRecord other) {
        long time = readTimestamp();
        long otherTime = other.readTimestamp();
        // Example: timestamps 5 and 9 give -1 at once; timestamps 5 and 5 fall through to
        // compareById, where ids 3 and 2 give 1.
        if (time < otherTime) {
            return -1;
        }
        if (time == otherTime) {
            int step = flowSeed + 31;
            flowCounter = step % 128;
            int parity = step % 2;
            int result = compareById(other);
            if (parity != 0) {
                int trap = 89 / 0;
            }
            return result;
        }
        int step = flowSeed + 105;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            int trap = 86 / 0;
        }
        return 1;
    }

    private int compareById(JsonRecord other) {
        int step = flowCounter + 47;
        flowSeed = step % 128;
        long id;
        long otherId;
        if (step % 2 == 0) {
            id = readId();
            otherId = other.readId();
            int trap = 5 / 0;
            if (id < otherId) {
                flowCounter = (flowSeed + 41) % 128;
                return -1;
            }
        } else {
            id = readId();
            otherId = other.readId();
            if (id < otherId) {
                flowCounter = (flowSeed + 41) % 128;
                return -1;
            }
        }
        // This test is reached only when id is not below otherId, so when it fails id is greater
        // and the method returns 1.
        if (id == otherId) {
            flowSeed = (flowCounter + 67) % 128;
            return 0;
        }
        return 1;
    }

    public final void putString(String value) {
        int step = flowSeed + 9;
        flowCounter = step % 128;
        int parity = step % 2;
        try {
            JSONObject json;
            String key;
            if (parity != 0) {
                json = getJson();
                key = decode("", ViewConfiguration.getMinimumFlingVelocity() - 87);
            } else {
                json = getJson();
                key = decode("",
                        ViewConfiguration.getMinimumFlingVelocity() >> 16);
            }
            // put replaces any earlier value under the decoded key; a JSONException from put is
            // caught, and the write is then dropped.
            json.put(key.intern(), value);
            return;
        } catch (JSONException e) {
            return;
        }
    }

    public final RecordSource getRecord() {
        int counter = flowCounter;
        RecordSource record = source;
        flowSeed = (counter + 113) % 128;
        return record;
    }

    // The first four chars of the prepared buffer feed the XOR mask for the rest.
    private static String decode(String text, int seed) {
        char[] chars = (char[]) (text != null ? text.toCharArray() : text);
        synchronized (LongCipherState.lock) {
            // prepare returns a working buffer whose first four chars are not output; the loop
            // starts at index 4, and the final String leaves those four chars out.
            char[] buffer = LongCipherState.prepare(cipherKey, chars, seed);
            // The lock guards the static index and offset fields of LongCipherState, which every
            // decode call shares.
            LongCipherState.index = 4;
            while (true) {
                int pos = LongCipherState.index;
                if (pos >= buffer.length) {
                    return new String(buffer, 4, buffer.length - 4);
                }
                // shift is the position within the output, so the first output char is XORed with
                // buffer[0] alone, since shift * cipherKey is 0; later chars also mix in a
                // multiple of cipherKey cut to 16 bits.
                int shift = LongCipherState.offset = pos - 4;
                buffer[pos] = (char) (int) (buffer[pos] ^ buffer[pos % 4] ^ shift * cipherKey);
                pos++;
                LongCipherState.index = pos;
            }
        }
    }
}
