/*
 * Provides static helpers for org.json data: shortening every string in a JSON tree to a maximum
 * length in place, shallow-merging one object into another, turning arrays and objects into Java
 * lists and maps through small getter callbacks, copying an object by serializing and reparsing
 * it, and building a four-field report. Truncation is recursive: truncateObjectKeys walks an
 * object's names, truncateField and truncateElement pass each value to truncateValue, and
 * truncateValue descends into nested objects and arrays and returns only strings for writing back.
 * Key names and log texts come from decrypt, which holds a shared lock while it uses a shared
 * index. Most methods also step two static counters modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.CharMath;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
    // Round keys used by decrypt().
    private static char cipherKeyA = '\u6867';
    private static char cipherKeyB = '\u4e22';
    private static char cipherKeyC = '\uaf49';
    private static char cipherKeyD = '\u8d65';
    // Shared state counters; guardCounter always stays odd and guardSlot always stays even.
    private static int guardCounter = 1;
    private static int guardSlot;

    /**
     * Rewrites object[key] with its shortened string; nested objects and arrays come back as null
     * from truncateValue because they were already edited in place, so they are left untouched
     * here.
     */
    private static void truncateField(JSONObject object, String key, int maxLength) throws JSONException {
        guardCounter = (guardSlot + 41) % 128;
        String truncated = truncateValue(object.opt(key), maxLength);
        if (truncated != null) {
            guardCounter = (guardSlot + 3) % 128;
            // An empty string is stored as null, and JSONObject.put with a null value removes the
            // mapping, so an empty string field disappears from the object.
            if (!truncated.equals("")) {
                guardSlot = (guardCounter + 57) % 128;
            } else {
                truncated = null;
            }
            object.put(key, truncated);
            guardSlot = (guardCounter + 125) % 128;
        }
    }

    /**
     * Works by index and writes strings back at the same index, so the array keeps its length and
     * order.
     */
    private static void truncateArray(JSONArray array, int maxLength) throws JSONException {
        for (int i = 0; i < array.length(); i++) {
            guardCounter = (guardSlot + 111) % 128;
            truncateElement(array, i, maxLength);
        }
        guardCounter = (guardSlot + 121) % 128;
    }

    /**
     * Only string elements are replaced; numbers, booleans and JSONObject.NULL give null from
     * truncateValue and stay as they are.
     */
    private static void truncateElement(JSONArray array, int index, int maxLength) throws JSONException {
        guardCounter = (guardSlot + 29) % 128;
        String truncated = truncateValue(array.opt(index), maxLength);
        if (truncated != null) {
            guardSlot = (guardCounter + 85) % 128;
            array.put(index, truncated);
            guardSlot = (guardCounter + 75) % 128;
        }
    }

    /**
     * Truncates nested objects and arrays in place and returns null for them;
     * returns the (possibly shortened) value for strings and null for anything else.
     */
    private static String truncateValue(Object value, int maxLength) throws JSONException {
        guardCounter = (guardSlot + 121) % 128;
        if (value instanceof JSONObject) {
            guardSlot = (guardCounter + 125) % 128;
            truncateObject((JSONObject) value, maxLength);
        } else {
            guardSlot = (guardCounter + 29) % 128;
            if (value instanceof JSONArray) {
                guardCounter = (guardSlot + 81) % 128;
                truncateArray((JSONArray) value, maxLength);
            } else {
                guardSlot = (guardCounter + 67) % 128;
                if (value instanceof String) {
                    guardCounter = (guardSlot + 123) % 128;
                    String valueStr = (String) value;
                    // maxLength must not be negative, or substring throws. For example, with
                    // maxLength 5, "abcdefgh" keeps "abcde" and gets the decrypted suffix, so the
                    // result can be longer than maxLength; a string of exactly 5 chars is returned
                    // unchanged.
                    if (valueStr.length() > maxLength) {
                        StringBuilder builder = new StringBuilder().append(valueStr.substring(0, maxLength));
                        // CharMath.appendAndBuild joins the kept prefix held in the builder with
                        // the decrypted text to form the replacement value.
                        valueStr = CharMath.appendAndBuild(decrypt("",
                                14 - Gravity.getAbsoluteGravity(0, 0)), builder);
                    }
                    return valueStr;
                }
            }
        }
        return null;
    }

    /**
     * Passes no ignore list, so every key of a nested object is truncated; ignoredKeys from
     * truncateObjectKeys applies only to the top-level object.
     */
    private static void truncateObject(JSONObject object, int maxLength) {
        guardSlot = (guardCounter + 35) % 128;
        truncateObjectKeys(object, maxLength, (List) null);
        guardCounter = (guardSlot + 3) % 128;
    }

    /**
     * Public entry point for truncation. A key named in ignoredKeys is skipped completely,
     * including anything nested under it; all other keys are truncated, with recursion into their
     * contents.
     */
    public static void truncateObjectKeys(JSONObject object, int maxLength, List<String> ignoredKeys) {
        try {
            // names() returns a separate array of the keys, so the loop is not disturbed when
            // truncateField removes a key. It returns null for an empty object, and then nothing
            // happens.
            JSONArray keys = object.names();
            if (keys != null) {
                int i = 0;
                while (true) {
                    guardCounter = (guardSlot + 25) % 128;
                    if (i >= keys.length()) {
                        break;
                    }
                    guardCounter = (guardSlot + 49) % 128;
                    String key = keys.optString(i);
                    if (ignoredKeys == null || !ignoredKeys.contains(key)) {
                        guardSlot = (guardCounter + 93) % 128;
                        truncateField(object, key, maxLength);
                    }
                    i++;
                }
            }
        } catch (JSONException e) {
            // A JSONException stops the walk at the failing key; keys handled before it stay
            // truncated, and the error is passed to ErrorLogger with two decrypted texts.
            ErrorLogger.logError(decrypt("",
                    (ViewConfiguration.getWindowTouchSlop() >> 8) + 9).intern(),
                    decrypt("",
                    TextUtils.getTrimmedLength("") + 21).intern(), e);
        }
    }

    /**
     * A shallow merge that keeps the excluded key: a source value replaces the target value for
     * the same key, and nested objects are put by reference, not copied.
     */
    public static void merge(JSONObject target, JSONObject source) {
        guardSlot = (guardCounter + 9) % 128;
        mergeFields(target, source, false);
        guardCounter = (guardSlot + 109) % 128;
    }

    /**
     * Does nothing if either object is null. For example, target {a:1,c:5} merged with source
     * {a:2,b:3} gives {a:2,b:3,c:5}. With removeExcludedKey set, BridgeKeys.EXCLUDED_KEY is then
     * removed from the target even if the target had it before the merge.
     */
    public static void mergeFields(JSONObject target, JSONObject source, boolean removeExcludedKey) {
        if (target != null && source != null) {
            Iterator<String> iterator = source.keys();
            while (true) {
                guardCounter = (guardSlot + 123) % 128;
                if (!iterator.hasNext()) {
                    break;
                }
                guardSlot = (guardCounter + 63) % 128;
                String key = iterator.next();
                try {
                    target.put(key, source.opt(key));
                    guardCounter = (guardSlot + 63) % 128;
                } catch (JSONException e) {
                    // a key that cannot be copied is skipped
                }
            }
            if (removeExcludedKey) {
                guardSlot = (guardCounter + 39) % 128;
                target.remove(BridgeKeys.EXCLUDED_KEY);
                guardCounter = (guardSlot + 95) % 128;
            }
        }
    }

    /**
     * A null array gives null, not an empty list. Elements are returned as stored, with no
     * conversion to text.
     */
    public static List<String> toStringList(JSONArray array) {
        guardSlot = (guardCounter + 25) % 128;
        if (array == null) {
            return null;
        }
        List<String> objectList = toObjectList(array);
        guardCounter = (guardSlot + 103) % 128;
        return objectList;
    }

    /**
     * Returns null for a null array. Elements are read in index order, and any element the getter
     * maps to null is dropped, so the list can be shorter than the array.
     */
    public static <T> List<T> readList(JSONArray array, ArrayValueGetter<T> getter) {
        if (array != null) {
            ArrayList arrayList = new ArrayList();
            guardSlot = (guardCounter + 129) % 128;
            for (int i = 0; i < array.length(); i++) {
                guardCounter = (guardSlot + 49) % 128;
                T item = getter.read(array, i);
                guardSlot = (guardCounter + 111) % 128;
                if (item != null) {
                    guardCounter = (guardSlot + 43) % 128;
                    arrayList.add(item);
                }
            }
            return arrayList;
        }
        guardCounter = (guardSlot + 61) % 128;
        return null;
    }

    /**
     * opt returns JSONObject.NULL, not null, for a JSON null entry, so every in-range element is
     * kept in order.
     */
    public static <T> List<T> toObjectList(JSONArray stringArrayValue) {
        guardCounter = (guardSlot + 79) % 128;
        List<T> readList = readList(stringArrayValue, new ArrayValueGetter<T>() {
            public T read(JSONArray array, int index) {
                return (T) array.opt(index);
            }
        });
        guardSlot = (guardCounter + 41) % 128;
        return readList;
    }

    /**
     * json must be non-null. A missing key or a non-array value returns defaultValue; an empty
     * array returns an empty list, not the default.
     */
    public static List<String> getStringList(JSONObject json, String key, List<String> defaultValue) {
        JSONArray stringArrayValue = null;
        guardCounter = (guardSlot + 65) % 128;
        stringArrayValue = json.optJSONArray(key);
        if (stringArrayValue != null) {
            guardSlot = (guardCounter + 85) % 128;
            List<String> stringList = toStringList(stringArrayValue);
            guardSlot = (guardCounter + 43) % 128;
            return stringList;
        }
        guardSlot = (guardCounter + 85) % 128;
        return defaultValue;
    }

    /**
     * Returns null for a null object. Unlike readList, a null result from the getter is still
     * stored, so every key of the object appears in the map.
     */
    public static <T> Map<String, T> getValueMap(JSONObject objectValue, ObjectValueGetter<T> getter) {
        if (objectValue != null) {
            HashMap hashMap = new HashMap();
            Iterator<String> iterator = objectValue.keys();
            while (iterator.hasNext()) {
                guardSlot = (guardCounter + 29) % 128;
                String next = iterator.next();
                String key = next;
                hashMap.put(next, getter.read(objectValue, key));
                guardSlot = (guardCounter + 105) % 128;
            }
            return hashMap;
        }
        guardCounter = (guardSlot + 21) % 128;
        return null;
    }

    public static Map<String, String> toStringMap(JSONObject objectValue) {
        guardCounter = (guardSlot + 71) % 128;
        Map<String, String> valueMap = getValueMap(objectValue, new ObjectValueGetter<String>() {
            // optString with a null fallback gives null for a missing key and the string form of
            // any other value, so nested objects and numbers become their text.
            public String read(JSONObject jSONObject, String str) {
                guardCounter = (guardSlot + 33) % 128;
                String optString = jSONObject.optString(str, (String) null);
                guardCounter = (guardSlot + 67) % 128;
                return optString;
            }
        });
        guardCounter = (guardSlot + 77) % 128;
        return valueMap;
    }

    /**
     * A copy that keeps BridgeKeys.EXCLUDED_KEY.
     */
    public static JSONObject deepCopy(JSONObject source) {
        guardSlot = (guardCounter + 81) % 128;
        JSONObject copyJson = copyJson(source, false);
        guardSlot = (guardCounter + 127) % 128;
        return copyJson;
    }

    /**
     * Copies by writing the source as text and parsing it back, so the result shares no nested
     * objects with the source. The result is never null: a null source or a failed parse gives a
     * new empty object. removeExcludedKey changes only the copy.
     */
    public static JSONObject copyJson(JSONObject sourceJSON, boolean removeExcludedKey) {
        try {
            if (sourceJSON != null) {
                guardCounter = (guardSlot + 63) % 128;
                JSONObject copy = new JSONObject(sourceJSON.toString());
                if (removeExcludedKey) {
                    guardCounter = (guardSlot + 71) % 128;
                    copy.remove(BridgeKeys.EXCLUDED_KEY);
                    guardSlot = (guardCounter + 9) % 128;
                }
                guardCounter = (guardSlot + 53) % 128;
                return copy;
            }
        } catch (JSONException e) {
            // an unparsable source yields an empty object
        }
        guardCounter = (guardSlot + 45) % 128;
        return new JSONObject();
    }

    /**
     * Four keys are always written. When startTimeInSeconds is 0 or more, they hold the two counts
     * and two times as given; when it is -1 or less, all four hold -1 and the counts are ignored.
     * For example, createReport(3, 7, -1, 90) stores -1 under each key.
     */
    public static JSONObject createReport(int startCount, int endCount, long startTimeInSeconds, long endTimeInSeconds) {
        JSONObject json = new JSONObject();
        try {
            if (startTimeInSeconds > -1) {
                guardSlot = (guardCounter + 37) % 128;
                json.put(decrypt("", 1 - (ViewConfiguration.getScrollBarSize() >> 8)).intern(), startCount);
                guardCounter = (guardSlot + 111) % 128;
                json.put(decrypt("", -ExpandableListView.getPackedPositionChild(0L)).intern(), endCount);
                json.put(decrypt("", -TextUtils.indexOf("", '0', 0)).intern(), startTimeInSeconds);
                guardSlot = (guardCounter + 29) % 128;
                json.put(decrypt("", View.MeasureSpec.getMode(0) + 1).intern(), endTimeInSeconds);
                guardCounter = (guardSlot + 103) % 128;
            } else {
                long uptimeMillis = SystemClock.uptimeMillis();
                json.put(decrypt("", uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1).intern(), -1);
                guardCounter = (guardSlot + 29) % 128;
                json.put(decrypt("", View.MeasureSpec.makeMeasureSpec(0, 0) + 1).intern(), -1);
                guardCounter = (guardSlot + 55) % 128;
                json.put(decrypt("", View.combineMeasuredStates(0, 0) + 1).intern(), -1);
                guardCounter = (guardSlot + 19) % 128;
                json.put(decrypt("", -TextUtils.lastIndexOf("", '0', 0)).intern(), -1);
            }
        } catch (JSONException e) {
            ErrorLogger.logError(decrypt("", 8 - TextUtils.indexOf("", '0'))
                    .intern(),
                    decrypt("",
                    29 - TextUtils.getOffsetAfter("", 0)).intern(), e);
        }
        guardSlot = (guardCounter + 103) % 128;
        return json;
    }

    /**
     * Decodes an obfuscated string two chars at a time with 16 rounds of the
     * block cipher and returns the first {@code length} decoded chars.
     */
    private static String decrypt(String input, int length) {
        // Works on the input in pairs of chars, and each pair gives two output chars.
        char[] chars = (char[]) (input != null ? input.toCharArray() : input);
        // CipherState.index is shared by every call and is reset to 0 here, so the lock keeps
        // concurrent calls from moving each other's position.
        synchronized (CipherState.lock) {
            char[] output = new char[chars.length];
            CipherState.index = 0;
            char[] pair = new char[2];
            while (true) {
                int position = CipherState.index;
                if (position >= chars.length) {
                    return new String(output, 0, length);
                }
                pair[0] = chars[position];
                position++;
                pair[1] = chars[position];
                // sum is an int that starts at 58224 and drops by 40503 each round: 17721 after
                // round one, then -22782. Going negative does no harm, because only the low 16
                // bits reach the char results through +, ^ and -.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char right = pair[1];
                    char left = pair[0];
                    // By Java precedence this subtracts ((left+sum) ^ ((left<<4)+cipherKeyA) ^
                    // ((left>>>5)+cipherKeyB)) from the second char; the cast wraps the result
                    // modulo 65536.
                    char newRight = (char) (right - (left + sum ^ (left << 4) + cipherKeyA ^ (left >>> 5) + cipherKeyB));
                    pair[1] = newRight;
                    int mixed = newRight + sum ^ (newRight << 4) + cipherKeyC;
                    // The first char is then reduced using the new second char and the other two
                    // keys, so in each round the update of the first char depends on the second
                    // char just computed.
                    pair[0] = (char) (left - ((newRight >>> 5) + cipherKeyD ^ mixed));
                    sum -= 40503;
                }
                int outIndex = CipherState.index;
                output[outIndex] = pair[0];
                output[outIndex + 1] = pair[1];
                // Moves past the pair just written; the loop ends once the index reaches the input
                // length, and only the first length chars are returned.
                CipherState.index = outIndex + 2;
            }
        }
    }

    /**
     * readList calls read once per index; returning null leaves that element out of the list.
     */
    public interface ArrayValueGetter<T> {
        T read(JSONArray jSONArray, int i);
    }

    /**
     * getValueMap calls read once per key and stores whatever it returns, including null.
     */
    public interface ObjectValueGetter<T> {
        T read(JSONObject jSONObject, String str);
    }
}
