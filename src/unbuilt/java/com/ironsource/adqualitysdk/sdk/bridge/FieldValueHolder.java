/*
 * Wraps one target (a reflected field on an owner object, a collection or a map) together with
 * that owner and a delegate ClientHolder, and exposes them through string-named bridge calls.
 * invoke hashes the requested name, confirms it against a name built by decodeArray or
 * decodeChars, maps it to an operation index and dispatches to the value, presence or getter
 * methods. getValue reads the field reflectively from the owner, or hands back the owner itself
 * when a collection or map is held. The static counters branchSeed and branchState are shared by
 * every instance and rewritten by almost every call, while both decoders serialize through locks
 * on their shared state classes.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * The type Property value holder.
 *
 * @param <T> the type parameter
 */
public final class FieldValueHolder<T> extends ArgReader implements BridgeHandler, ClientHolder<T> {
    // Branch counters, updated on every call.
    private static int branchSeed = 1;
    /**
     * decodeArray reads its table entries from this array whenever it is non-null and falls back
     * to encodedShorts otherwise.
     */
    private static byte[] encodedBytes = {};
    private static int branchState = 0;
    private static short[] encodedShorts;
    /**
     * XORed into every output character by decodeChars; only its low 16 bits survive the char
     * cast.
     */
    private static long xorKey = 4085818363576730198L;
    /**
     * Added to decodeArray's length argument; a sum of exactly -1 means the length is read from
     * the table instead.
     */
    private static int lengthOffset = 26;
    /**
     * Base index added to every table position decodeArray reads.
     */
    private static int indexOffset = 234856659;
    /**
     * Added to decodeArray's last argument to form the first output character.
     */
    private static int charOffset = 515628156;
    /**
     * Only the field constructor sets field; the other two leave it null, and hasField,
     * hasCollection and hasMap rely on those nulls to tell the three kinds of holder apart.
     */
    private ClientHolder delegate;
    private Object owner;
    private Field field;
    private Map map;
    private Collection collection;

    /**
     * Builds a string from a start character plus deltas read backward from the table, where each
     * next char is the previous char plus ((entry + s) ^ b). For a length of 3 the output is c0 =
     * i3 + charOffset, then c1 = c0 + ((t[p] + s) ^ b) and c2 = c1 + ((t[p-1] + s) ^ b). A length
     * of zero or less yields an empty string.
     */
    private static String decodeArray(int i, short s, int i2, byte b, int i3) {
        String str;
        // DecodeState2 holds static fields that every call shares, so the lock keeps concurrent
        // decodes from overwriting each other's position and previous char.
        synchronized (DecodeState2.lock) {
            StringBuilder sb = new StringBuilder();
            int i4 = i + lengthOffset;
            boolean z = i4 == -1;
            if (z) {
                byte[] bArr = encodedBytes;
                if (bArr != null) {
                    i4 = (byte) (bArr[indexOffset + i2] + lengthOffset);
                } else {
                    i4 = (short) (encodedShorts[indexOffset + i2] + lengthOffset);
                }
            }
            if (i4 > 0) {
                // When the length came from the table, the extra one moves the start up so reads
                // stay above the length entry. For example, with length 4 the reads run from
                // indexOffset + i2 + 3 down to indexOffset + i2 + 1, and without the table they
                // run from indexOffset + i2 + 2 down to indexOffset + i2.
                DecodeState2.position = ((i2 + i4) - 2) + indexOffset + (z ? 1 : 0);
                DecodeState2.key = b;
                char c = (char) (i3 + charOffset);
                DecodeState2.current = c;
                sb.append(c);
                DecodeState2.previous = DecodeState2.current;
                // The first char is already appended, so this loop adds the remaining length - 1
                // chars, decrementing position after each read.
                for (DecodeState2.index = 1; DecodeState2.index < i4; DecodeState2.index++) {
                    byte[] bArr2 = encodedBytes;
                    if (bArr2 != null) {
                        byte b3 = bArr2[DecodeState2.position--];
                        DecodeState2.current = (char) (DecodeState2.previous + ((byte) (b3 + s) ^ DecodeState2.key));
                    } else {
                        short s2 = encodedShorts[DecodeState2.position--];
                        DecodeState2.current = (char) (DecodeState2.previous + ((short) (s2 + s) ^ DecodeState2.key));
                    }
                    sb.append(DecodeState2.current);
                    DecodeState2.previous = DecodeState2.current;
                }
            }
            str = sb.toString();
        }
        return str;
    }

    /**
     * XORs each char with the multiplier times its index and with xorKey. For multiplier m, index
     * 2 becomes cs[2] ^ (2 * m) ^ xorKey, because multiplication binds tighter than XOR. The
     * output length always equals the input length.
     */
    private static String decodeChars(String s, int i) {
        char[] cs = (char[]) (s != null ? s.toCharArray() : s);
        // XorDecodeState is static and shared, so the multiplier and index must not change
        // mid-loop from another thread.
        synchronized (XorDecodeState.lock) {
            XorDecodeState.multiplier = i;
            char[] result = new char[cs.length];
            XorDecodeState.index = 0;
            while (true) {
                int i1 = XorDecodeState.index;
                if (i1 >= cs.length) {
                    return new String(result);
                }
                result[i1] = (char) (int) (cs[i1] ^ XorDecodeState.multiplier * i1 ^ xorKey);
                XorDecodeState.index++;
            }
        }
    }

