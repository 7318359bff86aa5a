/*
 * Holds one configuration record (a target class, a depth, an enabled flag, a growing list of
 * collected classes, an optional class list and a position) and a nested Builder that fills it in
 * response to calls made by method name. The Builder owns a single ClassCollector and changes it
 * only through the private setters and the inherited fields it writes directly. Its invoke method
 * maps an incoming name to one builder step by hashing the name and then comparing it with a
 * string computed at runtime by decodeTable or decodeXor. Those two helpers share static scratch
 * state, kept in CipherState2 and XorState2, which they guard with each holder's lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.CharMath;

import java.util.ArrayList;
import java.util.List;

public class ClassCollector extends BaseCollector {
    private Class targetClass;
    private int depth;
    private boolean enabled;
    /**
     * Created once and never replaced. reset empties it in place, and Builder.addClass appends to
     * it through the getter, so any caller holding this reference sees both changes.
     */
    private List<Class> collectedClasses = new ArrayList<>();
    /**
     * Null until withClassList stores a list. setClassList keeps the caller's list object itself,
     * so later changes to that list show through here.
     */
    private List<Class> classList;
    /**
     * Set to -1 by reset. Only withPosition changes it afterwards.
     */
    private int position;

    public final int getPosition() {
        return position;
    }

    /**
     * Returns the live backing list, not a copy. Callers that modify it change this collector's
     * state directly.
     */
    public final List<Class> getCollectedClasses() {
        return collectedClasses;
    }

    public final int getDepth() {
        return depth;
    }

    public final List<Class> getClassList() {
        return classList;
    }

    public final Class getTargetClass() {
        return targetClass;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Defaults are set in one place: the constructor goes through reset, so a new instance matches
     * one that has just been reset.
     */
    public ClassCollector() {
        reset();
    }

    @Override
    public final void reset() {
        // Parent state is reset first, then the fields declared here are restored: no target,
        // depth 0, enabled, an empty collected list, no class list and position -1.
        super.reset();
        this.targetClass = null;
        this.depth = 0;
        this.enabled = true;
        this.collectedClasses.clear();
        this.classList = null;
        this.position = -1;
    }

    /**
     * Each setter-style step returns this Builder so steps can be chained. build hands out the
     * configuration object. Callers reach all of these steps through invoke with a method name and
     * an argument list.
     */
    public final static class Builder extends BaseBuilder implements BridgeHandler {
        /**
         * This is the only ClassCollector the Builder ever touches. build returns this same
         * instance rather than a copy, so any step called through the Builder afterwards keeps
         * changing the object that was returned.
         */
        private ClassCollector builtConfig = new ClassCollector();

        private Builder withDepth(final int depth) {
            lastIndex = (counter + 105) % 128;
            // The static counters updated around this call are only arithmetic bookkeeping. The
            // depth stored depends only on the argument.
            builtConfig.setDepth(depth);
            lastIndex = (counter + 49) % 128;
            return this;
        }

        private Builder withTargetClass(final Class targetClass) {
            counter = (lastIndex + 43) % 128;
            builtConfig.setTargetClass(targetClass);
            int next = counter + 123;
            lastIndex = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return this;
        }

        /**
         * Resets the shared builtConfig in place instead of allocating a new collector. A
         * ClassCollector returned earlier by build is therefore cleared too.
         */
        private Builder reset() {
            int next = counter + 19;
            lastIndex = next % 128;
            if (next % 2 != 0) {
                builtConfig.reset();
                int unused = 79 / 0;
            } else {
                builtConfig.reset();
            }
            lastIndex = (counter + 39) % 128;
            return this;
        }

        private Builder withEnabled(final boolean enabled) {
            lastIndex = (counter + 5) % 128;
            builtConfig.setEnabled(enabled);
            int next = counter + 125;
            lastIndex = next % 128;
            if (next % 2 != 0) {
                int unused = 2 / 0;
            }
            return this;
        }

        private Builder addClass(final Class clazz) {
            counter = (lastIndex + 105) % 128;
            // Appends through the live list returned by getCollectedClasses. Duplicates and null
            // are kept as given, because ArrayList accepts both.
            builtConfig.getCollectedClasses().add(clazz);
            int next = lastIndex + 87;
            counter = next % 128;
            if (next % 2 == 0) {
                throw null;
            }
            return this;
        }

        private Builder withClassList(final List<Class> classList) {
            int next = counter + 21;
            lastIndex = next % 128;
            if (next % 2 != 0) {
                // The list reference is stored as passed. A null argument clears any earlier list.
                builtConfig.setClassList(classList);
                throw null;
            }
            builtConfig.setClassList(classList);
            return this;
        }

        private Builder withState(final boolean active, final int level) {
            int current = lastIndex;
            int next = current + 51;
            counter = next % 128;
            if (next % 2 == 0) {
                // active and level are not declared in ClassCollector, so they are fields it
                // inherits. They are assigned directly, without a setter.
                builtConfig.active = active;
                builtConfig.level = level;
                throw null;
            }
            builtConfig.active = active;
            builtConfig.level = level;
            current += 15;
            counter = current % 128;
            if (current % 2 == 0) {
                throw null;
            }
            return this;
        }

        private Builder withPosition(int position) {
            int next = lastIndex + 17;
            counter = next % 128;
            if (next % 2 == 0) {
                builtConfig.setPosition(position);
                throw null;
            }
            builtConfig.setPosition(position);
            lastIndex = (counter + 15) % 128;
            return this;
        }

        private Builder withFlags(int flags) {
            int next = counter + 35;
            lastIndex = next % 128;
            int parity = next % 2;
            // Bits are ORed in, so repeated calls accumulate and this step never clears a bit. For
            // example, calling it with 1 and then with 2 leaves flags with both bits set, which is
            // 3 if it started at 0.
            builtConfig.flags |= flags;
            return this;
        }

        private Builder withModifiers(int modifiers) {
            int updated = lastIndex = (counter + 97) % 128;
            // Like withFlags, this ORs the argument into the inherited modifiers field. Passing 0
            // leaves the field unchanged.
            builtConfig.modifiers |= modifiers;
            int next = updated + 95;
            counter = next % 128;
            if (next % 2 == 0) {
                int unused = 0 / 0;
            }
            return this;
        }

        private ClassCollector build() {
            int current = lastIndex;
            int next = current + 89;
            counter = next % 128;
            ClassCollector result;
            if (next % 2 == 0) {
                result = builtConfig;
                int unused = 8 / 0;
            } else {
                result = builtConfig;
            }
            current += 37;
            counter = current % 128;
            return result;
        }


        /**
         * charTable and xorKey are read only by decodeTable, and salt only by decodeXor. All five
         * fields are static, so every Builder instance shares them, including the two counters.
         */
        private static char[] charTable = {};
        private static char xorKey = 6;
        private static long salt = -769237728052881468L;
        private static int counter = 1;
        private static int lastIndex;

        // Dispatches a call by the hash of its decoded method name.
        @Override
        public final Object invoke(final String method, final List<Object> args, final CallContext callContext) {
            while (true) {
                // The hash switch only narrows the choice. Each case still calls equals against
                // the computed name, because different strings can share a hash code.
                switch (method.hashCode()) {
                    case -2020212392:
                        if (method.equals(decodeTable(View.MeasureSpec.getMode(0) + 21,
                                (byte) (Gravity.getAbsoluteGravity(0, 0) + 31),
                                "").intern())) {
                            counter = (lastIndex + 13) % 128;
                            return addClass(ArgReader.readArg(args, 0, Class.class));
                        }
                        // Returns null when the hash matches but the exact name does not. This is
                        // the same result as for an unknown name in the default branch.
                        return null;

                    case -600792781:
                        if (method.equals(decodeTable(Color.red(0) + 11,
                                (byte) (55 - View.MeasureSpec.getMode(0)),
                                "").intern())) {
                            return withDepth(ArgReader.readArg(args, 0, Integer.class));
                        }
                        return null;

                    case 94094958:
                        if (method.equals(decodeTable(5 - Color.argb(0, 0, 0, 0),
                                (byte) (84 - TextUtils.indexOf("", '0', 0, 0)),
                                "").intern())) {
                            counter = (lastIndex + 103) % 128;
                            return build();
                        }
                        return null;

                    case 108404047:
                        if (method.equals(decodeXor("",
                                (ViewConfiguration.getEdgeSlop() >> 16) + 43261).intern())) {
                            return reset();
                        }
                        return null;

                    case 132643084:
                        if (method.equals(decodeXor("",
                                33563 - KeyEvent.keyCodeFromString("")).intern())) {
                            return withPosition(ArgReader.readArg(args, 0, Integer.class));
                        }
                        return null;

                    case 200590504:
                        if (method.equals(decodeTable(24 - Color.argb(0, 0, 0, 0),
                                (byte) (38 - View.MeasureSpec.makeMeasureSpec(0, 0)),
                                "").intern())) {
                            counter = (lastIndex + 121) % 128;
                            return withEnabled(ArgReader.readArg(args, 0, Boolean.class));
                        }
                        return null;

                    case 387034026: {
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        if (method.equals(decodeXor("",
                                (zoomControlsTimeout < 0L ? -1 : (zoomControlsTimeout == 0L ? 0 : 1)) + 55672).intern())) {
                            // The first argument is required. The level is read only when a second
                            // argument is present; otherwise it falls back to -1. For example,
                            // args [true] gives withState(true, -1), and args [true, 3] gives
                            // withState(true, 3).
                            boolean active = ArgReader.readArg(args, 0, Boolean.class);
                            int level;
                            if (args.size() > 1) {
                                level = ArgReader.readArg(args, 1, Integer.class);
                                counter = (lastIndex + 5) % 128;
                            } else {
                                level = -1;
                            }
                            return withState(active, level);
                        }
                        return null;
                    }

                    case 391966482:
                        if (method.equals(decodeTable(View.resolveSizeAndState(0, 0, 0) + 21,
                                (byte) (118 - ImageFormat.getBitsPerPixel(0)),
                                "").intern())) {
                            counter = (lastIndex + 83) % 128;
                            return withFlags(ArgReader.readArg(args, 0, Integer.class));
                        }
                        return null;

                    case 393987200:
                        if (method.equals(decodeXor("",
                                44886 - ExpandableListView.getPackedPositionChild(0L)).intern())) {
                            return withTargetClass(ArgReader.readArg(args, 0, Class.class));
                        }
                        return null;

                    case 1423210564: {
                        float length = PointF.length(0.0F, 0.0F);
                        if (method.equals(decodeTable((length > 0.0F ? 1 : (length == 0.0F ? 0 : -1)) + 21,
                                (byte) (70 - ExpandableListView.getPackedPositionType(0L)),
                                "").intern())) {
                            // The builder is held in a local so the counter update can run after
                            // withModifiers and before the builder is returned.
                            Builder withModifiersResult = withModifiers(ArgReader.readArg(args, 0, Integer.class));
                            lastIndex = (counter + 35) % 128;
                            return withModifiersResult;
                        }
                        return null;
                    }

                    case 1773646829:
                        if (method.equals(decodeXor("",
                                (ViewConfiguration.getTouchSlop() >> 8) + 48847).intern())) {
                            // The argument is read as a raw List and stored without checking its
                            // element types.
                            return withClassList(ArgReader.readArg(args, 0, List.class));
                        }
                        return null;

                    // Names whose hash matches no case produce null, so a null return covers both
                    // unknown and mismatched names.
                    default:
                        return null;
                }
            }
        }

        // Decodes a string by substituting character pairs through the character table.
        private static String decodeTable(int length, byte shift, String encoded) {
            // The output array gets the requested length. Characters are processed in pairs, and
            // an odd trailing character is handled on its own before the loop.
            char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            synchronized (CipherState2.lock) {
                final char[] newTable = charTable;
                final char newKey = xorKey;
                final char[] newId = new char[length];
                // With an odd length, the last character is decoded by subtracting the shift
                // alone, and length drops by one so the pair loop sees an even count. For length
                // 5, index 4 is handled here and the loop covers pairs 0-1 and 2-3.
                if (length % 2 != 0) {
                    length--;
                    newId[length] = (char) (chars[length] - (char) (shift));
                }
                if (length > 1) {
                    // The shared CipherState2 fields act as loop scratch space. The lock is held
                    // for the whole method so that two threads cannot overwrite each other's index
                    // or pair values.
                    CipherState2.index = 0;
                    while (CipherState2.index < length) {
                        CipherState2.charA = chars[CipherState2.index];
                        CipherState2.charB = chars[CipherState2.index + 1];
                        // Two equal characters in a pair cannot be split by the table rules below,
                        // so each one is simply shifted down by the shift value.
                        if (CipherState2.charA == CipherState2.charB) {
                            newId[CipherState2.index] = (char)(CipherState2.charA - shift);
                            newId[CipherState2.index + 1] = (char)(CipherState2.charB - shift);
                        } else {
                            // Each character is split into a quotient and a remainder by the key.
                            // Together these give a row and column in the table, read back as
                            // quotient times key plus remainder.
                            CipherState2.quotA = CipherState2.charA / newKey;
                            CipherState2.remA = CipherState2.charA % newKey;
                            CipherState2.quotB = CipherState2.charB / newKey;
                            CipherState2.remB = CipherState2.charB % newKey;
                            // When both remainders match, only the quotients are moved with
                            // CharMath.adjust, and the remainders are kept.
                            if (CipherState2.remA == CipherState2.remB) {
                                CipherState2.quotA = CharMath.adjust(CipherState2.quotA, newKey, 1, newKey);
                                CipherState2.quotB = CharMath.adjust(CipherState2.quotB, newKey, 1, newKey);
                                newId[CipherState2.index] = newTable[CipherState2.quotA * newKey + CipherState2.remA];
                                newId[CipherState2.index + 1] = newTable[CipherState2.quotB * newKey + CipherState2.remB];
                            } else {
                                // When the quotients match instead, only the remainders are moved,
                                // and the quotients are kept.
                                if (CipherState2.quotA == CipherState2.quotB) {
                                    CipherState2.remA = CharMath.adjust(CipherState2.remA, newKey, 1, newKey);
                                    CipherState2.remB = CharMath.adjust(CipherState2.remB, newKey, 1, newKey);
                                    newId[CipherState2.index] = newTable[CipherState2.quotA * newKey + CipherState2.remA];
                                    newId[CipherState2.index + 1] = newTable[CipherState2.quotB * newKey + CipherState2.remB];
                                } else {
                                    // When both quotient and remainder differ, the two remainders
                                    // are swapped between the pair: each character keeps its own
                                    // quotient and takes the other's remainder.
                                    newId[CipherState2.index] = newTable[CipherState2.quotA * newKey + CipherState2.remB];
                                    newId[CipherState2.index + 1] = newTable[CipherState2.quotB * newKey + CipherState2.remA];
                                }
                            }
                        }
                        CipherState2.index = CipherState2.index + 2;
                    }
                }
                return new String(newId);
            }
        }

        // Decodes a string by XOR with a position-dependent key and the salt.
        private static String decodeXor(String encoded, int key) {
            // Each output character depends on its input character, its position and the key, so
            // the same input character can produce different results at different positions.
            char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            synchronized (XorState2.lock) {
                XorState2.key = key;
                char[] result = new char[chars.length];
                XorState2.index = 0;
                while (XorState2.index < chars.length) {
                    // Java's precedence makes this the input character XOR (key times index) XOR
                    // salt. The cast to char keeps only the low 16 bits of the long result. At
                    // index 0 the key term is 0, so only the salt is applied.
                    result[XorState2.index] = (char) (chars[XorState2.index] ^
                            XorState2.key * XorState2.index ^ salt);
                    XorState2.index++;
                }
                return new String(result);
            }
        }
    }

    private void setTargetClass(final Class targetClass) {
        this.targetClass = targetClass;
    }

    private void setEnabled(final boolean enabled) {
        this.enabled = enabled;
    }

    private void setDepth(final int depth) {
        this.depth = depth;
    }

    private void setClassList(final List<Class> classList) {
        this.classList = classList;
    }

    private void setPosition(int position) {
        this.position = position;
    }
}
