/*
 * Tracks device connectivity. The constructor registers the instance on the application context
 * for one broadcast action. Each onReceive wraps the intent in a ConnectivityEventTask and hands
 * it to TaskExecutor; that task calls back into checkNetwork, which reads the active network from
 * ConnectivityManager. setConnectedState and notifyConnected are the entry points for recording
 * the state and informing listeners. The instance monitor guards the listener set and the
 * connected flag, while notification walks a copy. Strings, including the static log tag, are
 * decoded by unpackText from the static decodeTable, which must be filled before any decoding
 * runs.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class ConnectivityReceiver extends BroadcastReceiver {
    private static int flowCounter = 1;
    private static int stateIndex;
    private static char[] decodeTable;

    private static String logTag;
    private Context appContext;
    private Set<ConnectivityListener> listeners;
    private boolean connected;

    static {
        // Must run before logTag is decoded, since unpackText reads decodeTable.
        initDecodeTable();
        logTag = unpackText("",false, new int[]{}).intern();
        flowCounter = (stateIndex + 13) % 128;
    }

    public ConnectivityReceiver(Context context) {
        connected = false;
        listeners = new HashSet<>();
        // Uses the application context so the registration does not depend on the caller's own
        // context lifetime; unregister uses the same context.
        appContext = context.getApplicationContext();
        Logger2.debug(logTag, unpackText("",true, new int[]{}).intern());
        IntentFilter filter = new IntentFilter();
        filter.addAction(unpackText("",false, new int[]{}).intern());
        // From here onReceive fires for matching broadcasts until unregister is called.
        appContext.registerReceiver(this, filter);
    }

    public static void initDecodeTable() {
        decodeTable = new char[]{};
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Does no work inline and only hands a new task to TaskExecutor.
        TaskExecutor.execute(new ConnectivityEventTask(this, intent, context));
        flowCounter = (stateIndex + 39) % 128;
    }

    /**
     * Returns null when context is null; otherwise it returns whatever ConnectivityManager reports
     * as active, which may itself be null.
     */
    private static NetworkInfo getActiveNetworkInfo2(Context context) {
        int next = flowCounter + 11;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        if (context != null) {
            flowCounter = (stateIndex + 59) % 128;
            return ((ConnectivityManager) context.getSystemService(unpackText("",false, new int[]{}).intern())).getActiveNetworkInfo();
        }
        return null;
    }

    private static boolean isNetworkConnected(Context context) {
        int next = stateIndex + 1;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            getActiveNetworkInfo2(context);
            throw null;
        }
        NetworkInfo networkInfo = getActiveNetworkInfo2(context);
        // Counts as connected only when there is an active network and it reports isConnected; the
        // network type name is logged between two decoded fragments.
        if (networkInfo != null && networkInfo.isConnected()) {
            Logger2.info(logTag, unpackText("",true, new int[]{}).intern() + networkInfo.getTypeName() + unpackText("",true, new int[]{}).intern());
            return true;
        }
        int after = flowCounter + 111;
        stateIndex = after % 128;
        if (after % 2 != 0) {
            throw null;
        }
        return false;
    }

    /**
     * Synchronized together with isConnected, so a value written here is visible to readers on
     * other threads.
     */
    private synchronized void setConnected(boolean connected) {
        int next = stateIndex + 101;
        flowCounter = next % 128;
        this.connected = connected;
        if (next % 2 == 0) {
            int fault = 39 / 0;
        }
    }

    /**
     * Static bridge that lets other classes set the private flag through the instance method.
     */
    public static void setConnectedState(ConnectivityReceiver receiver, boolean connected) {
        flowCounter = (stateIndex + 73) % 128;
        receiver.setConnected(connected);
        int next = stateIndex + 3;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Takes the snapshot under the monitor so callers can iterate without holding the lock.
     */
    private synchronized Set<ConnectivityListener> copyListeners() {
        stateIndex = (flowCounter + 55) % 128;
        return new HashSet<>(listeners);
    }

    /**
     * Delegates to isNetworkConnected with the given context and returns its result.
     */
    public static boolean checkNetwork(ConnectivityReceiver receiver, Context context) {
        int next = flowCounter + 19;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            isNetworkConnected(context);
            throw null;
        }
        boolean isConnected = isNetworkConnected(context);
        int after = stateIndex + 9;
        flowCounter = after % 128;
        if (after % 2 == 0) {
            throw null;
        }
        return isConnected;
    }

    public final synchronized boolean isConnected() {
        int next = stateIndex + 13;
        flowCounter = next % 128;
        boolean result = connected;
        if (next % 2 == 0) {
            int fault = 76 / 0;
        }
        return result;
    }

    /**
     * Android throws IllegalArgumentException if the receiver is not currently registered, so a
     * second call fails.
     */
    public final void unregister() {
        flowCounter = (stateIndex + 105) % 128;
        appContext.unregisterReceiver(this);
        stateIndex = (flowCounter + 95) % 128;
    }

    /**
     * Backed by a HashSet, so adding a listener twice keeps a single entry and removing an absent
     * one does nothing.
     */
    public final synchronized void addListener(ConnectivityListener listener) {
        int next = flowCounter + 97;
        stateIndex = next % 128;
        listeners.add(listener);
        if (next % 2 != 0) {
            throw null;
        }
    }

    public final synchronized void removeListener(ConnectivityListener listener) {
        int next = stateIndex + 17;
        flowCounter = next % 128;
        listeners.remove(listener);
        if (next % 2 == 0) {
            throw null;
        }
    }

    /**
     * Calls onConnected outside the monitor on a copy, so listeners can add or remove themselves
     * during the callback without a ConcurrentModificationException.
     */
    public final void notifyConnected() {
        flowCounter = (stateIndex + 113) % 128;
        for (ConnectivityListener listener : copyListeners()) {
            listener.onConnected();
        }
        flowCounter = (stateIndex + 67) % 128;
    }

    // Walks a snapshot of the listeners without notifying them.
    public final void iterateListeners() {
        int next = flowCounter + 81;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            copyListeners().iterator();
            throw null;
        }
        Iterator<ConnectivityListener> listenerIterator = copyListeners().iterator();
        while (listenerIterator.hasNext()) {
            stateIndex = (flowCounter + 67) % 128;
            listenerIterator.next();
            stateIndex = (flowCounter + 51) % 128;
        }
    }

    public static String getLogTag() {
        int next = stateIndex + 121;
        flowCounter = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return logTag;
    }

    // Decodes an obfuscated string from a slice of the shared character table.
    private static String unpackText(String text, boolean shouldReverse, int[] key) {
        try {
            byte[] bytes = text != null ? text.getBytes("") : null;
            String result;
            synchronized (DecodeState.lock) {
                // The key is laid out as start index, length, amount to subtract and rotation
                // count; start plus length must fit inside decodeTable.
                int index = key[0];
                int length = key[1];
                int windowSize = key[2];
                int shiftValue = key[3];
                char[] innerChars = decodeTable;

                char[] innerDecoded = new char[length];
                System.arraycopy(innerChars, index, innerDecoded, 0, length);

                // Each char becomes twice its table value, plus one when the matching byte is 1,
                // minus the previous output char. For example, with value 5, byte 1 and previous
                // 3, the result is 5*2+1-3 = 8. bytes must be at least length long.
                if (bytes != null) {
                    char[] outerDecoded = new char[length];
                    DecodeState.cursor = 0;
                    char previousGap = '\0';
                    while (DecodeState.cursor < length) {
                        int k = DecodeState.cursor;
                        if (bytes[k] == 1) {
                            previousGap = outerDecoded[k] = (char)(innerDecoded[k] * 2 + 1 - previousGap);
                        } else {
                            previousGap = outerDecoded[k] = (char)(innerDecoded[k] * 2 - previousGap);
                        }
                        DecodeState.cursor = k + 1;
                    }
                    innerDecoded = outerDecoded;
                }

                // Rotates left by shiftValue: with length 5 and shift 2, "abcde" becomes "cdeab".
                if (shiftValue > 0) {
                    char[] rotated = new char[length];
                    System.arraycopy(innerDecoded, 0, rotated, 0, length);
                    System.arraycopy(rotated, 0, innerDecoded, length - shiftValue, shiftValue);
                    System.arraycopy(rotated, shiftValue, innerDecoded, 0, length - shiftValue);
                }

                if (shouldReverse) {
                    char[] reversed = new char[length];
                    DecodeState.cursor = 0;
                    while (DecodeState.cursor < length) {
                        int i = DecodeState.cursor;
                        reversed[i] = innerDecoded[length - i - 1];
                        DecodeState.cursor = i + 1;
                    }
                    innerDecoded = reversed;
                }

                // Subtracts key[2] from every char; the guard uses the same value.
                if (windowSize > 0) {
                    DecodeState.cursor = 0;
                    while (DecodeState.cursor < length) {
                        int j = DecodeState.cursor;
                        innerDecoded[j] -= key[2];
                        DecodeState.cursor = j + 1;
                    }
                }

                result = new String(innerDecoded);
            }
            return result;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * The unchecked cast to T lets a checked throwable escape without a throws clause; the
     * RuntimeException return type only lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
