/*
 * List operations for a bridge interpreter: runMap calls an EventRequest callback once per element
 * and collects the values it returns, runFilter keeps elements whose callback result is true, and
 * runForEach runs runMap and discards its results. Each expects the list at argument 0 and the
 * callback at argument 1. An optional Context2 and extra callback arguments may follow. If an
 * exception is thrown, runMap and runFilter log it through SdkLogger with ctx's tag and a message
 * built by utils, then return the input list. The static counters cursor and tempCursor are shared
 * by all methods and stay in 0..127.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

public final class ListBridgeFunctions extends ReflectBase {
    private static int tempCursor;
    private static int cursor = 1;
    /**
     * keyA, keyB and keyShift are fixed inputs to utils: keyA offsets table indexes, keyB offsets
     * the first char, and keyShift is added to the length.
     */
    private static int keyA = -1965939197;
    private static short[] shortTable;
    private static int keyB = -812550304;
    private static int keyShift = 73;
    /**
     * utils reads from byteTable whenever it is non-null; shortTable is read only when byteTable
     * is null.
     */
    private static byte[] byteTable = {};

    /**
     * Argument layout: 0 is the source list, 1 is the callback. If argument 2 is not a Context2,
     * arguments from 2 onward become extra callback arguments. Otherwise that context runs the
     * callback, and arguments from 3 become extras.
     */
    public final Object runMap(Context2 ctx, List<Object> args) {
        List<Object> src = ReflectBase.arg(args, 0, List.class);
        try {
            EventRequest cb = ReflectBase.arg(args, 1, EventRequest.class);
            List<Object> extra = new ArrayList<>();
            Context2 cbContext = ctx;
            if (args.size() > 2) {
                tempCursor = (cursor + 123) % 128;
                if (!ReflectBase.hasArg(args, 2, Context2.class)) {
                    extra = ReflectBase.argList(args, 2);
                } else {
                    int step = cursor + 113;
                    tempCursor = step % 128;
                    if (step % 2 != 0) {
                        cbContext = ReflectBase.arg(args, 5, Context2.class);
                        if (args.size() > 2) {
                            extra = ReflectBase.argList(args, 3);
                        }
                    } else {
                        cbContext = ReflectBase.arg(args, 2, Context2.class);
                        if (args.size() > 3) {
                            extra = ReflectBase.argList(args, 3);
                        }
                    }
                }
            }
            List<Object> results = new ArrayList<>();
            cursor = (tempCursor + 41) % 128;
            // Each element is put at the front of the extras for one callback call and then
            // removed, so extras stay put between calls. With src [a, b] and extras [x], the calls
            // receive [a, x] and then [b, x].
            for (int i = 0; i < src.size(); i++) {
                cursor = (tempCursor + 91) % 128;
                extra.add(0, src.get(i));
                // Results keep the order of the source list, and each entry is the value returned
                // by the callback's result.
                results.add(cb.execute(cbContext.getEnvironment(), cbContext, extra).getValue());
                extra.remove(0);
            }
            cursor = (tempCursor + 61) % 128;
            return results;
        } catch (Exception e) {
            String tag = ctx.getTag();
            float maxVolume = AudioTrack.getMaxVolume();
            SdkLogger.logError(tag,
                    utils((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 75,
                    (short) (android.os.Process.myTid() >> 22), 1965939197 - Color.alpha(0),
                    (byte) TextUtils.indexOf("", "", 0), 812550373 - KeyEvent.keyCodeFromString("")).intern(), e);
        }
        return src;
    }

    /**
     * Arguments are laid out as in runMap. The callback's result is tested with isTrue, and kept
     * elements stay in source order: src [1, 2, 3] with a callback true for odd values gives [1,
     * 3].
     */
    public final Object runFilter(Context2 ctx, List<Object> args) {
        List<Object> src = ReflectBase.arg(args, 0, List.class);
        try {
            EventRequest cb = ReflectBase.arg(args, 1, EventRequest.class);
            List<Object> extra = new ArrayList<>();
            Context2 cbContext = ctx;
            if (args.size() > 2) {
                int step = cursor + 81;
                tempCursor = step % 128;
                if (step % 2 != 0) {
                    if (ReflectBase.hasArg(args, 3, Context2.class)) {
                        cbContext = ReflectBase.arg(args, 2, Context2.class);
                        if (args.size() > 3) {
                            extra = ReflectBase.argList(args, 3);
                        }
                    } else {
                        extra = ReflectBase.argList(args, 2);
                    }
                } else {
                    if (ReflectBase.hasArg(args, 2, Context2.class)) {
                        cbContext = ReflectBase.arg(args, 2, Context2.class);
                        if (args.size() > 3) {
                            extra = ReflectBase.argList(args, 3);
                        }
                    } else {
                        extra = ReflectBase.argList(args, 2);
                    }
                }
            }
            List<Object> results = new ArrayList<>();
            for (int i = 0; i < src.size(); i++) {
                extra.add(0, src.get(i));
                if (cb.execute(cbContext.getEnvironment(), cbContext, extra).isTrue()) {
                    int step = tempCursor + 3;
                    cursor = step % 128;
                    if (step % 2 != 0) {
                        results.add(src.get(i));
                    } else {
                        results.add(src.get(i));
                        throw null;
                    }
                }
                extra.remove(0);
                tempCursor = (cursor + 55) % 128;
            }
            return results;
        } catch (Exception e) {
            String tag = ctx.getTag();
            int lengthBase = (android.os.Process.myTid() >> 22) - 74;
            short delta = (short) View.resolveSize(0, 0);
            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
            SdkLogger.logError(tag,
                    utils(lengthBase, delta, (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1) + 1965939229,
                    (byte) View.MeasureSpec.makeMeasureSpec(0, 0), Color.rgb(0, 0, 0) + 829327589).intern(), e);
        }
        return src;
    }

    /**
     * Only the callback's side effects matter here; runMap's result list is dropped, and null is
     * returned to the caller.
     */
    public final Object runForEach(Context2 ctx, List<Object> args) {
        int step = cursor + 99;
        tempCursor = step % 128;
        if (step % 2 != 0) {
            runMap(ctx, args);
            int trap = 40 / 0;
            return null;
        }
        runMap(ctx, args);
        return null;
    }

    /** Decodes an obfuscated string from the byte or short table. */
    private static String utils(int lengthBase, short delta, int tableIndex, byte key, int firstChar) {
        String result;
        // The decoding state lives in static ShortCipherState fields, so the lock keeps concurrent
        // calls from mixing their read positions.
        synchronized (ShortCipherState.lock) {
            StringBuilder builder = new StringBuilder();
            int shift = keyShift;
            // A computed length of -1 means the real length is stored in the table at keyA +
            // tableIndex, plus keyShift; fromTable then becomes 1, which moves the start of
            // reading by one.
            int length = lengthBase + shift;
            int fromTable;
            if (length == -1) {
                fromTable = 1;
            } else {
                fromTable = 0;
            }
            if (fromTable != 0) {
                byte[] bytes = byteTable;
                if (bytes != null) {
                    length = (byte) (bytes[keyA + tableIndex] + shift);
                } else {
                    length = (short) (shortTable[keyA + tableIndex] + shift);
                }
            }
            // A length of zero or less yields an empty string without touching the tables.
            if (length > 0) {
                ShortCipherState.readIndex = tableIndex + length - 2 + keyA + fromTable;
                ShortCipherState.key = key;
                // The first char needs no table read: it is firstChar plus keyB.
                builder.append(ShortCipherState.current = (char) (firstChar + keyB));
                ShortCipherState.previous = ShortCipherState.current;
                ShortCipherState.count = 1;
                // Each later char is the previous char plus ((table value + delta) XOR key), read
                // backwards from readIndex, so a length of 3 uses the first char and then two
                // table reads.
                while (ShortCipherState.count < length) {
                    byte[] bytes = byteTable;
                    if (bytes != null) {
                        byte value = bytes[ShortCipherState.readIndex--];
                        ShortCipherState.current = (char) (ShortCipherState.previous + ((byte) (value + delta) ^ ShortCipherState.key));
                    } else {
                        short value = shortTable[ShortCipherState.readIndex--];
                        ShortCipherState.current = (char) (ShortCipherState.previous + ((short) (value + delta) ^ ShortCipherState.key));
                    }
                    builder.append(ShortCipherState.current);
                    ShortCipherState.previous = ShortCipherState.current;
                    ShortCipherState.count++;
                }
            }
            result = builder.toString();
        }
        return result;
    }
}
