/*
 * Holds one bridge message: a source id, an info value, a name, a type, a tag list and a separate
 * JSON object of string extras. Callers reach it through invoke, which routes a method name to a
 * getter, setter, extras writer/reader or serializer. invoke switches on the name's hash code,
 * then checks the exact name against a string built by decodeBytes or decodeString, so a name with
 * a matching hash but different text returns null. The set* and addTag* calls fill plain fields
 * and the put* calls fill extras; hasData looks only at plain fields, while toJson also embeds
 * extras. Both decoders keep their working state in statics and hold a lock while they run.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance carries one message's state, and instance methods take no locks; only the static
 * decoders below synchronize.
 */
public class BridgeMessage extends ArgReader implements BridgeHandler {
    private String sourceId;
    private AdInfo3 info;
    private String name;
    private String type;
    /**
     * Second store beside the plain fields: put* writes string values here under the same keys
     * toJson uses, and read* reads them back, so the two stores never overwrite each other.
     */
    private final JSONObject extras = new JSONObject();
    /**
     * Kept in insertion order and free of empty or repeated entries, because addTag is the only
     * method that adds to it.
     */
    private final List<String> tags = new ArrayList<>();

    /**
     * Builds a fresh JSONObject from the current state on every call. putOpt skips a null value,
     * so unset name or type keys are simply absent rather than stored as null.
     */
    private JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // Source id and info are written as a pair: if either is null, neither key appears,
            // even when the other is set.
            if (sourceId != null && info != null) {
                json.putOpt(BridgeKeys.SOURCE_ID, sourceId);
                json.putOpt(BridgeKeys.INFO, info.getValue());
            }
            json.putOpt(BridgeKeys.NAME, name);
            json.putOpt(BridgeKeys.TYPE, type);
            if (tags.size() > 0) {
                json.putOpt(BridgeKeys.TAGS, new JSONArray(tags));
            }
            if (extras.length() > 0) {
                // Extras are embedded as their JSON text, so a reader gets a string that must be
                // parsed again, not a nested object.
                json.putOpt(BridgeKeys.EXTRAS, extras.toString());
            }
        } catch (JSONException ignored) {
        }
        // Any JSONException is swallowed, so the result may hold only the keys written before the
        // failure.
        return json;
    }

    private boolean hasData() {
        // True when at least one of source id, name or type is non-empty, or at least one tag
        // exists. Info and extras do not count, so a message with only info set, or only extras,
        // reports no data.
        return !(TextUtils.isEmpty(sourceId) && TextUtils.isEmpty(name) && TextUtils.isEmpty(type) && tags.size() <= 0);
    }

    /**
     * optString returns an empty string when the key is missing, so the read* methods return an
     * empty string for unset values, never null.
     */
    private String readType() {
        return extras.optString(BridgeKeys.TYPE);
    }

    private String readSourceId() {
        return extras.optString(BridgeKeys.SOURCE_ID);
    }

    private String readName() {
        return extras.optString(BridgeKeys.NAME);
    }

    private String readTagList() {
        return extras.optString(BridgeKeys.TAGS);
    }

    /**
     * The put* methods write into extras only and leave the matching plain field untouched; a
     * JSONException is dropped and the value is then not stored.
     */
    private void putName(String jsonString) {
        try {
            extras.put(BridgeKeys.NAME, jsonString);
        } catch (JSONException ignored) {
        }
    }

    private AdInfo3 getInfo() {
        return info;
    }

    private String getSourceId() {
        return sourceId;
    }

    private String getName() {
        return name;
    }

    private String getType() {
        return type;
    }

    private void setInfo(AdInfo3 info) {
        this.info = info;
    }

    private void putTags(String jsonString) {
        try {
            extras.put(BridgeKeys.TAGS, jsonString);
        } catch (JSONException ignored) {
        }
    }

    private void putType(String jsonString) {
        try {
            extras.put(BridgeKeys.TYPE, jsonString);
        } catch (JSONException ignored) {
        }
    }

    private void setName(String name) {
        this.name = name;
    }

    private void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    /**
     * Delegates each element to addTag, so empty and duplicate entries are filtered the same way;
     * a null list throws NullPointerException from the for-each loop.
     */
    private void addTags(List<String> tags) {
        for (String tag : tags) {
            addTag(tag);
        }
    }

    private void setType(String type) {
        this.type = type;
    }

    /**
     * Returns the live list, so changes a caller makes to it show up in later toJson and hasData
     * calls.
     */
    private List<String> getTags() {
        return tags;
    }

    /**
     * Example: tags [a], adding "a", "" or null leaves [a]; adding "b" gives [a, b].
     */
    private void addTag(String tag) {
        if (!TextUtils.isEmpty(tag) && !tags.contains(tag)) {
            this.tags.add(tag);
        }
    }

    /**
     * Returns the live object, so a caller can add or remove extras without going through the put*
     * methods.
     */
    private JSONObject getExtras() {
        return this.extras;
    }

    private void putSourceId(String jsonString) {
        try {
            extras.put(BridgeKeys.SOURCE_ID, jsonString);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Read by decodeBytes only when byteTable is null.
     */
    private static short[] shortTable;

    /**
     * decodeString checks this flag first; when it is set, the byte source is used and the char
     * and int sources are ignored.
     */
    private static boolean useByteSource = true;

    /**
     * Subtracted from every character-table lookup in decodeString.
     */
    private static int charKey = 229;

    private static boolean useCharSource = true;

    private static char[] charTable = {};

    /**
     * Added to each index into byteTable or shortTable in decodeBytes.
     */
    private static int keyOffset = -104516122;

    /**
     * Added to decodeBytes' length seed; the sum decides whether the length comes straight from
     * the seed or from the table.
     */
    private static int keyShift = 97;

    /**
     * Added to decodeBytes' last argument to produce the first output character.
     */
    private static int keyBase = 1130768802;

    private static byte[] byteTable = {};

    @Override
    public final Object invoke(String name, List<Object> args, CallContext ctx) {
        // The hash picks a case cheaply, and the equals check inside each case confirms the full
        // name. Anything that does not match returns null, as does every setter or put* branch
        // after it runs.
        switch (name.hashCode()) {
            case -2118395364:
                if (name.equals(decodeString(null, (android.os.Process.getThreadPriority(0) + 20 >> 6) + 127, null,
                        "")
                        .intern())) {
                    return getSourceId();
                }
                // Reached when the hash matches but the text differs; the message state is left
                // unchanged.
                return null;
            case -1836320845:
                if (name.equals(decodeBytes(-86 - android.os.Process.getGidForName(""),
                        (short) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                        (ViewConfiguration.getJumpTapTimeout() >> 16) + 104516167,
                        (byte) (18 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                        -1130768706 - TextUtils.lastIndexOf("", '0')).intern())) {
                    // The argument is read as a String at index 0 via ArgReader.getArg; an empty
                    // or duplicate tag is then dropped by addTag.
                    addTag(ArgReader.getArg(args, 0, String.class));
                }
                return null;
            case -1700761801:
                if (name.equals(decodeString(null, View.resolveSize(0, 0) + 127, null,
                        "").intern())) {
                    return getName();
                }
                return null;
            case -1409157227:
                if (name.equals(decodeString(null, KeyEvent.getDeadChar(0, 0) + 127, null,
                        "").intern())) {
                    return getTags();
                }
                return null;
            case -1296571754: {
                float maxVolume = AudioTrack.getMaxVolume();
                if (name.equals(decodeBytes(-79 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                        (short) View.MeasureSpec.getMode(0),
                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 104516241,
                        (byte) (TextUtils.lastIndexOf("", '0', 0, 0) - 13),
                        -1130768687 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern())) {
                    putType(ArgReader.getArg(args, 0, String.class));
                }
                return null;
            }
            case -1247838300:
                if (name.equals(decodeBytes(-74 - (android.os.Process.myTid() >> 22),
                        (short) (ViewConfiguration.getScrollBarSize() >> 8),
                        104516274 - (ViewConfiguration.getDoubleTapTimeout() >> 16),
                        (byte) (TextUtils.getCapsMode("", 0, 0) - 26), -1130768651 - AndroidCharacter.getMirror('0'))
                        .intern())) {
                    return getExtras();
                }
                return null;
            case -1207642840:
                if (name.equals(decodeString(null, (ViewConfiguration.getTouchSlop() >> 8) + 127, null,
                        "")
                        .intern())) {
                    setSourceId(ArgReader.getArg(args, 0, String.class));
                }
                return null;
            case -1091371232:
                if (name.equals(decodeBytes(-84 - (ViewConfiguration.getLongPressTimeout() >> 16),
                        (short) View.resolveSizeAndState(0, 0, 0), 104516178 - KeyEvent.keyCodeFromString(""),
                        (byte) (-15 - View.resolveSizeAndState(0, 0, 0)), KeyEvent.normalizeMetaState(0) - 1130768705)
                        .intern())) {
                    // The first argument is read as a raw List and passed to addTags, which
                    // iterates its elements as strings.
                    addTags(ArgReader.getArg(args, 0, List.class));
                }
                return null;
            case -869156349:
                if (name.equals(decodeBytes(-91 - ExpandableListView.getPackedPositionGroup(0L),
                        (short) TextUtils.indexOf("", "", 0), Color.alpha(0) + 104516312,
                        (byte) (-73 - (android.os.Process.myPid() >> 22)),
                        -1130768687 - TextUtils.lastIndexOf("", '0', 0)).intern())) {
                    return toJson();
                }
                return null;
            case -772930430:
                if (name.equals(decodeBytes(-78 - (android.os.Process.myPid() >> 22), (short) Color.blue(0),
                        104516140 - Gravity.getAbsoluteGravity(0, 0), (byte) (KeyEvent.getDeadChar(0, 0) - 62),
                        ExpandableListView.getPackedPositionGroup(0L) - 1130768687).intern())) {
                    // The argument is read as an Integer and converted through AdInfo3.fromValue
                    // before it is stored.
                    setInfo(AdInfo3.fromValue(ArgReader.getArg(args, 0, Integer.class).intValue()));
                }
                return null;
            case -407028174: {
                float complexToFloat = TypedValue.complexToFloat(0);
                if (name.equals(decodeString(null, (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 127, null,
                        "")
                        .intern())) {
                    return readName();
                }
                return null;
            }
            case -356418934:
                if (name.equals(decodeBytes(-80 - (ViewConfiguration.getJumpTapTimeout() >> 16),
                        (short) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                        104516225 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                        (byte) (27 - (android.os.Process.getThreadPriority(0) + 20 >> 6)),
                        -1130768699 - ExpandableListView.getPackedPositionType(0L)).intern())) {
                    return readType();
                }
                return null;
            case -140869031: {
                int lengthSeed = -79 - TextUtils.getCapsMode("", 0, 0);
                float complexToFloat = TypedValue.complexToFloat(0);
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (name.equals(decodeBytes(lengthSeed, (short) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
                        104516258 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                        (byte) ((KeyEvent.getMaxKeyCode() >> 16) + 52), ImageFormat.getBitsPerPixel(0) - 1130768698)
                        .intern())) {
                    return readTagList();
                }
                return null;
            }
            case 205499235:
                if (name.equals(decodeString(null, 127 - KeyEvent.keyCodeFromString(""), null,
                        "")
                        .intern())) {
                    putSourceId(ArgReader.getArg(args, 0, String.class));
                }
                return null;
            case 236043435: {
                int lengthSeed = -87 - Color.green(0);
                short delta = (short) TextUtils.getCapsMode("", 0, 0);
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                float length = PointF.length(0.0F, 0.0F);
                if (name.equals(decodeBytes(lengthSeed, delta,
                        (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 104516157,
                        (byte) (-92 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1)),
                        TextUtils.indexOf("", "", 0, 0) - 1130768687).intern())) {
                    setName(ArgReader.getArg(args, 0, String.class));
                }
                return null;
            }
            case 770797430:
                if (name.equals(decodeBytes((ViewConfiguration.getScrollBarSize() >> 8) - 78,
                        (short) Gravity.getAbsoluteGravity(0, 0),
                        (ViewConfiguration.getWindowTouchSlop() >> 8) + 104516122,
                        (byte) (120 - TextUtils.indexOf("", '0')), -1130768700 - TextUtils.indexOf("", '0', 0, 0))
                        .intern())) {
                    // Returns the stored info's value, or null when no info has been set, so a
                    // caller cannot tell unset info from a non-matching name.
                    if (getInfo() != null) {
                        return getInfo().getValue();
                    }
                    return null;
                }
                return null;
            case 779164621:
                if (name.equals(decodeString(null, (ViewConfiguration.getLongPressTimeout() >> 16) + 127, null,
                        "")
                        .intern())) {
                    putTags(ArgReader.getArg(args, 0, String.class));
                }
                return null;
            case 1308044955:
                if (name.equals(decodeString(null, TextUtils.indexOf("", '0', 0, 0) + 128, null,
                        "").intern())) {
                    setType(ArgReader.getArg(args, 0, String.class));
                }
                return null;
            case 1396624783: {
                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                if (name.equals(decodeString(null, 128 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), null,
                        "").intern())) {
                    return getType();
                }
                return null;
            }
            case 1924460979:
                if (name.equals(decodeBytes((ViewConfiguration.getPressedStateDuration() >> 16) - 80,
                        (short) ExpandableListView.getPackedPositionGroup(0L),
                        (android.os.Process.getThreadPriority(0) + 20 >> 6) + 104516296, (byte) (109 - Color.green(0)),
                        AndroidCharacter.getMirror('0') - 1130768746).intern())) {
                    return hasData();
                }
                return null;
            case 1964255575:
                if (name.equals(decodeBytes(-76 - View.resolveSizeAndState(0, 0, 0),
                        (short) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                        View.combineMeasuredStates(0, 0) + 104516190,
                        (byte) (-94 - (ViewConfiguration.getFadingEdgeLength() >> 16)),
                        (byte) KeyEvent.getModifierMetaStateMask() - 1130768698).intern())) {
                    return readSourceId();
                }
                return null;
            case 2056496294: {
                int lengthSeed = View.MeasureSpec.getMode(0) - 81;
                short delta = (short) Drawable.resolveOpacity(0, 0);
                int start = 104516210 - TextUtils.indexOf("", "");
                byte key = (byte) ((android.os.Process.getThreadPriority(0) + 20 >> 6) - 113);
                long uptimeMillis = SystemClock.uptimeMillis();
                if (name.equals(decodeBytes(lengthSeed, delta, start, key, (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1130768688)
                        .intern())) {
                    putName(ArgReader.getArg(args, 0, String.class));
                }
                return null;
            }
            default:
                // Unknown hashes fall through to null, like a matched hash with the wrong text.
                return null;
        }
    }

    // Decodes a string by chaining xor-ed table entries onto the previous character.
    private static String decodeBytes(int lengthSeed, short delta, int start, byte key, int first) {
        String result;
        // Position, key, current, previous and count all live in static DecodeState2 fields, so
        // concurrent callers must not interleave; the lock keeps each decode whole.
        synchronized (DecodeState2.lock) {
            StringBuilder sb = new StringBuilder();
            int shift = keyShift;
            // Example: a seed of -98 with a shift of 97 gives -1, which selects the table path
            // below; any other sum is used as the length directly.
            int length = lengthSeed + shift;
            // One when the length was read from the table, which moves the starting read position
            // one place later.
            int fromTable = length == -1 ? 1 : 0;
            if (fromTable != 0) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    // The stored entry plus the shift becomes the length, narrowed to byte or
                    // short to match the table it came from.
                    length = (byte) (bytes[keyOffset + start] + shift);
                } else {
                    length = (short) (shortTable[keyOffset + start] + shift);
                }
            }
            // A length of zero or less yields an empty string without reading any table entry.
            if (length > 0) {
                // Characters are read from the table walking backwards, starting at the last entry
                // that belongs to this string.
                DecodeState2.position = start + length - 2 + keyOffset + fromTable;
                DecodeState2.key = key;
                // The first character comes straight from the argument plus keyBase; every later
                // character is built from the one before it.
                sb.append(DecodeState2.current = (char) (first + keyBase));
                DecodeState2.previous = DecodeState2.current;
                DecodeState2.count = 1;
                while (DecodeState2.count < length) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        byte bt = bytes[DecodeState2.position--];
                        // Each step adds (entry + delta) xor key to the previous character, so one
                        // wrong entry shifts every character after it.
                        DecodeState2.current = (char) (DecodeState2.previous + ((byte) (bt + delta) ^ DecodeState2.key));
                    } else {
                        short st = shortTable[DecodeState2.position--];
                        DecodeState2.current = (char) (DecodeState2.previous + ((short) (st + delta) ^ DecodeState2.key));
                    }
                    sb.append(DecodeState2.current);
                    DecodeState2.previous = DecodeState2.current;
                    DecodeState2.count++;
                }
            }
            result = sb.toString();
        }
        return result;
    }

    // Decodes a string by looking up the source values, read back to front, in the character table.
    private static String decodeString(String charSource, int offset, int[] intSource, String byteSource) {
        // Any throwable raised here, including one from getBytes or from an out-of-range table
        // index, is rethrown unchanged by the catch below.
        try {
            byte[] byteSrc = byteSource != null ? byteSource.getBytes("") : null;
            char[] charSrc = charSource != null ? charSource.toCharArray() : null;
            String result;
            // Length and index live in static DecodeBuffer fields, so the lock stops two callers
            // from sharing a loop counter.
            synchronized (DecodeBuffer.lock) {
                char[] table = charTable;
                int keyA = charKey;
                // Only one source is used per call, chosen by the static flags in order: bytes,
                // then chars, then ints.
                if (useByteSource) {
                    char[] outBuffer = new char[DecodeBuffer.length = byteSrc.length];
                    DecodeBuffer.index = 0;
                    while (DecodeBuffer.index < DecodeBuffer.length) {
                        int index = DecodeBuffer.index;
                        // Output position i reads source element length-1-i, so the source is
                        // walked back to front; the byte path adds offset to the table index,
                        // whereas the char and int paths subtract it.
                        outBuffer[index] = (char) (table[byteSrc[DecodeBuffer.length - 1 - index] + offset] - keyA);
                        DecodeBuffer.index = index + 1;
                    }
                    return new String(outBuffer);
                }
                if (useCharSource) {
                    char[] outBuffer = new char[DecodeBuffer.length = charSrc.length];
                    DecodeBuffer.index = 0;
                    while (DecodeBuffer.index < DecodeBuffer.length) {
                        int index = DecodeBuffer.index;
                        // Each char is used as a number, less the offset, to index the table, and
                        // keyA is then taken from the table entry.
                        outBuffer[index] = (char) (table[charSrc[DecodeBuffer.length - 1 - index] - offset] - keyA);
                        DecodeBuffer.index = index + 1;
                    }
                    return new String(outBuffer);
                }
                char[] outBuffer = new char[DecodeBuffer.length = intSource.length];
                DecodeBuffer.index = 0;
                while (DecodeBuffer.index < DecodeBuffer.length) {
                    int index = DecodeBuffer.index;
                    outBuffer[index] = (char) (table[intSource[DecodeBuffer.length - 1 - index] - offset] - keyA);
                    DecodeBuffer.index = index + 1;
                }
                result = new String(outBuffer);
            }
            return result;
        } catch (Throwable thrown) {
            // sneakyThrow declares a RuntimeException return so this line compiles, but it always
            // throws the original throwable instead of returning.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the type parameter is erased at runtime, so the throwable keeps its real
        // type while the compiler, inferring an unchecked type at the call site, asks for no
        // throws clause.
        throw (T) thrown;
    }
}
