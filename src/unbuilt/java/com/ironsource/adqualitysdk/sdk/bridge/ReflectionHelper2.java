/*
 * Resolves and invokes Java reflection targets from lists of argument objects: it loads classes by
 * name, picks public constructors or methods whose parameter types accept the given arguments,
 * builds instances, and filters classes by name prefix. resolveMethod is the main path:
 * toClassList turns the arguments into a MethodKey2, methodCache is checked, and on a miss
 * findMethod or findInstanceMethod scan candidates through matchesArgs, argsMatch and
 * isAssignable. construct follows the same matching path through findConstructor, while
 * instantiate and getMethodByTypes need exact declared types. Failures are either logged with
 * messages built by decodeString or rethrown unchecked through sneakyThrow. Nearly every method
 * rewrites the shared static counters stateToken and stateIndex.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ExpandableListView;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds only static members and shared static state, so every caller in the process sees the same
 * cache and counters.
 */
public class ReflectionHelper2 {
    /**
     * Counter reassigned by most methods as (other counter + constant) % 128, so it stays in
     * 0..127.
     */
    private static int stateToken;
    /**
     * Source characters that decodeString slices; it must be filled by initDecodeTable before any
     * message is decoded.
     */
    private static char[] decodeTable;
    /**
     * Partner counter to stateToken, also kept in 0..127 by the same modulo updates.
     */
    private static int stateIndex;
    /**
     * Maps owner class, method name and argument classes to a resolved Method; a ConcurrentHashMap
     * so concurrent resolveMethod calls can read and insert without outside locking.
     */
    private static Map<MethodKey2, Method> methodCache;

    static {
        stateToken = 1;
        // Runs before any static method can be called, so decodeString never sees an unset table.
        initDecodeTable();
        // Created after the table and before the first resolveMethod call, which would otherwise
        // hit a null map.
        methodCache = new ConcurrentHashMap<>();
        stateToken = (stateIndex + 99) % 128;
    }

