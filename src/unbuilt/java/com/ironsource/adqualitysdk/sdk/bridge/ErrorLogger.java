/*
 * Forwards an error raised through the bridge to ErrorReporter with an error name derived from the
 * message. reportError builds the name from the caller's tag, a decoded suffix and the message
 * hash, then reads an optional JSONObject context and a Boolean flag from the remaining arguments.
 * decodeXor produces the suffix with a four-slot rolling key, guarded by a shared lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.Gravity;
import android.view.KeyEvent;

import java.util.List;

import org.json.JSONObject;

public final class ErrorLogger extends ArgReader {

    /**
     * Argument 0 is the message and is dereferenced for its hash, so it must not be null; argument
     * 1 is the Throwable.
     */
    public static Object reportError(final Context2 cp, final List<Object> args) {
        String errorMsg = getArg(args, 0, String.class);
        // A message whose hashCode is 255 gives the name tag + suffix + "ff", so equal messages
        // always share a name.
        String errName = new StringBuilder().append(cp.getTag())
                .append(decodeXor("", (char) (56412 - (KeyEvent.getMaxKeyCode() >> 16)), "",
                        Gravity.getAbsoluteGravity(0, 0) - 333687130, "\0\0\0\0").intern())
                .append(Integer.toHexString(errorMsg.hashCode())).toString();
        Throwable exception = getArg(args, 1, Throwable.class);
        if (args.size() > 2) {
            int next = step + 19;
            cursor = next % 128;
            JSONObject contexts;
            boolean useInnerContext;
            // Which slot is tested for a JSONObject depends on the parity of the shared counter,
            // but the context itself is always read from slot 2.
            if (next % 2 == 0 ? hasArg(args, 3, JSONObject.class) : hasArg(args, 2, JSONObject.class)) {
                contexts = getArg(args, 2, JSONObject.class);
                if (args.size() > 3 && hasArg(args, 3, Boolean.class)) {
                    useInnerContext = getArg(args, 3, Boolean.class).booleanValue();
                    step = (cursor + 121) % 128;
                } else {
                    useInnerContext = false;
                }
            } else {
                // With no context in slot 2, a Boolean there becomes the flag; anything else
                // leaves the flag false.
                useInnerContext = hasArg(args, 2, Boolean.class) ? getArg(args, 2, Boolean.class).booleanValue() : false;
                contexts = null;
            }
            ErrorReporter.report(cp.getTag(), errorMsg, errName, exception, contexts, useInnerContext);
        } else {
            // With two or fewer arguments the report carries no context and the flag is false.
            ErrorReporter.report(cp.getTag(), errorMsg, errName, exception, null, false);
        }
        int next = step + 47;
        cursor = next % 128;
        if (next % 2 == 0) {
            int unused = 51 / 0;
        }
        return null;
    }

    // Decodes a string with a rolling key stream seeded from the given key and seed characters.
    private static String decodeXor(String seed, char seedMask, String data, int keyDelta, String key) {
        char[] keyChars = key != null ? key.toCharArray() : null;
        char[] dataChars = data != null ? data.toCharArray() : null;
        char[] seedChars = seed != null ? seed.toCharArray() : null;
        synchronized (XorDecoderState.lock) {
            // Works on clones, so the caller's strings stay unchanged; seed and key must each hold
            // at least four characters because slots 0 to 3 are read.
            char[] state = seedChars.clone();
            char[] keyState = keyChars.clone();
            state[0] = (char) (seedMask ^ state[0]);
            keyState[2] += (char) keyDelta;
            int length = dataChars.length;
            char[] decoded = new char[length];
            XorDecoderState.index = 0;
            while (true) {
                int position = XorDecoderState.index;
                if (position >= length) {
                    return new String(decoded);
                }
                int keyIndex = (position + 2) % 4;
                int nextIndex = (position + 3) % 4;
                int product = state[position % 4] * 32718;
                char keyChar = keyState[keyIndex];
                // Each step mixes the current state slot with a key slot modulo 65535, and the
                // result becomes the next state slot.
                char mixed = (char) ((product + keyChar) % 65535);
                XorDecoderState.value = mixed;
                keyState[nextIndex] = (char) com.google.android.gms.ads.internal.client.a_2.l(state[nextIndex], 32718, keyChar, 65535);
                state[nextIndex] = mixed;
                int current = XorDecoderState.index;
                // The output character also XORs in three static fields, so their values change
                // every decoded character.
                decoded[current] = (char) (int) (mixed ^ dataChars[current] ^ lastLogTime ^ mask ^ xor);
                XorDecoderState.index = current + 1;
            }
        }
    }

    private static long lastLogTime;
    private static char xor = '\u185f';
    private static int cursor = 1;
    private static int mask;
    private static int step;
}