    /**
     * Returns the held collection, which is null unless the collection constructor was used.
     */
    private Collection getCollection() {
        int i = branchState;
        int i1 = i + 51;
        branchSeed = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        Collection collection = this.collection;
        i += 91;
        branchSeed = i % 128;
        return collection;
    }

    /**
     * Returns the object passed as owner to whichever constructor built this holder.
     */
    private Object getOwner() {
        int i = branchState + 33;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return owner;
    }

    /**
     * Returns the ClientHolder passed to the constructor; nothing else in this class calls it
     * except invoke.
     */
    private ClientHolder getDelegate() {
        int i = branchState + 43;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return delegate;
    }

    /**
     * Instantiates a new Property value holder.
     *
     * @param field    the field
     * @param owner    the object that holds the field
     * @param delegate the handler
     */
    public FieldValueHolder(Field field, Object owner, ClientHolder delegate) {
        // Field holder: collection and map stay null, so getValue reads this field from owner.
        this.field = field;
        this.owner = owner;
        this.delegate = delegate;
    }

    /**
     * Instantiates a new Property value holder.
     *
     * @param collection the collection
     * @param owner      the held object
     * @param delegate   the handler
     */
    public FieldValueHolder(Collection collection, Object owner, ClientHolder delegate) {
        // Collection holder: getValue returns owner rather than the collection itself.
        this.collection = collection;
        this.owner = owner;
        this.delegate = delegate;
    }

    /**
     * Instantiates a new Property value holder.
     *
     * @param map      the map
     * @param owner    the held object
     * @param delegate the handler
     */
    public FieldValueHolder(Map map, Object owner, ClientHolder delegate) {
        // Map holder: like the collection holder, getValue answers with owner.
        this.map = map;
        this.owner = owner;
        this.delegate = delegate;
    }

    /**
     * Returns the held map, which is null unless the map constructor was used.
     */
    private Map getMap() {
        int i = branchState;
        Map map = this.map;
        int i1 = i + 21;
        branchSeed = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return map;
    }

    /**
     * True only for a holder built with a non-null Field; getValue and setValue test this before
     * any reflective access.
     */
    private boolean hasField() {
        int i = branchSeed + 125;
        int i1 = i % 128;
        branchState = i1;
        if (i % 2 != 0) {
            throw null;
        }
        if (field != null) {
            return true;
        }
        i1 += 71;
        branchSeed = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        return false;
    }

    /**
     * True when a collection was supplied; getValue uses it to decide whether to return owner.
     */
    private boolean hasCollection() {
        int i = branchSeed;
        int i1 = i + 1;
        branchState = i1 % 128;
        if (i1 % 2 != 0) {
            Collection current = this.collection;
            int i2 = 86 / 0;
            if (current != null) {
                return true;
            }
        } else if (this.collection != null) {
            return true;
        }
        i += 89;
        branchState = i % 128;
        if (i % 2 != 0) {
            int i2 = 7 / 0;
        }
        return false;
    }

    /**
     * True when a map was supplied; getValue checks this only after hasCollection returns false.
     */
    private boolean hasMap() {
        if (this.map != null) {
            int i = branchSeed + 91;
            branchState = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            return true;
        }
        int i = branchSeed + 19;
        branchState = i % 128;
        if (i % 2 != 0) {
            int i1 = 99 / 0;
        }
        return false;
    }

    /**
     * Writes t into the field on owner through reflection. Any exception from Field.set, such as a
     * type mismatch or access failure, is caught and dropped, and holders without a field write
     * nothing.
     */
    private void setValue(T t) {
        if (hasField()) {
            int i = branchState + 45;
            branchSeed = i % 128;
            boolean stored = false;
            try {
                this.field.set(this.owner, t);
                stored = i % 2 != 0;
            } catch (Exception unused) {
            }
            if (stored) {
                int i2 = branchSeed + 115;
                branchState = i2 % 128;
                if (i2 % 2 != 0) {
                    int i3 = 35 / 0;
                }
                return;
            }
        }
        int i = branchState + 17;
        branchSeed = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
    }

