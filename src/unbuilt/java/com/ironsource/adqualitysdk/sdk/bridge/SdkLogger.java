/*
 * Writes SDK log output. Info messages go to `Logger2` behind a decoded prefix. Errors go to
 * `ErrorReporter` with the hex hash of the message as a key. Like the bridge, its methods advance
 * two static counters modulo 128 and branch on their parity.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;

import com.ironsource.CharMath;

public final class SdkLogger {
    /**
     * `logIndex` and `logLevelCounter` are rewritten as sums with constants modulo 128, so they
     * stay in 0..127.
     */
    private static int logIndex = 1;
    private static int logLevelCounter;
    private static long logSeed = -6513461310952270201L;

    /**
     * Delegates to `reportError`, then advances the counters.
     */
    public static void logError(final String s, final String s2, final Throwable t) {
        logLevelCounter = (logIndex + 33) % 128;
        reportError(s, s2, t);
        final int next = logIndex + 21;
        logLevelCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    /**
     * The message is logged under the decoded prefix plus `s`, with `s2` passed through as the
     * second argument.
     */
    public static void logInfo(final String s, final String s2) {
        Logger2.log(new StringBuilder().append(decodeLogString("", 25306 - android.os.Process.getGidForName("")).intern()).append(s).toString(), s2);
        final int next = logIndex + 37;
        logLevelCounter = next % 128;
        if (next % 2 != 0) {
            int i = 2 / 0;
        }
    }

    /**
     * `s2` must not be null, because its `hashCode` is computed for the report key.
     */
    private static void reportError(final String s, final String s2, final Throwable t) {
        final StringBuilder sb = new StringBuilder();
        final long elapsedRealtime = SystemClock.elapsedRealtime();
        // The hex of `s2.hashCode()` gives equal messages equal keys. For example, "a" (hash 97)
        // yields "61".
        ErrorReporter.report(CharMath.concat(decodeLogString("", 8624 - (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1))), sb, s), s2, Integer.toHexString(s2.hashCode()), t, null, false);
        logIndex = (logLevelCounter + 71) % 128;
    }

    // XORs each character with a position-based key and the seed.
    private static String decodeLogString(final String s, final int n) {
        // `s` must not be null, since `chars.length` is read unconditionally.
        final char[] chars = s != null ? s.toCharArray() : null;
        synchronized (XorState2.lock) {
            XorState2.key = n;
            final char[] decoded = new char[chars.length];
            XorState2.index = 0;
            while (XorState2.index < chars.length) {
                // At index 0 the `key*index` term is 0, so the first char is XORed with only the
                // low 16 bits of `logSeed`. Later chars also mix in `key` times their position.
                decoded[XorState2.index] = (char) (chars[XorState2.index] ^ XorState2.key * XorState2.index ^ SdkLogger.logSeed);
                ++XorState2.index;
            }
            return new String(decoded);
        }
    }
}
