/*
 * Keeps per-ad tracking state behind a command interface: lists of impression, click, view, load
 * and error ids, single values held in a JSON extras object, and a primary and a secondary ad
 * item. invoke picks a command by the name's hash code, confirms the exact name against a string
 * decoded at runtime, reads the first argument from the list when the command needs one, and calls
 * one private setter, adder or getter. Adders go through addIfAbsent, so each list keeps distinct
 * non-empty ids in arrival order. buildPayload gathers every non-empty part into one JSON object.
 * The two decoders keep their working state in static fields of their cipher-state classes and
 * hold that class's lock for the whole decode.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Instance state has no locking of its own; only the static decoders synchronize, and they do so
 * on their own cipher-state locks.
 */
public class JsBridgeHandler extends ArgReader implements BridgeHandler {

    /**
     * Four 16-bit key halves mixed into every round of decodeString; no code here reassigns them
     * after class initialization.
     */
    private static char keyC = 0xa9a4;
    private static char keyA = 0xb017;
    private static char keyD = 0x2660;
    private static char keyB = 0x3d77;
    /**
     * Key material for decodeWords, cloned on each call; the rounds index entries 0 through 17, so
     * decoding any block needs at least 18 entries.
     */
    private static int[] keyWords = {};


    /**
     * Each id list holds distinct, non-empty strings in the order first seen, because every
     * insertion goes through addIfAbsent.
     */
    private final List<String> impressionIds = new ArrayList<>();
    private final List<String> clickIds = new ArrayList<>();
    private final List<String> viewIds = new ArrayList<>();
    private final List<String> loadIds = new ArrayList<>();
    private final List<String> errorIds = new ArrayList<>();
    /**
     * Assigned only with non-null values, so once an ad is set it stays set until another non-null
     * item replaces it.
     */
    private AdItem primaryAd;
    private AdItem secondaryAd;
    /**
     * Holds the single-valued fields (click, view, load, ref and error id, and title) as well as
     * anything set by setExtras; setExtras replaces the whole object, so values stored earlier
     * through the single setters are lost.
     */
    private JSONObject extras = new JSONObject();


