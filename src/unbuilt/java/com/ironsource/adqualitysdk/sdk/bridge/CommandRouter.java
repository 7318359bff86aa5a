/*
 * Configures a request builder from named calls arriving over a script bridge and hands back the
 * router that owns it. JsBridgeDispatcher.invoke matches each incoming name, reads the first
 * argument with a fixed type and forwards it to the router's Response.ResponseFactory or to a
 * HandlerCallback, returning the dispatcher so calls can be chained. One name instead returns the
 * router itself after attaching the handler built so far as its session. The router then turns a
 * FieldFilter into a Response through buildRequest, using the keys and position supplied when the
 * dispatcher was made. Name matching relies on two static string builders that share lock-guarded
 * scratch state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.util.List;

/**
 * Holds a session handler, a response factory, a key list and a position; the static setters let
 * the nested dispatcher fill these private fields.
 */
public class CommandRouter {

    /**
     * Each instance wraps exactly one CommandRouter and keeps mutating it until takeRouter returns
     * it, so the router reflects every call made before that point.
     */
    public static final class JsBridgeDispatcher extends ArgReader implements BridgeHandler {
        /**
         * Created eagerly and never replaced, so every chained call on this dispatcher configures
         * the same router object.
         */
        private CommandRouter r = new CommandRouter();
        /**
         * Collects class and event registrations from invoke; its handler only reaches the router
         * when takeRouter runs.
         */
        private Handler.HandlerCallback commandHandler;

        /**
         * Keys and index are stored on the router as given and later passed to
         * ResponseFactory.create by buildRequest; the session stays unset until takeRouter.
         */
        public JsBridgeDispatcher(List<String> keys, int index) {
            CommandRouter.setBuilder(r, new Response.ResponseFactory());
            CommandRouter.setKeys(r, keys);
            CommandRouter.setPosition(r, index);
            commandHandler = new Handler.HandlerCallback();
        }