    /**
     * For a field holder, returns field.get(owner) cast to T, or null when the reflective read
     * throws. Collection and map holders return owner, and a holder with none of the three returns
     * null. The cast is unchecked, so a wrong T only surfaces where the caller uses the value.
     */
    @Override
    public final T getValue() {
        int i = branchState + 55;
        branchSeed = i % 128;
        boolean present;
        if (i % 2 == 0) {
            present = hasField();
            int i1 = 51 / 0;
        } else {
            present = hasField();
        }
        if (present) {
            int i1 = branchState + 17;
            branchSeed = i1 % 128;
            int i2 = i1 % 2;
            Object value;
            try {
                if (i2 != 0) {
                    return (T) this.field.get(this.owner);
                }
                value = this.field.get(this.owner);
            } catch (Exception unused) {
                return null;
            }
            try {
                int i3 = 79 / 0;
                return (T) value;
            } catch (Exception unused) {
                return null;
            }
        }
        if (hasCollection() || hasMap()) {
            return (T) this.owner;
        }
        return null;
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.BridgeHandler
    public final Object invoke(String str, List<Object> list, CallContext callContext) {
        int i = branchSeed + 67;
        branchState = i % 128;
        int index = -1;
        // hashCode is taken before any comparison, so the name must be non-null.
        int hashCode = str.hashCode();
        if (i % 2 != 0) {
            int i2 = 86 / 0;
        }
        // Resolves the called method name to an operation.
        switch (hashCode) {
            case 2058833392: {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                if (str.equals(decodeArray(-18 - (currentThreadTimeMillis < -1L ? -1
                                : currentThreadTimeMillis == -1L ? 0 : 1),
                        (short) (packedPositionForGroup < 0L ? -1
                                : packedPositionForGroup == 0L ? 0 : 1),
                        -234856652 - (ViewConfiguration.getTapTimeout() >> 16),
                        (byte) (-116 - TextUtils.lastIndexOf("", '0', 0, 0)),
                        -515628051 - View.MeasureSpec.makeMeasureSpec(0, 0))
                        .intern())) {
                    branchSeed = (branchState + 51) % 128;
                    index = 2;
                }
                break;
            }
            case 1967798203:
                if (str.equals(decodeChars("",
                        1237 - TextUtils.indexOf("", "", 0, 0)).intern())) {
                    index = 0;
                }
                break;
            case 1953253188: {
                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                if (str.equals(decodeChars("",
                        (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)
                                + 37138).intern())) {
                    index = 3;
                }
                break;
            }
            case 1406685743: {
                long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                float length = PointF.length(0.0F, 0.0F);
                long elapsedRealtime = SystemClock.elapsedRealtime();
                if (str.equals(decodeArray((globalActionKeyTimeout < 0L ? -1
                                : globalActionKeyTimeout == 0L ? 0 : 1) - 19,
                        (short) (length > 0.0F ? 1 : length == 0.0F ? 0 : -1),
                        (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 234856660,
                        (byte) (-38 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24)),
                        -515628042 - TextUtils.indexOf("", '0', 0, 0)).intern())) {
                    index = 1;
                }
                break;
            }
            case 700591008:
                if (str.equals(decodeChars("",
                        16649 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)).intern())) {
                    index = 8;
                }
                break;
            case 429960040:
                if (str.equals(decodeArray(-14 - TextUtils.indexOf("", ""),
                        (short) (ViewConfiguration.getEdgeSlop() >> 16),
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) - 234856646,
                        (byte) ((android.os.Process.myPid() >> 22) - 27),
                        -515628051 - (ViewConfiguration.getJumpTapTimeout() >> 16)).intern())) {
                    int i2 = branchSeed + 99;
                    branchState = i2 % 128;
                    index = i2 % 2 != 0 ? 5 : 4;
                }
                break;
            case 100472786:
                if (str.equals(decodeChars("", TextUtils.indexOf("", '0') + 20564)
                        .intern())) {
                    index = 6;
                }
                break;
            case -1249356250:
                if (str.equals(decodeChars("",
                        TextUtils.lastIndexOf("", '0', 0, 0) + 57528).intern())) {
                    int i2 = branchSeed + 71;
                    branchState = i2 % 128;
                    index = i2 % 2 != 0 ? 107 : 7;
                }
                break;
            case -1661939189: {
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                if (str.equals(decodeChars("",
                        12480 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1))
                        .intern())) {
                    int i2 = branchSeed + 59;
                    branchState = i2 % 128;
                    index = i2 % 2 != 0 ? 95 : 9;
                }
                break;
            }
            case -2039060844:
                if (str.equals(decodeChars("",
                        28277 - (android.os.Process.getThreadPriority(0) + 20 >> 6)).intern())) {
                    index = 5;
                }
                break;
            default:
                break;
        }
        // Index meanings: 0 get value, 1 set value, 2 to 4 field presence, field and collection
        // presence, 5 collection, 6 and 7 map presence and map, 8 delegate, 9 owner. Any other
        // index returns null.
        switch (index) {
            case 0:
                return getValue();
            case 1:
                // The first list element becomes the new value, and because setValue returns
                // nothing, invoke answers null.
                setValue(read(list, 0, Object.class));
                return null;
            case 2:
                return hasField();
            case 3:
                return getField();
            case 4:
                return hasCollection();
            case 5:
                return getCollection();
            case 6:
                return hasMap();
            case 7:
                return getMap();
            case 8:
                return getDelegate();
            case 9:
                return getOwner();
            default:
                return null;
        }
    }

    @Override // com.ironsource.adqualitysdk.sdk.bridge.ClientHolder
    public final Field getField() {
        int i = branchSeed;
        Field field = this.field;
        branchState = (i + 65) % 128;
        return field;
    }
}
