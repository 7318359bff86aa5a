/*
 * Calls receiver registration, receiver removal and a factory method that takes a Context, all
 * through reflection, with every method name and the class name produced by decryptName.
 * getManagerInstance gets the class from loadManagerClass and invokes the resolved method with a
 * null receiver. registerReceiver and unregisterReceiver invoke the method on the target object
 * they are given. An IllegalAccessException or InvocationTargetException ends the call quietly,
 * and getManagerInstance then returns null. The static flowSeed and flowCounter fields are
 * rewritten modulo 128 along the way.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;

public final class ReceiverRegistrar {
    private static int flowCounter;
    /**
     * maskLong, maskInt and maskChar are XORed into every output char of decryptName.
     */
    private static long maskLong;
    private static char maskChar;
    private static int flowSeed = 1;
    private static int maskInt = 2091596816;

    private static String decryptName(String state, char mask, String data, int keyShift, String key) {
        char[] keyChars = (char[]) (key != null ? key.toCharArray() : key);
        char[] dataChars = (char[]) (data != null ? data.toCharArray() : data);
        char[] stateChars = (char[]) (state != null ? state.toCharArray() : state);
        synchronized (XorState.lock) {
            // The loop rewrites these clones, so stateChars and keyChars themselves stay
            // unchanged.
            char[] stateCopy = (char[]) stateChars.clone();
            char[] keyCopy = (char[]) keyChars.clone();
            // The mask argument changes only the first state char and keyShift only the third key
            // char, so both act as seeds for this call.
            stateCopy[0] = (char) (mask ^ stateCopy[0]);
            keyCopy[2] += (char) keyShift;
            int length = dataChars.length;
            char[] output = new char[length];
            XorState.index = 0;
            while (true) {
                int pos = XorState.index;
                if (pos >= length) {
                    return new String(output);
                }
                // Each position reads the state char at pos % 4 and the key char at (pos + 2) % 4,
                // then writes both arrays at (pos + 3) % 4; at pos 0 that means state[0], key[2]
                // and slot 3.
                int keyIndex = (pos + 2) % 4;
                int stateIndex = (pos + 3) % 4;
                int scaled = stateCopy[pos % 4] * 32718;
                char keyChar = keyCopy[keyIndex];
                // next is reduced modulo 65535 and becomes the keystream char for this position.
                char next = (char) ((scaled + keyChar) % 65535);
                XorState.current = next;
                keyCopy[stateIndex] = (char) com.google.android.gms.ads.internal.client.a_2.l(stateCopy[stateIndex], 32718, keyChar, 65535);
                stateCopy[stateIndex] = next;
                int outPos = XorState.index;
                output[outPos] = (char) (int) (next ^ dataChars[outPos] ^ maskLong ^ maskInt ^ maskChar);
                XorState.index = outPos + 1;
            }
        }
    }

    public static void unregisterReceiver(Object target, BroadcastReceiver receiver) {
        flowCounter = (flowSeed + 119) % 128;
        try {
            // The argument list given to resolveMethod holds the same objects that are then passed
            // to invoke.
            ReflectionHelper2.resolveMethod(target,
                    decryptName("", (char) (55652 - (ViewConfiguration.getScrollBarSize() >> 8)),
                    "",
                    ViewConfiguration.getWindowTouchSlop() >> 8, "\0\0\0\0").intern(),
                    Arrays.asList(new Object[]{receiver})).invoke(target, receiver);
        } catch (IllegalAccessException | InvocationTargetException e) {
            // The caught exceptions end the call without being rethrown, and the counter update
            // after the call is skipped.
            return;
        }
        flowCounter = (flowSeed + 57) % 128;
    }

    public static void registerReceiver(Object target, BroadcastReceiver receiver, IntentFilter filter) {
        flowSeed = (flowCounter + 31) % 128;
        try {
            ReflectionHelper2.resolveMethod(target,
                    decryptName("", (char) (View.resolveSizeAndState(0, 0, 0) + 11797),
                    "",
                    android.os.Process.myTid() >> 22, "\0\0\0\0").intern(),
                    Arrays.asList(new Object[]{receiver, filter})).invoke(target, receiver, filter);
        } catch (IllegalAccessException | InvocationTargetException e) {
            return;
        }
        int step = flowCounter + 53;
        flowSeed = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    public static Object getManagerInstance(Context context) {
        flowSeed = (flowCounter + 65) % 128;
        try {
            // invoke with a null receiver works only if the resolved method is static; the method
            // receives the context.
            return ReflectionHelper2.resolveMethod(loadManagerClass(),
                    decryptName("", (char) View.MeasureSpec.getMode(0),
                    "",
                    -1830186369 - (ViewConfiguration.getDoubleTapTimeout() >> 16), "\0\0\0\0").intern(),
                    Arrays.asList(new Object[]{context})).invoke(null, context);
        } catch (IllegalAccessException | InvocationTargetException e) {
            flowCounter = (flowSeed + 89) % 128;
            return null;
        }
    }

    public static Class loadManagerClass() {
        int step = flowCounter + 15;
        flowSeed = step % 128;
        String className;
        boolean initialize;
        // The parity of flowCounter + 15 picks the decryption seeds and whether loadClassInternal
        // is asked to initialize the class; with flowCounter at 0, step is 15, which is odd, so
        // initialize is false.
        if (step % 2 == 0) {
            className = decryptName("", (char) (ViewConfiguration.getKeyRepeatTimeout() >> 54),
                    "",
                    KeyEvent.getMaxKeyCode() >>> 31, "\0\0\0\0").intern();
            initialize = true;
        } else {
            className = decryptName("", (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                    "",
                    KeyEvent.getMaxKeyCode() >> 16, "\0\0\0\0").intern();
            initialize = false;
        }
        Class managerClass = ReflectionHelper2.loadClassInternal(className, initialize);
        int next = flowCounter + 87;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return managerClass;
    }
}