    /**
     * Uses getConstructor with the exact declared parameter classes, so there is no
     * boxed-primitive widening here, unlike construct; arguments are passed in list order, and
     * lookup or constructor failures (NoSuchMethodException, InvocationTargetException and the
     * like) come back out unchecked through sneakyThrow.
     */
    public static Object instantiate(Class cls, List<Object> arguments, Class... argumentClasses) {
        try {
            stateToken = (stateIndex + 51) % 128;
            Object instance = cls.getConstructor(argumentClasses).newInstance(arguments.toArray());
            int temp = stateToken + 33;
            stateIndex = temp % 128;
            if (temp % 2 != 0) {
                throw null;
            }
            return instance;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * Replaces the shared decode table; the static initializer calls it once at class load.
     */
    public static void initDecodeTable() {
        decodeTable = new char[]{};
    }

    /**
     * Pairs each parameter type with the argument at the same index. A null argument passes only
     * for parameters assignable to Object, which rules out primitives. Example: types (int,
     * String) with [Integer 5, null] gives isAssignable(int, 5) true, then String is an Object
     * subtype, so the result is true. Callers must make the list at least as long as the type
     * array, or get() throws IndexOutOfBoundsException.
     */
    private static boolean argsMatch(Class[] argumentClasses, List<Object> argumentObjects) {
        int temp = stateToken + 121;
        stateIndex = temp % 128;
        int i;
        if (temp % 2 != 0) {
            i = 1;
        } else {
            i = 0;
        }
        while (i < argumentClasses.length) {
            Object argument = argumentObjects.get(i);
            if (argument == null) {
                int temp2 = stateToken + 39;
                stateIndex = temp2 % 128;
                if (temp2 % 2 != 0) {
                    Object.class.isAssignableFrom(argumentClasses[i]);
                    throw null;
                }
                if (!Object.class.isAssignableFrom(argumentClasses[i])) {
                    return false;
                }
            }
            if (argument != null && !isAssignable(argumentClasses[i], argument)) {
                return false;
            }
            i++;
        }
        return true;
    }

    /**
     * Class.forName with the default loader runs the target's static initializers. Any failure,
     * not only ClassNotFoundException, yields null, and the requested name is included in the
     * logged message when logError is set.
     */
    public static Class loadClass(String name, boolean logError) {
        int temp = stateToken + 31;
        stateIndex = temp % 128;
        int mod = temp % 2;
        try {
            if (mod != 0) {
                Class.forName(name);
                throw null;
            }
            return Class.forName(name);
        } catch (Throwable error) {
            if (logError) {
                SdkLogger.logError(decodeString(null, true, new int[]{}).intern(), decodeString("", true, new int[]{}).intern() + name + decodeString("", true, new int[]{}).intern(), error);
            }
            stateIndex = (stateToken + 71) % 128;
            return null;
        }
    }

    /**
     * Returns the first public constructor whose arity equals the argument count and whose types
     * accept the arguments. getConstructors has no fixed order, so when several overloads fit, the
     * one chosen is not pinned. Returns null when none fits.
     */
    private static Constructor findConstructor(Class cls, List<Object> arguments) {
        int temp = stateToken + 119;
        stateIndex = temp % 128;
        Constructor[] allConstructors;
        int length;
        int isOdd = 0;
        if (temp % 2 != 0) {
            allConstructors = cls.getConstructors();
            length = allConstructors.length;
            isOdd = 1;
        } else {
            allConstructors = cls.getConstructors();
            length = allConstructors.length;
        }
        int i = isOdd;
        while (i < length) {
            stateToken = (stateIndex + 103) % 128;
            Constructor constructor = allConstructors[i];
            if (constructor.getParameterTypes().length == arguments.size()) {
                int temp2 = stateIndex + 123;
                stateToken = temp2 % 128;
                if (temp2 % 2 == 0) {
                    matchesArgs(constructor, arguments);
                    throw null;
                }
                if (matchesArgs(constructor, arguments)) {
                    stateToken = (stateIndex + 13) % 128;
                    return constructor;
                }
            }
            i++;
        }
        return null;
    }

    /**
     * Captures the runtime class of each argument in order, with null mapped to Object.class, to
     * form the cache key. Example: [5, null, "a"] becomes [Integer, Object, String].
     */
    private static List<Class> toClassList(List<Object> arguments) {
        ArrayList<Class> classList = new ArrayList<>();
        Iterator<Object> iterator = arguments.iterator();
        while (iterator.hasNext()) {
            int temp = stateIndex + 33;
            stateToken = temp % 128;
            if (temp % 2 == 0) {
                iterator.next();
                throw null;
            }
            Object argumentObject = iterator.next();
            if (argumentObject != null) {
                classList.add(argumentObject.getClass());
            } else {
                classList.add(Object.class);
            }
        }
        stateIndex = (stateToken + 125) % 128;
        return classList;
    }

    /**
     * Picks a compatible constructor by argument values. When findConstructor returns null, the
     * dereference throws NullPointerException, which is rethrown like any other failure.
     */
    public static Object construct(Class cls, List<Object> arguments) {
        try {
            stateToken = (stateIndex + 13) % 128;
            Object newInstance = findConstructor(cls, arguments).newInstance(arguments.toArray());
            stateIndex = (stateToken + 13) % 128;
            return newInstance;
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    /**
     * getMethods includes inherited public methods. A candidate must match the name, the argument
     * count, the static flag given by isStatic, and argument compatibility; the first such method
     * is returned, or null if none qualifies.
     */
    private static Method findMethod(Class cls, String methodName, List<Object> arguments, boolean isStatic) {
        for (Method method : cls.getMethods()) {
            if (method.getName().equals(methodName)) {
                stateIndex = (stateToken + 3) % 128;
                if (method.getParameterTypes().length == arguments.size() && Modifier.isStatic(method.getModifiers()) == isStatic && matchesArgs(method, arguments)) {
                    int temp2 = stateToken + 39;
                    stateIndex = temp2 % 128;
                    if (temp2 % 2 != 0) {
                        int i = 46 / 0;
                    }
                    return method;
                }
            }
        }
        return null;
    }

    // Accepts a boxed argument for a primitive parameter it widens to, else plain assignability.
    private static boolean isAssignable(Class paramType, Object argument) {
        stateToken = (stateIndex + 121) % 128;
        Class argumentType = argument.getClass();
        // A primitive class is assignable only from itself, and the boxed types are final, so each
        // test below holds only for that exact primitive parameter and that exact boxed argument
        // class. The accepted pairs follow Java widening: short takes Byte; int takes Short and
        // Byte; long, float and double take each smaller integral box; double also takes Float.
        if (paramType.isAssignableFrom(Byte.TYPE) && argumentType.isAssignableFrom(Byte.class)) {
            return true;
        }
        if (paramType.isAssignableFrom(Short.TYPE) && argumentType.isAssignableFrom(Short.class)) {
            return true;
        }
        if (paramType.isAssignableFrom(Short.TYPE) && argumentType.isAssignableFrom(Byte.class)) {
            return true;
        }
        if (paramType.isAssignableFrom(Integer.TYPE)) {
            stateToken = (stateIndex + 117) % 128;
            if (argumentType.isAssignableFrom(Integer.class)) {
                return true;
            }
        }
        if (paramType.isAssignableFrom(Integer.TYPE) && argumentType.isAssignableFrom(Short.class)) {
            return true;
        }
        if (paramType.isAssignableFrom(Integer.TYPE)) {
            stateIndex = (stateToken + 111) % 128;
            if (argumentType.isAssignableFrom(Byte.class)) {
                return true;
            }
        }
        if (paramType.isAssignableFrom(Long.TYPE) && argumentType.isAssignableFrom(Long.class)) {
            return true;
        }
        if (paramType.isAssignableFrom(Long.TYPE) && argumentType.isAssignableFrom(Integer.class)) {
            return true;
        }
        if (paramType.isAssignableFrom(Long.TYPE) && argumentType.isAssignableFrom(Short.class)) {
            return true;
        }
        if (paramType.isAssignableFrom(Long.TYPE)) {
            stateIndex = (stateToken + 65) % 128;
            if (argumentType.isAssignableFrom(Byte.class)) {
                return true;
            }
        }
        if (paramType.isAssignableFrom(Float.TYPE)) {
            int temp2 = stateIndex + 123;
            stateToken = temp2 % 128;
            if (temp2 % 2 == 0) {
                argumentType.isAssignableFrom(Float.class);
                throw null;
            }
            if (argumentType.isAssignableFrom(Float.class)) {
                return true;
            }
        }
        if (paramType.isAssignableFrom(Float.TYPE) && argumentType.isAssignableFrom(Long.class)) {
            return true;
        }
        if (paramType.isAssignableFrom(Float.TYPE)) {
            stateIndex = (stateToken + 47) % 128;
            if (argumentType.isAssignableFrom(Integer.class)) {
                return true;
            }
        }
        if (paramType.isAssignableFrom(Float.TYPE)) {
            stateIndex = (stateToken + 57) % 128;
            if (argumentType.isAssignableFrom(Short.class)) {
                return true;
            }
        }
        if (paramType.isAssignableFrom(Float.TYPE) && argumentType.isAssignableFrom(Byte.class)) {
            return true;
        }
        if (paramType.isAssignableFrom(Double.TYPE) && argumentType.isAssignableFrom(Double.class)) {
            return true;
        }
        if (paramType.isAssignableFrom(Double.TYPE) && argumentType.isAssignableFrom(Float.class)) {
            return true;
        }
        if (paramType.isAssignableFrom(Double.TYPE) && argumentType.isAssignableFrom(Long.class)) {
            return true;
        }
        if (paramType.isAssignableFrom(Double.TYPE)) {
            int temp3 = stateToken + 63;
            stateIndex = temp3 % 128;
            if (temp3 % 2 != 0) {
                boolean assignable = argumentType.isAssignableFrom(Integer.class);
                int i = 67 / 0;
                if (assignable) {
                    return true;
                }
            } else if (argumentType.isAssignableFrom(Integer.class)) {
                return true;
            }
        }
        if (paramType.isAssignableFrom(Double.TYPE) && argumentType.isAssignableFrom(Short.class)) {
            return true;
        }
        if (paramType.isAssignableFrom(Double.TYPE) && argumentType.isAssignableFrom(Byte.class)) {
            return true;
        }
        if (paramType.isAssignableFrom(Boolean.TYPE) && argumentType.isAssignableFrom(Boolean.class)) {
            return true;
        }
        // Covers reference parameters: the argument's class must equal or extend the parameter
        // type. Example: parameter Number with an Integer argument is accepted, while parameter
        // int with a Double argument reaches here and returns false.
        if (paramType.isAssignableFrom(argumentType)) {
            int temp4 = stateIndex + 85;
            stateToken = temp4 % 128;
            if (temp4 % 2 == 0) {
                int i = 62 / 0;
            }
            return true;
        }
        return false;
    }

    /**
     * A null class is never allowed. A null or empty prefix list allows every class. An empty
     * prefix matches classes in the default package, and any other prefix matches by fully
     * qualified name.
     */
    public static boolean isAllowedClass(Class cls, List<String> prefixes) {
        if (cls == null) {
            return false;
        }
        int temp = stateToken + 125;
        stateIndex = temp % 128;
        if (temp % 2 != 0) {
            throw null;
        }
        if (prefixes == null || prefixes.isEmpty()) {
            return true;
        }
        for (String prefix : prefixes) {
            if (prefix.equals("") && (cls.getPackage() == null || cls.getPackage().getName().equals(""))) {
                return true;
            }
            if (!prefix.equals("") && cls.getName().startsWith(prefix)) {
                return true;
            }
            stateIndex = (stateToken + 107) % 128;
        }
        // With no prefix matched, the class is allowed when it shares this helper's package, or
        // when both have no package. This check is skipped, returning false, when this class's own
        // name starts with the decoded string.
        if (!ReflectionHelper2.class.getName().startsWith(decodeString("", false, new int[]{}).intern())) {
            int temp2 = stateToken + 51;
            stateIndex = temp2 % 128;
            if (temp2 % 2 != 0) {
                ReflectionHelper2.class.getPackage();
                throw null;
            }
            return (ReflectionHelper2.class.getPackage() == null && cls.getPackage() == null) || (ReflectionHelper2.class.getPackage() != null && ReflectionHelper2.class.getPackage().equals(cls.getPackage()));
        }
        return false;
    }

    /**
     * Searches only non-static methods of the argument's runtime class. When resolveMethod passes
     * Class.class, that runtime class is java.lang.Class itself, so methods such as getName are
     * found.
     */
    private static Method findInstanceMethod(Object argument, String name, List<Object> arguments) {
        int temp = stateIndex + 25;
        stateToken = temp % 128;
        return findMethod(argument.getClass(), name, arguments, false);
    }

    /**
     * Allocates a new array with methods1 first and methods2 after it, leaving the inputs
     * untouched. Example: lengths 2 and 3 give 5 entries, with the second array starting at index
     * 2. A null input throws NullPointerException.
     */
    public static Method[] concatMethods(Method[] methods1, Method[] methods2) {
        stateToken = (stateIndex + 53) % 128;
        Method[] combinedMethods = new Method[methods1.length + methods2.length];
        System.arraycopy(methods1, 0, combinedMethods, 0, methods1.length);
        System.arraycopy(methods2, 0, combinedMethods, methods1.length, methods2.length);
        stateToken = (stateIndex + 53) % 128;
        return combinedMethods;
    }

    /**
     * Counterpart of concatMethods for Field arrays, putting fields1 ahead of fields2 in a fresh
     * array on the path that adds the lengths.
     */
    public static Field[] concatFields(Field[] fields1, Field[] fields2) {
        int temp = stateToken + 121;
        stateIndex = temp % 128;
        Field[] combinedFields;
        if (temp % 2 != 0) {
            combinedFields = new Field[fields1.length << fields2.length];
            System.arraycopy(fields1, 1, combinedFields, 0, fields1.length);
            System.arraycopy(fields2, 0, combinedFields, fields1.length, fields2.length);
        } else {
            combinedFields = new Field[fields1.length + fields2.length];
            System.arraycopy(fields1, 0, combinedFields, 0, fields1.length);
            System.arraycopy(fields2, 0, combinedFields, fields1.length, fields2.length);
        }
        int temp2 = stateIndex + 55;
        stateToken = temp2 % 128;
        if (temp2 % 2 == 0) {
            throw null;
        }
        return combinedFields;
    }

    public static Method resolveMethod(Object argument, String methodName, List<Object> arguments) {
        // The key uses argument classes, not values, so different calls with the same argument
        // types share one cache entry.
        MethodKey2 methodKey = new MethodKey2(argument, methodName, toClassList(arguments));
        Method cachedMethod = methodCache.get(methodKey);
        if (cachedMethod != null) {
            stateIndex = (stateToken + 91) % 128;
            // Rechecked because null arguments key as Object. Example: an entry cached from [null]
            // for a String parameter is also found for [new Object()], which that method rejects;
            // the mismatch is logged with the key's toString and lookup runs again, and put then
            // overwrites the entry.
            if (!argsMatch(cachedMethod.getParameterTypes(), arguments)) {
                SdkLogger.logError(decodeString(null, true, new int[]{}).intern(), decodeString("", false, new int[]{}).intern() + methodKey, null);
            } else {
                return cachedMethod;
            }
        }
        Method foundMethod = null;
        // For a Class owner, static methods of that class are tried first, then instance methods
        // of java.lang.Class; any other owner searches instance methods of its runtime class.
        if (argument instanceof Class) {
            int temp = stateIndex + 113;
            stateToken = temp % 128;
            foundMethod = temp % 2 != 0 ? findMethod((Class) argument, methodName, arguments, true) : findMethod((Class) argument, methodName, arguments, true);
            if (foundMethod == null) {
                foundMethod = findInstanceMethod(Class.class, methodName, arguments);
            }
        } else {
            foundMethod = findInstanceMethod(argument, methodName, arguments);
            stateIndex = (stateToken + 51) % 128;
        }
        // Only hits are cached, so a name that never resolves is rescanned on every call.
        if (foundMethod != null) {
            methodCache.put(methodKey, foundMethod);
        }
        return foundMethod;
    }

    /**
     * Copies the list into an array of the same size in list order, as getMethod expects.
     */
    private static Class[] toClassArray(List<Class> classList) {
        int temp = stateToken + 121;
        stateIndex = temp % 128;
        Class[] classArray = temp % 2 != 0 ? new Class[classList.size()] : new Class[classList.size()];
        int start = temp % 2 != 0 ? 1 : 0;
        for (int i = start; i < classList.size(); i++) {
            stateIndex = (stateToken + 79) % 128;
            classArray[i] = classList.get(i);
        }
        return classArray;
    }

    /**
     * Delegates to argsMatch with the method's declared types; callers check arity first so
     * argsMatch stays in bounds.
     */
    private static boolean matchesArgs(Method method, List<Object> arguments) {
        int temp = stateIndex + 49;
        stateToken = temp % 128;
        int mod = temp % 2;
        Class<?>[] parameterTypes = method.getParameterTypes();
        if (mod == 0) {
            argsMatch(parameterTypes, arguments);
            throw null;
        }
        boolean matches = argsMatch(parameterTypes, arguments);
        stateToken = (stateIndex + 47) % 128;
        return matches;
    }

    /**
     * Constructor counterpart of the method overload; findConstructor checks arity before calling
     * it.
     */
    private static boolean matchesArgs(Constructor constructor, List<Object> arguments) {
        stateIndex = (stateToken + 43) % 128;
        boolean argsMatch = argsMatch(constructor.getParameterTypes(), arguments);
        int temp = stateIndex + 81;
        stateToken = temp % 128;
        if (temp % 2 == 0) {
            throw null;
        }
        return argsMatch;
    }

    // Rebuilds a string from a slice of the decode table: delta step, rotation, optional reversal, offset.
    private static String decodeString(String suffix, boolean convertChars, int[] decodeData) {
        try {
            byte[] keyBytes = suffix != null ? suffix.getBytes("") : null;
            // The loops use the shared static DecodeState2.index as their counter, so decoding
            // must hold this lock or concurrent calls would corrupt each other's position.
            synchronized (DecodeState2.lock) {
                int[] refactoredData = decodeData;
                // decodeData is read as [start in table, length, offset to subtract, left
                // rotation].
                int startPos = refactoredData[0];
                int length = refactoredData[1];
                int offset = refactoredData[2];
                int extra = refactoredData[3];
                char[] buffer = new char[length];
                char[] cArr = decodeTable;
                System.arraycopy(cArr, startPos, buffer, 0, length);
                if (keyBytes != null) {
                    char[] tempBuffer = new char[length];
                    DecodeState2.index = 0;
                    char prevChar = 0;
                    while (DecodeState2.index < length) {
                        int ii = DecodeState2.index;
                        if (keyBytes[ii] == 1) {
                            // Each output char is twice the stored char, plus one when the key
                            // byte is 1, minus the previous output char. Example: stored 10, key
                            // 1, previous 0 gives 21, and the next char then subtracts 21.
                            tempBuffer[ii] = (char) ((buffer[ii] << 1) + 1 - prevChar);
                        } else {
                            tempBuffer[ii] = (char) ((buffer[ii] << 1) - prevChar);
                        }
                        prevChar = tempBuffer[ii];
                        DecodeState2.index++;
                    }
                    buffer = tempBuffer;
                }
                if (extra > 0) {
                    char[] tempBuffer2 = new char[length];
                    System.arraycopy(buffer, 0, tempBuffer2, 0, length);
                    // Rotates left by extra. Example: length 5, extra 2 turns abcde into cdeab,
                    // because the first two chars move to the end.
                    System.arraycopy(tempBuffer2, 0, buffer, length - extra, extra);
                    System.arraycopy(tempBuffer2, extra, buffer, 0, length - extra);
                }
                if (convertChars) {
                    char[] tempBuffer3 = new char[length];
                    DecodeState2.index = 0;
                    while (DecodeState2.index < length) {
                        int ii2 = DecodeState2.index;
                        tempBuffer3[ii2] = buffer[(length - ii2) - 1];
                        DecodeState2.index++;
                    }
                    buffer = tempBuffer3;
                }
                if (offset > 0) {
                    DecodeState2.index = 0;
                    while (DecodeState2.index < length) {
                        int ii3 = DecodeState2.index;
                        // Uses decodeData[2], the same value as offset.
                        buffer[ii3] = (char) (buffer[ii3] - decodeData[2]);
                        DecodeState2.index++;
                    }
                }
                return new String(buffer);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * Uses getMethod with exact parameter classes, with no widening. For a Class owner, a miss
     * falls back to public methods of java.lang.Class. A miss there, or on a non-Class owner's
     * runtime class, reaches the outer catch, which logs the method name and owner and returns
     * null.
     */
    public static Method getMethodByTypes(Object argument, String methodName, List<Class> argumentClasses) {
        try {
            Class[] methodParamTypes = toClassArray(argumentClasses);
            if (argument instanceof Class) {
                int temp = stateIndex + 31;
                stateToken = temp % 128;
                int mod = temp % 2;
                try {
                    if (mod != 0) {
                        return ((Class) argument).getMethod(methodName, methodParamTypes);
                    }
                    ((Class) argument).getMethod(methodName, methodParamTypes);
                } catch (NoSuchMethodException ignored) {
                    // Fall back to the methods of Class itself
                    return Class.class.getMethod(methodName, methodParamTypes);
                }
                throw null;
            }
            Method method = argument.getClass().getMethod(methodName, methodParamTypes);
            int temp2 = stateToken + 55;
            stateIndex = temp2 % 128;
            if (temp2 % 2 != 0) {
                throw null;
            }
            return method;
        } catch (NoSuchMethodException error) {
            SdkLogger.logError(decodeString(null, true, new int[]{}).intern(), decodeString("", false, new int[]{}).intern() + methodName + decodeString("", true, new int[]{}).intern() + argument, error);
            return null;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The generic T is inferred as an unchecked type at the call site, so checked exceptions
        // pass without a throws clause; the RuntimeException return type lets callers write throw
        // sneakyThrow(e) so the compiler treats that path as ending.
        throw (T) thrown;
    }

    /**
     * Cache key for resolveMethod. A Class owner stands for itself and any other object stands for
     * its runtime class; equality and hashing use the owner class, the name and the ordered
     * parameter class list.
     */
    public static final class MethodKey2 {
        private String methodName;
        private List<Class> paramTypes;
        private Class ownerClass;
        /**
         * Seed handed to StringDecoder2.decodeChars and reused in the per-character mixing in
         * decodeKey.
         */
        private static long keySeedDec = -5836549373449557188L;
        private static int seed2 = 1;
        private static int seed1;

        public MethodKey2(Object owner, String str, List<Class> paramTypes) {
            if (owner instanceof Class) {
                this.ownerClass = (Class) owner;
            } else {
                this.ownerClass = owner.getClass();
            }
            this.methodName = str;
            this.paramTypes = paramTypes;
        }

        /**
         * Holds StringDecoder2.lock because StringDecoder2.index and keyOffset are shared statics.
         * After decodeChars, each char from position 4 on is XORed with one of the first four
         * chars and with (position - 4) times the seed; the first four chars are then dropped, so
         * the decoded array must have at least four chars.
         */
        private static String decodeKey(String encodedString, int seed) {
            char[] encodedChars = (char[]) ((encodedString != null ? encodedString.toCharArray() : encodedString));
            synchronized (StringDecoder2.lock) {
                char[] decodedChars = StringDecoder2.decodeChars(keySeedDec, encodedChars, seed);
                StringDecoder2.index = 4;
                while (StringDecoder2.index < decodedChars.length) {
                    StringDecoder2.keyOffset = StringDecoder2.index - 4;
                    decodedChars[StringDecoder2.index] = (char) (decodedChars[StringDecoder2.index] ^ decodedChars[StringDecoder2.index % 4] ^ (StringDecoder2.keyOffset * keySeedDec));
                    StringDecoder2.index++;
                }
                return new String(decodedChars, 4, decodedChars.length - 4);
            }
        }

        @Override
        public final boolean equals(Object obj) {
            seed2 = (seed1 + 73) % 128;
            if (this == obj) {
                int temp = seed2 + 29;
                seed1 = temp % 128;
                return true;
            }
            // Exact class comparison, not instanceof, though the class is final anyway.
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            MethodKey2 methodKey2 = (MethodKey2) obj;
            if (!this.ownerClass.equals(methodKey2.ownerClass)) {
                return false;
            }
            if (!this.methodName.equals(methodKey2.methodName)) {
                return false;
            }
            // List equality is order-sensitive, so (int, String) and (String, int) keys differ.
            return this.paramTypes.equals(methodKey2.paramTypes);
        }

        @Override
        public final int hashCode() {
            int temp = seed1 + 107;
            seed2 = temp % 128;
            // Standard 31-multiplier combination of owner, name and parameter list, matching the
            // fields compared in equals.
            int hashCode = temp % 2 == 0 ? ((this.ownerClass.hashCode() % 61) + this.methodName.hashCode() << 117) - this.paramTypes.hashCode() : (((this.ownerClass.hashCode() * 31) + this.methodName.hashCode()) * 31) + this.paramTypes.hashCode();
            seed2 = (seed1 + 31) % 128;
            return hashCode;
        }

        @Override
        public final String toString() {
            // Joins decoded text pieces with the owner class, the method name followed by a quote,
            // the parameter list and a closing brace; resolveMethod logs this when a cached method
            // no longer fits.
            String result = decodeKey("", Color.alpha(0)).intern() + decodeKey("", TextUtils.indexOf("", '0', 0) + 1).intern() + this.ownerClass + decodeKey("", -1 - TextUtils.indexOf("", '0')).intern() + this.methodName + '\'' + decodeKey("", ExpandableListView.getPackedPositionGroup(0L)).intern() + this.paramTypes + '}';
            int temp = seed1 + 37;
            seed2 = temp % 128;
            if (temp % 2 == 0) {
                int i = 73 / 0;
            }
            return result;
        }
    }
}
