/*
 * Wraps a LocalStorage with synchronous reads and writes plus asynchronous variants that post work
 * to one shared background Handler thread, created lazily on first use. Asynchronous writes run
 * putRaw or putWithTimestamp on that thread and then hand any CompletionCallback to TaskExecutor
 * through completeCallback and notifyCallback. putWithTimestamp pairs each stored value with a
 * second entry holding the current Clock time, under a key derived by decodeString. Most methods
 * also update two static counters, keeping each in 0 to 127 with modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.text.TextUtils;

import com.ironsource.CharMath;

import java.util.HashMap;

public class AsyncStorage {
    /**
     * Backing store that every read and write in this class delegates to; built once in the
     * constructor from the context and the two salts.
     */
    private LocalStorage storage;
    /**
     * One worker Handler shared by all instances; guarded by the class lock in getHandler, so
     * concurrent first calls create only one thread.
     */
    private static Handler workerHandler;

    private static boolean isByteInputEnabled = true;
    private static int digitFour = 1;
    private static int flowCounter;
    private static boolean isThreeEnabled = true;
    /**
     * Character table read by decode: each output char is an entry of this table minus intRandom,
     * at an index taken from the input plus or minus the shift.
     */
    private static char[] charCollection = new char[]{};
    private static int intRandom = 33;

    public AsyncStorage(Context context, String salt1, String salt2) {
        storage = new LocalStorage(context, salt1, salt2);
    }

    /**
     * Static bridge used by the posted tasks so they can reach the private notifyCallback after a
     * write has finished on the worker thread.
     */
    public static void completeCallback(AsyncStorage asyncStorage, CompletionCallback callback) {
        int i = digitFour + 33;
        flowCounter = i % 128;
        int i1 = i % 2;
        asyncStorage.notifyCallback(callback);
        if (i1 != 0) {
            throw null;
        }
        flowCounter = (digitFour + 125) % 128;
    }

    // Builds the key under which the timestamp of the given key is stored.
    private static String decodeString(String s) {
        StringBuilder sBuilderSrc = TextSupport.ParamsBuilder.create(s);
        long elapsedCpuTime = Process.getElapsedCpuTime();
        // The shift passed to decode is 128 minus the sign of the elapsed CPU time, so a positive
        // reading gives 127 and a zero reading gives 128.
        String strF = CharMath.join(decode(null, 128 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1), null,
                ""), sBuilderSrc);
        flowCounter = (digitFour + 87) % 128;
        return strF;
    }

    public final int getInt(String key) {
        digitFour = (flowCounter + 11) % 128;
        // Synchronous read on the caller's thread, unlike getStringAsync.
        int anInt = storage.getInt(key);
        int i = flowCounter + 115;
        digitFour = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return anInt;
    }

    public final HashMap<String, String> getMap(String key, int id) {
        int i1 = flowCounter + 77;
        digitFour = i1 % 128;
        HashMap<String, String> map;
        if (i1 % 2 == 0) {
            map = storage.getMap(key, id);
            int i2 = 25 / 0;
        } else {
            map = storage.getMap(key, id);
        }
        int i2 = digitFour + 71;
        flowCounter = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return map;
    }

    public final void getStringAsync(final String key, final StringCallback stringCallback) {
        // The lookup runs on the worker thread, so onResult is called there and not on the
        // caller's thread; a read posted after a putCallback for the same key sees that write,
        // because the Handler runs tasks in post order.
        getHandler().post(new RunnableTask() {
            @Override
            public final void execute() {
                stringCallback.onResult(storage.getString(key));
            }
        });
        flowCounter = (digitFour + 33) % 128;
    }

    public static Handler getHandler() {
        Handler handler;
        synchronized (AsyncStorage.class) {
            if (workerHandler == null) {
                // The first call creates and starts the thread and only then takes its Looper,
                // which must exist before a Handler can bind to it; later calls reuse the same
                // Handler.
                HandlerThread thread = new HandlerThread(decode(null, TextUtils.indexOf("", "", 0, 0) + 127, null,
                        "")
                        .intern());
                thread.start();
                workerHandler = new Handler(thread.getLooper());
            }
            handler = workerHandler;
        }
        return handler;
    }

    /**
     * The value is written first, then the current time as a decimal string under the key derived
     * from decodeString(key), so a reader that finds the timestamp finds the value too.
     */
    public final void putWithTimestamp(String key, String value) {
        int i = flowCounter + 39;
        digitFour = i % 128;
        if (i % 2 == 0) {
            putRaw(key, value);
            putRaw(decodeString(key), Long.toString(Clock.now()));
            int i1 = 32 / 0;
        } else {
            putRaw(key, value);
            putRaw(decodeString(key), Long.toString(Clock.now()));
        }
        digitFour = (flowCounter + 79) % 128;
    }

    public final void remove(String key) {
        digitFour = (flowCounter + 21) % 128;
        storage.remove(key);
        digitFour = (flowCounter + 1) % 128;
    }

    /**
     * Same as putCallback with no callback: the write is queued on the worker thread and this
     * method returns before it is stored.
     */
    public final void put(String str, String str2) {
        int i = digitFour + 125;
        flowCounter = i % 128;
        int i1 = i % 2;
        putCallback(str, str2, null);
        if (i1 != 0) {
            int i2 = 19 / 0;
        }
        flowCounter = (digitFour + 75) % 128;
    }

    /**
     * The whole pair of writes runs as one task on the worker thread, and the callback is
     * requested only after both are done.
     */
    public final void putWithTimestampCallback(final String str, final String str2, final CompletionCallback completionCallback) {
        getHandler().post(
                new RunnableTask() {
                    @Override
                    public final void execute() {
                        putWithTimestamp(str, str2);
                        AsyncStorage.completeCallback(AsyncStorage.this, completionCallback);
                    }
                });
        flowCounter = (digitFour + 21) % 128;
    }

    public final void putCallback(final String key, final String value, final CompletionCallback callback) {
        getHandler().post(new RunnableTask() {
            @Override
            public final void execute() {
                // Write then notify, in that order, so a callback never fires before its value is
                // in storage.
                putRaw(key, value);
                AsyncStorage.completeCallback(AsyncStorage.this, callback);
            }
        });
        int i = digitFour + 45;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            throw null;
        }
    }

    private void notifyCallback(final CompletionCallback completionCallback) {
        flowCounter = (digitFour + 5) % 128;
        // A null callback is skipped, so fire-and-forget writes such as put need no listener;
        // otherwise onComplete is handed to TaskExecutor rather than being called directly on the
        // worker thread.
        if (completionCallback != null) {
            TaskExecutor.execute(new RunnableTask() {
                @Override
                public final void execute() {
                    completionCallback.onComplete();
                }
            });
            flowCounter = (digitFour + 113) % 128;
        }
    }

    public final String getString(String key) {
        flowCounter = (digitFour + 117) % 128;
        String value = storage.getString(key);
        int i = digitFour + 95;
        flowCounter = i % 128;
        if (i % 2 != 0) {
            int i1 = 75 / 0;
        }
        return value;
    }

    /**
     * Synchronous write on the caller's thread; the asynchronous methods call it from the worker
     * thread instead.
     */
    public final void putRaw(String key, String value) {
        digitFour = (flowCounter + 27) % 128;
        storage.putRaw(key, value);
        flowCounter = (digitFour + 119) % 128;
    }

    // Decodes an obfuscated string by looking its characters up in the character table.
    private static String decode(String chars, int shift, int[] codes, String bytes) {
        try {
            byte[] byteInput = (byte[]) (bytes != null ? bytes.getBytes("") : bytes);
            char[] charInput = (char[]) (chars != null ? chars.toCharArray() : chars);
            String decoded;
            // DecoderState.length and DecoderState.index are shared static fields, so decoding
            // holds this lock to keep concurrent calls from corrupting each other's loop state.
            synchronized (DecoderState.lock) {
                char[] table = charCollection;
                int offset = intRandom;
                // The flags choose the input: the byte form when isByteInputEnabled is set, else
                // the char form when isThreeEnabled is set, else the int array.
                if (isByteInputEnabled) {
                    char[] result = new char[DecoderState.length = byteInput.length];
                    DecoderState.index = 0;
                    while (DecoderState.index < DecoderState.length) {
                        int current = DecoderState.index;
                        int last = DecoderState.length - 1;
                        int position = DecoderState.index;
                        // Output is filled in reverse: for an input of length 3, result[0] comes
                        // from input[2] and result[2] from input[0]; the byte path adds the shift,
                        // the other two paths subtract it.
                        result[current] = (char) (table[byteInput[last - position] + shift] - offset);
                        DecoderState.index = position + 1;
                    }
                    return new String(result);
                }
                if (isThreeEnabled) {
                    char[] result = new char[DecoderState.length = charInput.length];
                    DecoderState.index = 0;
                    while (DecoderState.index < DecoderState.length) {
                        int current = DecoderState.index;
                        int last = DecoderState.length - 1;
                        int position = DecoderState.index;
                        result[current] = (char) (table[charInput[last - position] - shift] - offset);
                        DecoderState.index = position + 1;
                    }
                    return new String(result);
                }
                char[] result = new char[DecoderState.length = codes.length];
                DecoderState.index = 0;
                while (DecoderState.index < DecoderState.length) {
                    int current = DecoderState.index;
                    int last = DecoderState.length - 1;
                    int position = DecoderState.index;
                    result[current] = (char) (table[codes[last - position] - shift] - offset);
                    DecoderState.index = position + 1;
                }
                decoded = new String(result);
            }
            return decoded;
        } catch (Throwable t) {
            // Any failure, such as an unsupported charset or an index outside the table, is
            // rethrown as the same Throwable and not wrapped.
            throw rethrow(t);
        }
    }

    /**
     * Generic unchecked cast that lets a checked Throwable escape a method without declaring it;
     * the declared return type lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public interface StringCallback {
        void onResult(String value);
    }

    public interface CompletionCallback {
        void onComplete();
    }
}
