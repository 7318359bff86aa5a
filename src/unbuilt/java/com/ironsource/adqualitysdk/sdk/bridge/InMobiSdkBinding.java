/*
 * Binds the adapter framework to the InMobi SDK: getTargetClass returns InMobiSdk.class, and
 * createRequest builds an InMobiAdapter named by getClassName. Both names come from decode, which
 * runs a 16-round transform over pairs of chars, keyed by the four static chars. Every public
 * method also moves branchCounter and branchState forward modulo 128.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.view.KeyEvent;

import com.inmobi.sdk.InMobiSdk;

public final class InMobiSdkBinding extends BaseAdapter {
    // Counters driving the opaque branches below
    private static int branchCounter = 1;
    private static int branchState;
    private static char key2 = '\u38e6';
    private static char key0 = '\u91a1';
    private static char key1 = '\ucd0f';
    private static char key3 = '\u82a2';

    @Override
    public final String getClassName() {
        branchCounter = (branchState + 101) % 128;
        // The second argument is 6 minus the result of KeyEvent.getDeadChar(0, 0). decode keeps
        // only that many chars of its output.
        String str = decode("", 6 - KeyEvent.getDeadChar(0, 0)).intern();
        branchState = (branchCounter + 45) % 128;
        return str;
    }

    @Override
    public final Class getTargetClass() {
        int value = branchCounter;
        int step = value + 33;
        branchState = step % 128;
        if (step % 2 != 0) {
            Class<InMobiSdk> cls = InMobiSdk.class;
            throw null;
        }
        Class<InMobiSdk> cls = InMobiSdk.class;
        value += 45;
        branchState = value % 128;
        if (value % 2 != 0) {
            throw null;
        }
        return cls;
    }

    @Override
    public final AdapterBase createRequest() {
        // getClassName runs first, so its counter updates happen before this method's own update.
        InMobiAdapter adapterBase = new InMobiAdapter(getClassName());
        branchState = (branchCounter + 33) % 128;
        return adapterBase;
    }

    @Override
    public final String getAlternateName() {
        branchState = (branchCounter + 57) % 128;
        // The length passed to decode is 23 minus the group id that getGidForName returns.
        String str = decode("",
                23 - android.os.Process.getGidForName("")).intern();
        int step = branchState + 97;
        branchCounter = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
        return str;
    }

    // Block-decrypts the input two chars at a time in 16 rounds
    private static String decode(String data, int length) {
        char[] input = data != null ? data.toCharArray() : null;
        // CipherState3.index is shared loop state, so the whole pass holds CipherState3.sLock to
        // keep other threads from moving it.
        synchronized (CipherState3.sLock) {
            char[] output = new char[input.length];
            CipherState3.index = 0;
            char[] block = new char[2];
            // data must have an even length, because each pass reads both index and index + 1.
            while (CipherState3.index < input.length) {
                block[0] = input[CipherState3.index];
                block[1] = input[CipherState3.index + 1];
                // In each of the 16 rounds, block[1] is first updated from block[0], then block[0]
                // from the new block[1], and sum drops by 40503 after every round.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char first = block[0];
                    char second = (char) (block[1] - (first + sum ^ (first << 4) + key2 ^ (first >>> 5) + key3));
                    block[1] = second;
                    int mixed = second + sum ^ (second << 4) + key0;
                    block[0] = (char) (first - ((second >>> 5) + key1 ^ mixed));
                    sum -= 40503;
                }
                output[CipherState3.index] = block[0];
                output[CipherState3.index + 1] = block[1];
                CipherState3.index += 2;
            }
            // Only the first length chars are kept. A length larger than output.length makes the
            // String constructor throw IndexOutOfBoundsException.
            return new String(output, 0, length);
        }
    }
}