        // Routes a bridged call to the matching setter by its decoded method name.
        @Override
        public final Object invoke(String methodName, List<Object> args, Invoker jsValueCallback) {
            // The hash picks a case cheaply, and the equals check inside each case rejects other
            // names that happen to share that hash.
            switch (methodName.hashCode()) {
                case -1930334554: {
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if (methodName.equals(decodeShifted(245 - (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                            15 - Color.green(0),
                            "",
                            14 - ExpandableListView.getPackedPositionChild(0L), true).intern())) {
                        // Steps the shared counters modulo 128 and lets the parity of the sum
                        // choose the path; with toggleState at its initial 0, next is 57, which is
                        // odd, so the setter runs.
                        int next = toggleState + 57;
                        stateIndex = next % 128;
                        if (next % 2 == 0) {
                            return null;
                        }
                        // Reads argument 0 as a Boolean and unboxes it, so a missing or null first
                        // argument cannot reach the builder.
                        CommandRouter.getBuilder(r).setLimit(getArg(args, 0, Boolean.class).booleanValue());
                        return this;
                    }
                    return null;
                }
                case -1826216039:
                    if (methodName.equals(decodeTable((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) - 38,
                            (short) (ViewConfiguration.getPressedStateDuration() >> 16),
                            TextUtils.lastIndexOf("", '0') - 487870942, (byte) (KeyEvent.normalizeMetaState(0) - 84),
                            (byte) KeyEvent.getModifierMetaStateMask() + 1005713973).intern())) {
                        // Passes the class argument to the handler without touching the router's
                        // builder.
                        commandHandler.handleClass(getArg(args, 0, Class.class));
                        return this;
                    }
                    return null;
                case -994397843: {
                    // The decode arguments are built from platform calls at run time rather than
                    // written as constants.
                    int lengthDelta = View.getDefaultSize(0, 0) - 38;
                    short shift = (short) (ViewConfiguration.getDoubleTapTimeout() >> 16);
                    int tableIndex = -487871024 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                    byte key = (byte) ((android.os.Process.myPid() >> 22) + 43);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (methodName.equals(decodeTable(lengthDelta, shift, tableIndex, key,
                            1005713972 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern())) {
                        CommandRouter.getBuilder(r).setDelay(getArg(args, 0, Integer.class).intValue());
                        return this;
                    }
                    return null;
                }
                case -941967812:
                    if (methodName.equals(decodeShifted((ViewConfiguration.getDoubleTapTimeout() >> 16) + 249,
                            18 - TextUtils.getOffsetAfter("", 0),
                            "",
                            KeyEvent.keyCodeFromString("") + 7, true).intern())) {
                        int next = toggleState + 43;
                        stateIndex = next % 128;
                        if (next % 2 == 0) {
                            // An even sum leaves the switch and falls through to the shared tail,
                            // which calls setDelay with a Boolean instead of setOffset.
                            break;
                        }
                        CommandRouter.getBuilder(r).setOffset(getArg(args, 0, Integer.class).intValue());
                        return this;
                    }
                    return null;
                case -770599694: {
                    int offset = Color.red(0) + 244;
                    int length = -16777197 - Color.rgb(0, 0, 0);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (methodName.equals(decodeShifted(offset, length,
                            "",
                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 4, true).intern())) {
                        // The parity here picks between two setters rather than rejecting the
                        // call; with stateIndex at its initial 1, next is 104, which is even, so
                        // setSize is used.
                        int next = stateIndex + 103;
                        toggleState = next % 128;
                        if (next % 2 != 0) {
                            CommandRouter.getBuilder(r).setCount(getArg(args, 0, Integer.class).intValue());
                            return this;
                        }
                        CommandRouter.getBuilder(r).setSize(getArg(args, 0, Integer.class).intValue());
                        return this;
                    }
                    return null;
                }
                case -235079533:
                    if (methodName.equals(decodeShifted(244 - (android.os.Process.getThreadPriority(0) + 20 >> 6),
                            AndroidCharacter.getMirror('0') - 30,
                            "",
                            15 - Color.green(0), false).intern())) {
                        // Updates toggleState without testing parity, so this call always reaches
                        // setMode once the name matches.
                        toggleState = (stateIndex + 15) % 128;
                        CommandRouter.getBuilder(r).setMode(getArg(args, 0, Boolean.class).booleanValue());
                        return this;
                    }
                    return null;
                case -213689933: {
                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                    int offset = 249 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
                    int length = (ViewConfiguration.getEdgeSlop() >> 16) + 23;
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    if (methodName.equals(decodeShifted(offset, length,
                            "",
                            15 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1),
                            false).intern())) {
                        // This case has no setter of its own; breaking jumps to the shared
                        // setDelay(Boolean) tail after the switch.
                        toggleState = (stateIndex + 45) % 128;
                        break;
                    }
                    return null;
                }
                case 46561673: {
                    int offset = View.resolveSizeAndState(0, 0, 0) + 247;
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    if (methodName.equals(decodeShifted(offset,
                            (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 17,
                            "",
                            7 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), true).intern())) {
                        // A Boolean overload of setSize, distinct from the Integer form used by
                        // another name.
                        CommandRouter.getBuilder(r).setSize(getArg(args, 0, Boolean.class).booleanValue());
                        return this;
                    }
                    return null;
                }
                case 94094958: {
                    int offset = Color.argb(0, 0, 0, 0) + 250;
                    int length = 5 - Color.red(0);
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (methodName.equals(decodeShifted(offset, length, "",
                            (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 1, true).intern())) {
                        // Ends the chain: instead of the dispatcher, the caller receives the
                        // router with its session attached.
                        return takeRouter();
                    }
                    return null;
                }
                case 841006591:
                    if (methodName.equals(decodeTable(-38 - TextUtils.indexOf("", "", 0),
                            (short) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            -487871006 - Gravity.getAbsoluteGravity(0, 0), (byte) (-106 - KeyEvent.getDeadChar(0, 0)),
                            (ViewConfiguration.getJumpTapTimeout() >> 16) + 1005713971).intern())) {
                        int next = toggleState + 53;
                        stateIndex = next % 128;
                        if (next % 2 == 0) {
                            return null;
                        }
                        CommandRouter.getBuilder(r).setMode(getArg(args, 0, Integer.class).intValue());
                        return this;
                    }
                    return null;
                case 902024524:
                    if (methodName.equals(decodeTable(TextUtils.indexOf("", '0', 0, 0) - 37, (short) TextUtils.getOffsetBefore("", 0),
                            ExpandableListView.getPackedPositionGroup(0L) - 487870933,
                            (byte) (46 - (android.os.Process.myTid() >> 22)),
                            TextUtils.lastIndexOf("", '0', 0, 0) + 1005713962).intern())) {
                        commandHandler.bindClass(getArg(args, 0, Class.class));
                        return this;
                    }
                    return null;
                case 923334616: {
                    int lengthDelta = TextUtils.getCapsMode("", 0, 0) - 38;
                    short shift = (short) (ViewConfiguration.getPressedStateDuration() >> 16);
                    int tableIndex = (ViewConfiguration.getScrollDefaultDelay() >> 16) - 487870923;
                    byte key = (byte) (-5 - Color.green(0));
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    if (methodName.equals(decodeTable(lengthDelta, shift, tableIndex, key,
                            1005713956 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)).intern())) {
                        // The event is both registered with the handler and stored on the builder,
                        // and the same object is used for both calls.
                        stateIndex = (toggleState + 35) % 128;
                        EventRequest event = getArg(args, 0, EventRequest.class);
                        commandHandler.handleEvent(event);
                        CommandRouter.getBuilder(r).setCount(event);
                        return this;
                    }
                    return null;
                }
                case 1080975014: {
                    int lengthDelta = TextUtils.lastIndexOf("", '0', 0) - 37;
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    short shift = (short) (1
                            - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1));
                    int tableIndex = -487870981 - (ViewConfiguration.getPressedStateDuration() >> 16);
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (methodName.equals(decodeTable(lengthDelta, shift, tableIndex,
                            (byte) (-36 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                            1005713971 - (ViewConfiguration.getDoubleTapTimeout() >> 16)).intern())) {
                        // Here an odd sum rejects the call with null, the opposite of the checks
                        // that reject on an even sum.
                        int next = stateIndex + 89;
                        toggleState = next % 128;
                        if (next % 2 != 0) {
                            return null;
                        }
                        CommandRouter.getBuilder(r).setOffset(getArg(args, 0, Boolean.class).booleanValue());
                        return this;
                    }
                    return null;
                }
                case 1083215325: {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    if (methodName.equals(decodeTable(-37 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                            (short) (ViewConfiguration.getFadingEdgeLength() >> 16),
                            -487870959 - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                            (byte) (111 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                            1005713960 - (byte) KeyEvent.getModifierMetaStateMask()).intern())) {
                        commandHandler.onClass(getArg(args, 0, Class.class));
                        return this;
                    }
                    return null;
                }
                case 1202614773:
                    if (methodName.equals(decodeShifted(248 - (ViewConfiguration.getScrollBarSize() >> 8),
                            21 - (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                            "",
                            (byte) KeyEvent.getModifierMetaStateMask() + 11, false).intern())) {
                        // Advances toggleState unconditionally, then forwards the Boolean argument
                        // to setToggle.
                        toggleState = (stateIndex + 35) % 128;
                        CommandRouter.getBuilder(r).setToggle(getArg(args, 0, Boolean.class).booleanValue());
                        return this;
                    }
                    return null;
                case 1689765750: {
                    int lengthDelta = -38 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                    short shift = (short) KeyEvent.normalizeMetaState(0);
                    int tableIndex = -487871052 - KeyEvent.keyCodeFromString("");
                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    if (methodName.equals(decodeTable(lengthDelta, shift, tableIndex,
                            (byte) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) - 117),
                            (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 1005713970).intern())) {
                        // Same unconditional step as the other cases that always proceed; the
                        // Integer argument goes to setLimit.
                        stateIndex = (toggleState + 65) % 128;
                        CommandRouter.getBuilder(r).setLimit(getArg(args, 0, Integer.class).intValue());
                        return this;
                    }
                    return null;
                }
                case 1766229249:
                    if (methodName.equals(decodeShifted(KeyEvent.getDeadChar(0, 0) + 247, (KeyEvent.getMaxKeyCode() >> 16) + 26,
                            "",
                            TextUtils.indexOf("", '0', 0) + 9, true).intern())) {
                        // Integer form of setCount, which another case calls with an EventRequest
                        // instead.
                        CommandRouter.getBuilder(r).setCount(getArg(args, 0, Integer.class).intValue());
                        return this;
                    }
                    return null;
                case 1833576080: {
                    float maxVolume = AudioTrack.getMaxVolume();
                    if (methodName.equals(decodeShifted(248 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1),
                            (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 20,
                            "",
                            (ViewConfiguration.getTouchSlop() >> 8) + 6, false).intern())) {
                        // Unboxes argument 0 as an Integer for the builder's timeout.
                        CommandRouter.getBuilder(r).setTimeout(getArg(args, 0, Integer.class).intValue());
                        return this;
                    }
                    return null;
                }
                // Unknown names return null rather than throwing, so the caller must tell a
                // rejected call from a chained one by the null.
                default:
                    return null;
            }
            // Reached only from the two cases that break out of the switch; both end up here with
            // argument 0 read as a Boolean.
            CommandRouter.getBuilder(r).setDelay(getArg(args, 0, Boolean.class).booleanValue());
            return this;
        }

        // Attaches the handler built so far and hands back the configured router.
        private CommandRouter takeRouter() {
            // Steps stateIndex before and toggleState after the hand-off, so repeated calls keep
            // moving both counters.
            stateIndex = (toggleState + 57) % 128;
            // Copies the handler's current result into the router at this moment; later invoke
            // calls on the dispatcher still change the same router but not this session value.
            CommandRouter.setSession(r, commandHandler.getHandler());

            CommandRouter kr = r;
            toggleState = (stateIndex + 57) % 128;

            return kr;
        }

        // Decodes a name by shifting, rotating and optionally reversing the source characters.
        private static String decodeShifted(int offset, int length, String source, int rotation, boolean reverse) {
            char[] chars = null;
            if (source != null) {
                chars = source.toCharArray();
            }
            // The loop index, current character and shift live in static fields of
            // ShiftDecoderState, so the lock keeps concurrent calls from overwriting each other's
            // progress.
            synchronized (ShiftDecoderState.lock) {
                char[] decoded = new char[length];
                // Reads chars[index] for every position below length, so source must hold at least
                // length characters.
                for (ShiftDecoderState.index = 0; ShiftDecoderState.index < length; ShiftDecoderState.index++) {
                    ShiftDecoderState.current = chars[ShiftDecoderState.index];
                    decoded[ShiftDecoderState.index] = (char) (ShiftDecoderState.current + offset);
                    // Each output character is source + offset - charOffset, wrapped into a char;
                    // with charOffset at 145, an offset of 245 adds 100 to each source character.
                    decoded[ShiftDecoderState.index] -= charOffset;
                }
                // Rotates left by rotation places; for length 5 and rotation 2, [a,b,c,d,e]
                // becomes [c,d,e,a,b], and rotation must not exceed length or arraycopy throws.
                if (rotation > 0) {
                    ShiftDecoderState.shift = rotation;
                    char[] copy = new char[length];
                    System.arraycopy(decoded, 0, copy, 0, length);
                    // The first shift characters of the copy land at the end, then the rest is
                    // moved to the front; the copy is needed because both moves read from the
                    // pre-rotation order.
                    System.arraycopy(copy, 0, decoded, length - ShiftDecoderState.shift, ShiftDecoderState.shift);
                    System.arraycopy(copy, ShiftDecoderState.shift, decoded, 0, length - ShiftDecoderState.shift);
                }
                // Reversal happens after rotation, so [c,d,e,a,b] becomes [b,a,e,d,c].
                if (reverse) {
                    char[] reversed = new char[length];
                    for (ShiftDecoderState.index = 0; ShiftDecoderState.index < length; ShiftDecoderState.index++) {
                        reversed[ShiftDecoderState.index] = decoded[(length - ShiftDecoderState.index) - 1];
                    }
                    decoded = reversed;
                }
                String out = new String(decoded);
                return out;
            }
        }

        /**
         * Added to charSeed in decodeTable to produce the first output character.
         */
        private static int charBase = -1005713856;
        private static short[] shortTable;
        /**
         * Together with toggleState this forms a pair of counters kept modulo 128 that invoke and
         * takeRouter step in turn; both are static, so every dispatcher instance shares them.
         */
        private static int stateIndex = 1;
        private static int toggleState;
        /**
         * Subtracted from every character produced by decodeShifted.
         */
        private static int charOffset = 145;
        /**
         * Added to lengthDelta in decodeTable; a sum of -1 means the length is read from the table
         * instead.
         */
        private static int lengthOffset = 37;
        /**
         * Added to tableIndex for every table lookup in decodeTable, so each effective index is
         * tableBase + tableIndex plus a position.
         */
        private static int tableBase = 487871052;
        /**
         * When non-null, decodeTable reads from this array and ignores shortTable.
         */
        private static byte[] byteTable = {};

        // Decodes a name by walking the lookup table backwards from the given index.
        private static String decodeTable(int lengthDelta, short shift, int tableIndex, byte key, int charSeed) {
            String result;
            synchronized (IndexedDecoderState.lock) {
                StringBuilder out = new StringBuilder();
                // For example, a lengthDelta of -38 gives a length of -1 and switches to the
                // table-stored length, while -37 gives 0 and yields an empty result.
                int lengthBase = lengthOffset;
                int length = lengthDelta + lengthBase;
                boolean fromTable = length == -1;
                if (fromTable) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        // The stored byte plus 37 is cast back to byte, so the table-derived
                        // length wraps within the signed byte range.
                        length = (byte) (bytes[tableBase + tableIndex] + lengthBase);
                    } else {
                        length = (short) (shortTable[tableBase + tableIndex] + lengthBase);
                    }
                }
                if (length > 0) {
                    // Reading starts at the last entry of the run and moves toward the lower
                    // indexes; the extra 1 skips past the length entry when the length came from
                    // the table.
                    IndexedDecoderState.index = tableIndex + length - 2 + tableBase + (fromTable ? 1 : 0);
                    IndexedDecoderState.key = key;
                    // The first character comes straight from charSeed + charBase and needs no
                    // table entry, so a length of 1 reads nothing from the table.
                    out.append(IndexedDecoderState.current = (char) (charSeed + charBase));
                    IndexedDecoderState.previous = IndexedDecoderState.current;
                    IndexedDecoderState.count = 1;
                    while (IndexedDecoderState.count < length) {
                        byte[] bytes = byteTable;
                        if (bytes != null) {
                            byte value = bytes[IndexedDecoderState.index--];
                            // Each later character is the previous one plus (entry + shift) XOR
                            // key, so one wrong entry changes every character after it.
                            IndexedDecoderState.current = (char) (IndexedDecoderState.previous
                                    + ((byte) (value + shift) ^ IndexedDecoderState.key));
                        } else {
                            short value = shortTable[IndexedDecoderState.index--];
                            IndexedDecoderState.current = (char) (IndexedDecoderState.previous
                                    + ((short) (value + shift) ^ IndexedDecoderState.key));
                        }
                        out.append(IndexedDecoderState.current);
                        IndexedDecoderState.previous = IndexedDecoderState.current;
                        IndexedDecoderState.count++;
                    }
                }
                result = out.toString();
            }
            return result;
        }

    }

