/*
 * Describes the AwesomeAds SDK to the bridge: a decoded name and alias, the SDK entry class, and a
 * probe built from the name. Both strings come from decode, which copies a slice of charTable and
 * then applies up to four stages in fixed order: a byte-flagged running difference, a left
 * rotation, a reversal and a constant subtraction. Every public method rewrites seed or step mod
 * 128, so their values depend on the order of earlier calls.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import tv.superawesome.sdk.publisher.AwesomeAds;

public final class AwesomeAdsInfo extends BaseAdapter {
    /**
     * seed and step stay in 0..127; each public method adds a constant to one of them, reduces it
     * mod 128 and stores it in either field.
     */
    private static int seed = 1;
    private static int step;
    /**
     * decode copies its working slice from this pool, so each decoded string starts from these
     * characters.
     */
    private static char[] charTable = {};

    @Override
    public final String getName() {
        seed = (step + 101) % 128;
        String intern = decode("", true, new int[]{}).intern();
        int next = step + 45;
        seed = next % 128;
        if (next % 2 == 0) {
            int unused = 41 / 0;
        }
        return intern;
    }

    @Override
    public final Class getTargetClass() {
        int current = seed;
        int next = current + 75;
        step = next % 128;
        if (next % 2 != 0) {
            Class<AwesomeAds> target = AwesomeAds.class;
            throw null;
        }
        Class<AwesomeAds> target = AwesomeAds.class;
        current += 11;
        step = current % 128;
        if (current % 2 != 0) {
            throw null;
        }
        return target;
    }

    @Override
    public final AdapterBase getProbe() {
        // getName runs first here, so it advances seed before step is set below.
        AwesomeAdsProbe awesomeAdsProbe = new AwesomeAdsProbe(getName());
        int next = seed + 65;
        step = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return awesomeAdsProbe;
    }

    @Override
    public final String getAlias() {
        step = (seed + 73) % 128;
        String intern = decode(null, true, new int[]{}).intern();
        seed = (step + 47) % 128;
        return intern;
    }

    // codes holds start, length, subtraction and rotation applied to a slice of the character table.
    private static String decode(String str, boolean reverse, int[] codes) {
        try {
            // A null str gives null bytes, which skips the running-difference stage; getAlias
            // passes null, so its alias goes only through rotation, reversal and subtraction.
            byte[] bytes = (byte[]) (str != null ? str.getBytes("ISO-8859-1") : str);
            String result;
            // ShiftState.index is a shared loop counter, so the lock must cover every loop that
            // reads or writes it.
            synchronized (ShiftState.lock) {
                int start = codes[0];
                int length = codes[1];
                int subtraction = codes[2];
                int rotation = codes[3];
                char[] table = charTable;
                char[] chars = new char[length];
                // codes needs at least four ints, and start+length must fit inside charTable, or
                // this copy throws.
                System.arraycopy(table, start, chars, 0, length);
                if (bytes != null) {
                    char[] decoded = new char[length];
                    ShiftState.index = 0;
                    char previous = '\0';
                    while (true) {
                        int index = ShiftState.index;
                        if (index >= length) {
                            break;
                        }
                        // Each output is twice the source char, plus one when its flag byte is 1,
                        // minus the previous output; chars {10, 15} with bytes {1, 0} give 21,
                        // then 30 - 21 = 9.
                        if (bytes[index] == 1) {
                            decoded[index] = (char) ((chars[index] << 1) + 1 - previous);
                        } else {
                            decoded[index] = (char) ((chars[index] << 1) - previous);
                        }
                        previous = decoded[index];
                        index++;
                        ShiftState.index = index;
                    }
                    chars = decoded;
                }
                if (rotation > 0) {
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    // This is a left rotation: "abcde" with rotation 2 gives split 3, so "ab"
                    // moves to the end and the result is "cdeab".
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                if (reverse) {
                    char[] reversed = new char[length];
                    ShiftState.index = 0;
                    while (true) {
                        int index = ShiftState.index;
                        if (index >= length) {
                            break;
                        }
                        reversed[index] = chars[length - index - 1];
                        index++;
                        ShiftState.index = index;
                    }
                    chars = reversed;
                }
                if (subtraction > 0) {
                    ShiftState.index = 0;
                    while (true) {
                        int index = ShiftState.index;
                        if (index >= length) {
                            break;
                        }
                        // This runs only for a positive codes[2], and char arithmetic wraps modulo
                        // 65536.
                        chars[index] -= codes[2];
                        index++;
                        ShiftState.index = index;
                    }
                }
                result = new String(chars);
            }
            return result;
        } catch (Throwable thrown) {
            // Checked failures such as UnsupportedEncodingException from getBytes reach the caller
            // unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
