/*
 * Reflection helpers driven by positional argument lists: one reads a char from a Number, one
 * builds the array class for a component type, one constructs an instance through
 * ReflectionHelper2, and one checks whether a method resolves. The static tempIndex and
 * tempCounter are rewritten on each call, and their parity picks some branches. If construction
 * fails, createInstance logs a message built from decoded text plus the class, arguments and
 * types, then returns null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.ImageFormat;
import android.graphics.drawable.Drawable;
import android.text.AndroidCharacter;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public final class ReflectionHelper extends ArgReader {

    private static int tempIndex = 1;
    private static int tempCounter;
    /**
     * Source table for decryptString, read from a given offset.
     */
    private static char[] keyChars = {};
    private static long keySeed = -1550997104381993947L;

    /**
     * Reads a Number at index 0 or 1, by parity, and narrows intValue to char, so 65601 becomes
     * 65, which is 'A'.
     */
    public static char getChar(List<Object> args) {
        int i = tempCounter + 109;
        tempIndex = i % 128;
        return (char) ArgReader.getArg(args, i % 2 == 0 ? 1 : 0, Number.class).intValue();
    }

    /**
     * The array is created only to get its class, so its length of 0 or 1 does not affect the
     * result; for example String.class gives String[].class.
     */
    public static Class getArrayClass(List<Object> args) {
        int i = tempIndex + 53;
        tempCounter = i % 128;
        Class result = (i % 2 != 0 ? Array.newInstance(ArgReader.getArg(args, 0, Class.class), 1)
                : Array.newInstance(ArgReader.getArg(args, 0, Class.class), 0)).getClass();
        int j = tempCounter + 89;
        tempIndex = j % 128;
        if (j % 2 == 0) {
            int trap = 32 / 0;
        }
        return result;
    }

    /**
     * Layout is [Class, constructor arguments?, parameter types?]; missing arguments become an
     * empty list.
     */
    public static Object createInstance(RequestContext task, List<Object> args) {
        Class clazz = ArgReader.getArg(args, 0, Class.class);
        List instanceArgs = new ArrayList();
        if (args.size() > 1) {
            tempIndex = (tempCounter + 85) % 128;
            instanceArgs = ArgReader.getArg(args, 1, List.class);
        }
        List types = args.size() > 2 ? ArgReader.getArg(args, 2, List.class) : null;
        try {
            // With explicit types, ReflectionHelper2.instantiate takes them as a Class[]; without
            // them, ReflectionHelper2.construct gets only the arguments.
            if (types != null) {
                int i = tempIndex + 109;
                tempCounter = i % 128;
                Class[] typesArray = new Class[types.size()];
                // A non-Class element throws ArrayStoreException, which the catch below handles
                // like any other failure.
                types.toArray(typesArray);
                if (i % 2 == 0) {
                    return ReflectionHelper2.instantiate(clazz, instanceArgs, typesArray);
                }
                Object result = ReflectionHelper2.instantiate(clazz, instanceArgs, typesArray);
                int trap = 60 / 0;
                return result;
            }
            return ReflectionHelper2.construct(clazz, instanceArgs);
        } catch (Exception e) {
            SdkLogger.logError(task.getLogger().getName(),
                    decryptString((char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 60134),
                            (ViewConfiguration.getDoubleTapTimeout() >> 16) + 19, MotionEvent.axisFromString("") + 1).intern()
                            + clazz.getName()
                            + decryptString((char) (ViewConfiguration.getScrollBarSize() >> 8), 59 - AndroidCharacter.getMirror('0'),
                            (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 19).intern()
                            + instanceArgs
                            + (types != null
                            ? decryptString((char) Drawable.resolveOpacity(0, 0), 12 - ImageFormat.getBitsPerPixel(0),
                            KeyEvent.getDeadChar(0, 0) + 30).intern() + types
                            : ""), e);
            return null;
        }
    }

    // Decodes a string from the key table, starting at the given offset.
    private static String decryptString(char key1, int length, int offset) {
        char[] charArray = keyChars;
        // CharCipher.index is a shared static counter, so decoding holds CharCipher.lock.
        synchronized (CharCipher.lock) {
            char[] result = new char[length];
            CharCipher.index = 0;
            while (CharCipher.index < length) {
                // Each character is the table entry at offset + i, XORed with the low 16 bits of i
                // * keySeed and with key1.
                result[CharCipher.index] = (char) ((charArray[offset + CharCipher.index] ^ (CharCipher.index * keySeed)) ^ key1);
                CharCipher.index++;
            }
            return new String(result);
        }
    }

    /**
     * Layout is [target, method name, parameter type list]; true when
     * ReflectionHelper2.resolveMethod finds a match.
     */
    public static boolean hasMethod(List<Object> args) {
        if (ReflectionHelper2.resolveMethod(ArgReader.getArg(args, 0, Object.class), ArgReader.getArg(args, 1, String.class), ArgReader.getArg(args, 2, List.class)) != null) {
            int i = (tempCounter = (tempIndex + 1) % 128) + 27;
            tempIndex = i % 128;
            if (i % 2 == 0) {
                throw null;
            }
            return true;
        }
        int i = tempIndex + 71;
        tempCounter = i % 128;
        if (i % 2 != 0) {
            int trap = 40 / 0;
        }
        return false;
    }

}