    /**
     * Null until takeRouter stores the handler, so getSession returns null on a router taken from
     * nowhere else.
     */
    private Handler session;
    /**
     * Set by the dispatcher constructor; buildRequest dereferences it, so it must be set before
     * any request is built.
     */
    private Response.ResponseFactory builder;
    private List<String> keys;
    private int position;

    /**
     * Delegates to the factory with the stored keys and position, so the response reflects every
     * builder setter called on the dispatcher beforehand.
     */
    public final Response buildRequest(final FieldFilter mapping) {
        final Response request = this.builder.create(mapping, this.keys, this.position);
        return request;
    }

    /**
     * Static accessor used by the nested dispatcher to reach the private factory.
     */
    public static Response.ResponseFactory getBuilder(CommandRouter router) {
        return router.builder;
    }

    /**
     * Returns the value it stored so the call can be used inline.
     */
    public static Response.ResponseFactory setBuilder(CommandRouter router, Response.ResponseFactory builder) {
        router.builder = builder;
        return builder;
    }

    public final Handler getSession() {
        return this.session;
    }

    /**
     * Replaces any previous session; takeRouter calls this each time it runs.
     */
    public static Handler setSession(CommandRouter router, Handler session) {
        router.session = session;
        return session;
    }

    /**
     * Stores the list reference itself, so later changes to the caller's list show up in requests
     * built afterwards.
     */
    public static List setKeys(CommandRouter router, List keys) {
        router.keys = keys;
        return keys;
    }

    /**
     * Stores the index that buildRequest passes to the factory unchanged.
     */
    public static int setPosition(CommandRouter router, int position) {
        router.position = position;
        return position;
    }
}