    @Override
    public final Object invoke(String str, List<Object> objectList, CallContext callContext) {
        // Matches on String.hashCode first and then on full equality with a decoded name, because
        // different strings can share a hash. A name that matches no case, or matches a hash but
        // not the name, falls through to return null. Setter and adder commands also end with
        // null; only getter commands return a value.
        switch (str.hashCode()) {
            case -1836320845:
                if (str.equals(decodeString("",
                        12 - Color.blue(0)).intern())) {
                    // The first argument is read as a String; addIfAbsent drops it when it is
                    // null, empty or already present.
                    addImpressionId(ArgReader.readArg(objectList, 0, String.class));
                }
                break;
            case -1833890347:
                if (str.equals(decodeString("",
                        10 - TextUtils.lastIndexOf("", '0', 0, 0)).intern())) {
                    addClickId(ArgReader.readArg(objectList, 0, String.class));
                }
                break;
            case -1803337567:
                {
                    int[] words = {};
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    // The second argument to decodeWords sets how many decoded chars make up the
                    // name that is compared.
                    if (str.equals(decodeWords(words,
                            20 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)).intern())) {
                        setViewId(ArgReader.readArg(objectList, 0, String.class));
                    }
                    break;
                }
            case -1712168770:
                if (str.equals(decodeString("",
                        59 - AndroidCharacter.getMirror('0')).intern())) {
                    // The argument is read as a raw List and its elements are added one at a time,
                    // so duplicates within the list itself are dropped too.
                    addAllLoadIds(ArgReader.readArg(objectList, 0, List.class));
                }
                break;
            case -1409157227:
                if (str.equals(decodeWords(new int[]{}, 13 - (ViewConfiguration.getKeyRepeatDelay() >> 16)).intern())) {
                    // Returns the live backing list, not a copy, so a caller that changes it
                    // changes this handler's state.
                    return getImpressionIds();
                }
                break;
            case -1362450249:
                if (str.equals(decodeWords(new int[]{}, (ViewConfiguration.getKeyRepeatDelay() >> 16) + 15).intern())) {
                    // Autoboxed to a Boolean, since invoke returns Object.
                    return hasAnyIds();
                }
                break;
            case -1273813711:
                if (str.equals(decodeWords(new int[]{},
                        17 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)).intern())) {
                    setErrorId(ArgReader.readArg(objectList, 0, String.class));
                }
                break;
            case -1249364341:
                {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (str.equals(decodeString("",
                            (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 6).intern())) {
                        return getTitle();
                    }
                    break;
                }
            case -1245993915:
                if (str.equals(decodeString("",
                        17 - View.combineMeasuredStates(0, 0)).intern())) {
                    return getRefId();
                }
                break;
            case -1190960472:
                if (str.equals(decodeWords(new int[]{},
                        View.MeasureSpec.getSize(0) + 21).intern())) {
                    return getExtras();
                }
                break;
            case -1099149698:
                if (str.equals(decodeString("",
                        22 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern())) {
                    // Null means no secondary ad has been set; otherwise the caller gets whatever
                    // AdItem.toJson builds.
                    return secondaryAd != null ? secondaryAd.toJson() : null;
                }
                break;
            case -1091371232:
                if (str.equals(decodeString("",
                        (ViewConfiguration.getPressedStateDuration() >> 16) + 13).intern())) {
                    addAllImpressionIds(ArgReader.readArg(objectList, 0, List.class));
                }
                break;
            case -1016025794:
                if (str.equals(decodeString("",
                        TextUtils.indexOf("", '0', 0) + 13).intern())) {
                    addAllClickIds(ArgReader.readArg(objectList, 0, List.class));
                }
                break;
            case -924327250:
                if (str.equals(decodeString("",
                        14 - (ViewConfiguration.getScrollDefaultDelay() >> 16)).intern())) {
                    addAllViewIds(ArgReader.readArg(objectList, 0, List.class));
                }
                break;
            case -905814529:
                {
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    if (str.equals(decodeString("",
                            (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 6).intern())) {
                        setTitle(ArgReader.readArg(objectList, 0, String.class));
                    }
                    break;
                }
            case -890333697:
                if (str.equals(decodeWords(new int[]{}, 14 - android.os.Process.getGidForName("")).intern())) {
                    return primaryAd != null ? primaryAd.toJson() : null;
                }
                break;
            case -887729623:
                if (str.equals(decodeString("",
                        Color.alpha(0) + 12).intern())) {
                    return getClickIds();
                }
                break;
            case -869156349:
                {
                    int[] words = {-1554663981, -1092719807, -165914716, 562256226};
                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                    if (str.equals(decodeWords(words, 5 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1))
                            .intern())) {
                        // Returns a new snapshot object on each call, built from the current
                        // state.
                        return buildPayload();
                    }
                    break;
                }
            case -747967915:
                {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    if (str.equals(decodeString("",
                            (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 9).intern())) {
                        // Adds to the loadIds list, which is separate from the single load id that
                        // setLoadId keeps in extras.
                        addLoadId(ArgReader.readArg(objectList, 0, String.class));
                    }
                    break;
                }
            case -333660891:
                if (str.equals(decodeWords(new int[]{}, 17 - Color.argb(0, 0, 0, 0)).intern())) {
                    return getErrorId();
                }
                break;
            case -259609707:
                if (str.equals(decodeString("",
                        67 - AndroidCharacter.getMirror('0')).intern())) {
                    return getViewId();
                }
                break;
            case -140869031:
                if (str.equals(decodeWords(new int[]{}, Color.green(0) + 18).intern())) {
                    return getClickId();
                }
                break;
            case 20418827:
                if (str.equals(decodeWords(new int[]{}, TextUtils.indexOf("", "") + 15).intern())) {
                    // The argument is read as an Integer and mapped with AdItem.fromValue; a null
                    // result leaves the current primary ad in place, because setPrimaryAd ignores
                    // null.
                    setPrimaryAd(AdItem.fromValue(ArgReader.readArg(objectList, 0, Integer.class).intValue()));
                }
                break;
            case 108267695:
                {
                    int[] words = {};
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if (str.equals(decodeWords(words, 16 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1))
                            .intern())) {
                        setLoadId(ArgReader.readArg(objectList, 0, String.class));
                    }
                    break;
                }
            case 177098421:
                if (str.equals(decodeWords(new int[]{},
                        Color.green(0) + 11).intern())) {
                    addErrorId(ArgReader.readArg(objectList, 0, String.class));
                }
                break;
            case 213978610:
                if (str.equals(decodeWords(new int[]{},
                        21 - ImageFormat.getBitsPerPixel(0)).intern())) {
                    setSecondaryAd(AdItem.fromValue(ArgReader.readArg(objectList, 0, Integer.class).intValue()));
                }
                break;
            case 779164621:
                if (str.equals(decodeWords(new int[]{},
                        18 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern())) {
                    setClickId(ArgReader.readArg(objectList, 0, String.class));
                }
                break;
            case 801466981:
                if (str.equals(decodeString("",
                        (android.os.Process.myTid() >> 22) + 13).intern())) {
                    addViewId(ArgReader.readArg(objectList, 0, String.class));
                }
                break;
            case 1195083870:
                if (str.equals(decodeWords(new int[]{},
                        11 - TextUtils.indexOf("", '0', 0)).intern())) {
                    addAllErrorIds(ArgReader.readArg(objectList, 0, List.class));
                }
                break;
            case 1323380041:
                if (str.equals(decodeString("",
                        12 - (ViewConfiguration.getFadingEdgeLength() >> 16)).intern())) {
                    return getErrorIds();
                }
                break;
            case 1340011123:
                if (str.equals(decodeWords(new int[]{},
                        (ViewConfiguration.getScrollDefaultDelay() >> 16) + 11).intern())) {
                    return getLoadIds();
                }
                break;
            case 1345250484:
                {
                    float minVolume = AudioTrack.getMinVolume();
                    if (str.equals(decodeString("",
                            21 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)).intern())) {
                        // Replaces the extras object with the result of JsonUtils.deepCopy, which
                        // drops any title or ids set earlier through the single setters.
                        setExtras(ArgReader.readArg(objectList, 0, JSONObject.class));
                    }
                    break;
                }
            case 1939710523:
                {
                    int[] words = {};
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if (str.equals(decodeWords(words, 17 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern())) {
                        return getLoadId();
                    }
                    break;
                }
            case 2108820561:
                if (str.equals(decodeString("",
                        Color.green(0) + 17).intern())) {
                    setRefId(ArgReader.readArg(objectList, 0, String.class));
                }
                break;
            case 2109208793:
                if (str.equals(decodeString("",
                        (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 14).intern())) {
                    return getViewIds();
                }
                break;
            default:
                break;
        }
        // Reached by every command that returns no value and by every name that matches no
        // command.
        return null;
    }

    /**
     * Builds the payload by adding each part only when it is present or non-empty, so a handler
     * with no state yields an empty object.
     */
    private JSONObject buildPayload() {
        JSONObject json = new JSONObject();
        // A JSONException stops the remaining puts, and the partly filled object is still
        // returned.
        try {
            if (primaryAd != null) {
                json.put(BridgeKeys.PRIMARY_AD, primaryAd.toJson());
            }
            if (secondaryAd != null) {
                json.put(BridgeKeys.SECONDARY_AD, secondaryAd.toJson());
            }
            // Each list is copied into a new JSONArray at this point, so later additions to the
            // list do not show up in a payload already built.
            if (impressionIds.size() > 0) {
                json.put(BridgeKeys.IMPRESSION_ID, new JSONArray(impressionIds));
            }
            if (clickIds.size() > 0) {
                json.put(BridgeKeys.CLICK_ID, new JSONArray(clickIds));
            }
            if (viewIds.size() > 0) {
                json.put(BridgeKeys.VIEW_ID, new JSONArray(viewIds));
            }
            if (loadIds.size() > 0) {
                json.put(BridgeKeys.LOAD_ID, new JSONArray(loadIds));
            }
            if (errorIds.size() > 0) {
                json.put(BridgeKeys.ERROR_ID, new JSONArray(errorIds));
            }
            if (extras.length() > 0) {
                // Extras go in as their string form, not as a nested object, and an empty extras
                // object is left out of the payload.
                json.putOpt(BridgeKeys.EXTRAS, extras.toString());
            }
        } catch (JSONException ignored) {
        }
        return json;
    }

    /**
     * True when the impression, click or error list has an entry; the view and load lists are not
     * checked.
     */
    private Object hasAnyIds() {
        return impressionIds.size() > 0 || clickIds.size() > 0 || errorIds.size() > 0;
    }

    /**
     * The single ids live in extras and are separate from the lists fed by the adders; optString
     * returns an empty string when the key is absent.
     */
    private String getClickId() {
        return extras.optString(BridgeKeys.CLICK_ID);
    }

    private String getViewId() {
        return extras.optString(BridgeKeys.VIEW_ID);
    }

    private String getLoadId() {
        return extras.optString(BridgeKeys.LOAD_ID);
    }

    private String getRefId() {
        return extras.optString(BridgeKeys.REF_ID);
    }

    private String getErrorId() {
        return extras.optString(BridgeKeys.ERROR_ID);
    }

    private String getTitle() {
        return extras.optString(BridgeKeys.TITLE);
    }

    /**
     * Like the other list getters, returns the field itself, so changes made through the result
     * persist in this handler.
     */
    private List<String> getImpressionIds() {
        return impressionIds;
    }

    private List<String> getClickIds() {
        return clickIds;
    }

    private List<String> getViewIds() {
        return viewIds;
    }

    private List<String> getLoadIds() {
        return loadIds;
    }

    private List<String> getErrorIds() {
        return errorIds;
    }

    private JSONObject getExtras() {
        return extras;
    }

    private AdItem getPrimaryAd() {
        return primaryAd;
    }

    private AdItem getSecondaryAd() {
        return secondaryAd;
    }

    /**
     * Overwrites any earlier click id in extras; org.json's put removes the key when the value is
     * null, after which getClickId returns an empty string.
     */
    private void setClickId(String str) {
        try {
            extras.put(BridgeKeys.CLICK_ID, str);
        } catch (JSONException ignored) {
        }
    }

    private void setViewId(String str) {
        try {
            extras.put(BridgeKeys.VIEW_ID, str);
        } catch (JSONException ignored) {
        }
    }

    private void setLoadId(String str) {
        try {
            extras.put(BridgeKeys.LOAD_ID, str);
        } catch (JSONException ignored) {
        }
    }

    private void setRefId(String str) {
        try {
            extras.put(BridgeKeys.REF_ID, str);
        } catch (JSONException ignored) {
        }
    }

    private void setErrorId(String str) {
        try {
            extras.put(BridgeKeys.ERROR_ID, str);
        } catch (JSONException ignored) {
        }
    }

    private void setTitle(String str) {
        try {
            extras.put(BridgeKeys.TITLE, str);
        } catch (JSONException ignored) {
        }
    }

    /**
     * Single-id adders and their bulk counterparts below all funnel into addIfAbsent, so the same
     * filtering applies to every list.
     */
    private void addImpressionId(String str) {
        addIfAbsent(str, impressionIds);
    }

    private void addAllImpressionIds(List<String> list) {
        copyAllInto(list, impressionIds);
    }

    private void addClickId(String str) {
        addIfAbsent(str, clickIds);
    }

    private void addAllClickIds(List<String> list) {
        copyAllInto(list, clickIds);
    }

    private void addViewId(String str) {
        addIfAbsent(str, viewIds);
    }

    private void addAllViewIds(List<String> list) {
        copyAllInto(list, viewIds);
    }

    private void addLoadId(String str) {
        addIfAbsent(str, loadIds);
    }

    private void addAllLoadIds(List<String> list) {
        copyAllInto(list, loadIds);
    }

    private void addErrorId(String str) {
        addIfAbsent(str, errorIds);
    }

    private void addAllErrorIds(List<String> list) {
        copyAllInto(list, errorIds);
    }

    /**
     * Later single setters write into the copied object, so they can add keys on top of what was
     * copied in.
     */
    private void setExtras(JSONObject source) {
        extras = JsonUtils.deepCopy(source);
    }

    /**
     * Ignoring null here is what lets a failed AdItem.fromValue lookup in invoke keep the previous
     * ad.
     */
    private void setPrimaryAd(AdItem item) {
        if (item != null) {
            primaryAd = item;
        }
    }

    private void setSecondaryAd(AdItem item) {
        if (item != null) {
            secondaryAd = item;
        }
    }

    /**
     * A null source list is ignored, and each element goes through addIfAbsent; for example,
     * adding [a, "", a, b] to a target holding [b] leaves [b, a].
     */
    private static void copyAllInto(List<String> list, List<String> target) {
        if (list != null) {
            for (String str : list) {
                addIfAbsent(str, target);
            }
        }
    }

    /**
     * Checks run in order: null target, then a null or empty string via TextUtils.isEmpty, then a
     * linear contains scan, so each insert costs time in proportion to the list's size.
     */
    private static void addIfAbsent(String str, List<String> list) {
        if (list != null && !TextUtils.isEmpty(str) && !list.contains(str)) {
            list.add(str);
        }
    }

    // Decodes a string by running pairs of chars through a 16-round TEA-style cipher.
    private static String decodeString(String encoded, int length) {
        // Each step reads the chars at pos and pos + 1, so the input must have even length, and
        // length must not exceed the input length or the String constructor throws.
        char[] chars = encoded != null ? encoded.toCharArray() : null;
        // The read position is static in TeaCipherState, so holding the lock keeps two threads
        // from interleaving reads and writes of it.
        synchronized (TeaCipherState.LOCK) {
            char[] out = new char[chars.length];
            // Reset on every call because the position outlives the call as a static field.
            TeaCipherState.position = 0;
            char[] pair = new char[2];
            while (true) {
                int pos = TeaCipherState.position;
                if (pos >= chars.length) {
                    return new String(out, 0, length);
                }
                pair[0] = chars[pos];
                pos++;
                pair[1] = chars[pos];
                // The round constant starts at 58224 and falls by 40503 each round in int
                // arithmetic; the char casts keep each half within 16 bits.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char second = pair[1];
                    char first = pair[0];
                    // Each round first adjusts the second char from the first, then adjusts the
                    // first from the updated second; in these expressions + binds tighter than ^,
                    // so each sum is formed before it is XORed.
                    char newSecond = (char) (second - (first + sum ^ (first << 4) + keyA ^ (first >>> 5) + keyC));
                    pair[1] = newSecond;
                    int mixed = newSecond + sum ^ (newSecond << 4) + keyD;
                    pair[0] = (char) (first - ((newSecond >>> 5) + keyB ^ mixed));
                    sum -= 40503;
                }
                // Position advances by two per pair; a four-char input, for example, decodes pairs
                // at 0 and 2, and the loop ends when the position reaches 4.
                int index = TeaCipherState.position;
                out[index] = pair[0];
                out[index + 1] = pair[1];
                TeaCipherState.position = index + 2;
            }
        }
    }

    // Decodes a string from pairs of ints run through a 16-round Feistel cipher.
    private static String decodeWords(int[] words, int length) {
        // Left, right and the position are static in FeistelCipherState, so the whole decode runs
        // under its lock.
        synchronized (FeistelCipherState.LOCK) {
            char[] block = new char[4];
            // Each int yields two chars, so the output is twice as long as the input; each step
            // consumes two ints and writes four chars, which means the int array must have even
            // length.
            char[] out = new char[words.length << 1];
            // Works on a clone so that whatever prepareKeys does to the array never reaches the
            // static keyWords.
            int[] keys = keyWords.clone();
            FeistelCipherState.position = 0;
            while (true) {
                int pos = FeistelCipherState.position;
                if (pos >= words.length) {
                    return new String(out, 0, length);
                }
                int word = words[pos];
                // The two ints are split into four 16-bit chars, high half first, and then
                // rejoined into the 32-bit left and right halves.
                char c0 = block[0] = (char) (word >> 16);
                char c1 = block[1] = (char) word;
                char c2 = block[2] = (char) (words[pos + 1] >> 16);
                pos++;
                char c3 = block[3] = (char) words[pos];
                FeistelCipherState.left = (c0 << 16) + c1;
                FeistelCipherState.right = (c2 << 16) + c3;
                // prepareKeys runs on the cloned array both before the rounds and after each
                // block.
                FeistelCipherState.prepareKeys(keys);
                for (int round = 0; round < 16; round++) {
                    // Each round XORs left with that round's key, passes it through roundFunction,
                    // XORs the result into right, and then swaps the halves.
                    int mixed = FeistelCipherState.roundFunction(FeistelCipherState.left ^= keys[round]) ^ FeistelCipherState.right;
                    int previousLeft = FeistelCipherState.left;
                    FeistelCipherState.left = mixed;
                    FeistelCipherState.right = previousLeft;
                }
                // These lines undo the final round's swap, then XOR the right half with keys[16]
                // and the left half with keys[17].
                int left = FeistelCipherState.left;
                int right = FeistelCipherState.left = FeistelCipherState.right;
                FeistelCipherState.right = left;
                int newRight = left ^ keys[16];
                FeistelCipherState.right = newRight;
                int newLeft = right ^ keys[17];
                FeistelCipherState.left = newLeft;
                block[0] = (char) (newLeft >>> 16);
                block[1] = (char) newLeft;
                block[2] = (char) (newRight >>> 16);
                block[3] = (char) newRight;
                FeistelCipherState.prepareKeys(keys);
                // The position counts ints, so the char offset is twice the position; position 2,
                // for example, writes out[4] through out[7].
                int index = FeistelCipherState.position;
                out[index << 1] = block[0];
                out[(index << 1) + 1] = block[1];
                out[(index << 1) + 2] = block[2];
                out[(index << 1) + 3] = block[3];
                FeistelCipherState.position = index + 2;
            }
        }
    }
}
