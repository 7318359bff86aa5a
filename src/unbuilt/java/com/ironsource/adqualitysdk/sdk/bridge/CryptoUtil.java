/*
 * Groups static helpers: rebuilding strings from a shared character table, decrypting a Base64
 * payload with a password-derived key, clock readers, a background task launcher and a list union.
 * decryptAes gets its algorithm and charset names from decodeString, turns the IV and salt into
 * bytes with hexToBytes, and streams plaintext through a CipherInputStream into a builder. Errors
 * in execute3 and decryptAes go to ErrorReporter.report instead of being thrown, so a failed
 * decryption normally returns whatever text was read before the failure, possibly empty.
 * decodeString locks on DecodeState.lock because its loop counter is a shared static field.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.os.SystemClock;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;

public class CryptoUtil {

    /**
     * Source for decodeString; each call copies params[1] chars starting at params[0], so offset
     * plus length must stay inside the table or arraycopy throws.
     */
    private static char[] table = {};

    // Takes a slice of the table, then applies bit, rotation, reversal and offset steps.
    static private String decodeString(String data, boolean reverse, int[] params) {
        // Any exception, checked ones from getBytes included, leaves through rethrowUnchecked
        // unwrapped.
        try {
            // When present, bits must be at least length long, because the loop reads bits[i] for
            // every output position.
            byte[] bits = data != null ? data.getBytes("") : null;
            String result;
            synchronized (DecodeState.lock) {
                // params layout: [0] table offset, [1] output length, [2] amount subtracted from
                // each char, [3] left-rotation count.
                int offset = params[0];
                int length = params[1];
                int shift = params[2];
                int rotation = params[3];
                char[] ibuf1 = new char[length];
                System.arraycopy(table, offset, ibuf1, 0, length);
                if (bits != null) {
                    char[] ibuf2 = new char[length];
                    DecodeState.index = 0;
                    char ch = 0;
                    while (DecodeState.index < length) {
                        int i = DecodeState.index;
                        // Each char is twice the table char, plus one when the bit is 1, minus the
                        // previous output char; table chars 5 and 7 with bits 1,0 give 11, then
                        // 14-11=3.
                        if (bits[i] == 1) {
                            ibuf2[i] = (char) (ibuf1[i] * 2 + 1 - ch);
                        } else {
                            ibuf2[i] = (char) (ibuf1[i] * 2 - ch);
                        }
                        ch = ibuf2[i];
                        DecodeState.index = i + 1;
                    }
                    ibuf1 = ibuf2;
                }
                // Rotates left; with length 5 and rotation 2, abcde becomes cdeab, so rotation
                // must not exceed length.
                if (rotation > 0) {
                    char[] ibuf3 = new char[length];
                    System.arraycopy(ibuf1, 0, ibuf3, 0, length);
                    System.arraycopy(ibuf3, 0, ibuf1, length - rotation, rotation);
                    System.arraycopy(ibuf3, rotation, ibuf1, 0, length - rotation);
                }
                // Reversal runs after rotation, so swapping the two steps changes the result.
                if (reverse) {
                    char[] ibuf4 = new char[length];
                    for (DecodeState.index = 0; DecodeState.index < length; DecodeState.index++) {
                        ibuf4[DecodeState.index] = ibuf1[length - DecodeState.index - 1];
                    }
                    ibuf1 = ibuf4;
                }
                // Subtracts params[2] from every char; char arithmetic wraps modulo 65536.
                if (shift > 0) {
                    for (DecodeState.index = 0; DecodeState.index < length; DecodeState.index++) {
                        ibuf1[DecodeState.index] -= params[2];
                    }
                }
                result = new String(ibuf1);
            }
            return result;
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    /**
     * Returns at once while worker runs on a newly created single-thread executor; a throw while
     * creating or submitting is reported, not rethrown.
     */
    public static void execute3(BaseTask worker) {
        try {
            Executors.newSingleThreadExecutor().execute(worker);
        } catch (Throwable error) {
            ErrorReporter.report(decodeString("", true, new int[]{}).intern(), decodeString("", true, new int[]{}).intern(), error, false);
        }
    }

    public static String decryptAes(String content, String aesKey, String cipherIV, String salt) {
        StringBuilder result = new StringBuilder();

        try {
            // Flag 0 is Base64.DEFAULT. The first 16 decoded bytes are skipped; fewer than 16
            // makes copyOfRange throw, which the outer catch reports.
            byte[] decoded = Base64.decode(content.getBytes(), 0);
            byte[] encrypted = Arrays.copyOfRange(decoded, 16, decoded.length);
            CipherInputStream cipherIS = null;

            try {
                byte[] iv = hexToBytes(cipherIV);
                byte[] saltBytes = hexToBytes(salt);
                Cipher cipher = Cipher.getInstance(decodeString("", true, new int[]{}).intern());
                // Key derivation uses one iteration and a 256-bit key length.
                PBEKeySpec keySpec = new PBEKeySpec(aesKey.toCharArray(), saltBytes, 1, 256);
                // Mode 2 is Cipher.DECRYPT_MODE; only the first getBlockSize bytes of iv are used,
                // so a 16-byte block needs at least 32 hex chars in cipherIV.
                cipher.init(2, SecretKeyFactory.getInstance(decodeString("", false, new int[]{}).intern(), decodeString("", false, new int[]{}).intern()).generateSecret(keySpec), new IvParameterSpec(iv, 0, cipher.getBlockSize()));
                cipherIS = new CipherInputStream(new ByteArrayInputStream(encrypted), cipher);
                String charsetName = decodeString("", true, new int[]{}).intern();
                byte[] buffer = new byte[8192];

                // Reads until -1; text appended before a failing read stays in result.
                for (int read = cipherIS.read(buffer); read >= 0; read = cipherIS.read(buffer)) {
                    result.append(new String(buffer, 0, read, charsetName));
                }
            } catch (Throwable error) {
                try {
                    ErrorReporter.report(decodeString("", true, new int[]{}).intern(), decodeString("", false, new int[]{}).intern(), error, false);
                } catch (Throwable reportError) {
                    // When reporting itself fails, the stream is closed here because the close
                    // below is skipped once reportError propagates to the outer catch.
                    if (cipherIS != null) {
                        try {
                            cipherIS.close();
                        } catch (Throwable ignored) {
                        }
                    }

                    throw reportError;
                }
            }

            if (cipherIS != null) {
                try {
                    cipherIS.close();
                } catch (Throwable ignored) {
                }
            }
        } catch (Throwable error) {
            ErrorReporter.report(decodeString("", true, new int[]{}).intern(), decodeString("", true, new int[]{}).intern(), error, false);
        }

        // Never null; empty or partial on failure.
        return result.toString();
    }

    /**
     * Wall-clock time, which can jump when the device clock changes; elapsedMillis below counts
     * from boot and only moves forward.
     */
    public static long wallClockMillis() {
        return Calendar.getInstance().getTimeInMillis();
    }

    public static long elapsedMillis() {
        return SystemClock.elapsedRealtime();
    }

    /**
     * Expects even length, since an odd one makes charAt(i+1) throw; "1f" gives (1<<4)+15 = 31.
     */
    private static byte[] hexToBytes(String hex) {
        int length = hex.length();
        byte[] bytes = new byte[length / 2];
        for (int i = 0; i < length; i += 2) {
            bytes[i / 2] = (byte) ((Character.digit(hex.charAt(i), 16) << 4) + Character.digit(hex.charAt(i + 1), 16));
        }

        return bytes;
    }

    /**
     * list1 must be non-null for the HashSet constructor; list2 may be null. Duplicates collapse
     * and the result order follows the HashSet, not the inputs.
     */
    public static List union(List list1, List list2) {
        Set set = new HashSet<>(list1);
        if (list2 != null) {
            set.addAll(list2);
        }
        return new ArrayList<>(set);
    }

    /**
     * The unchecked cast lets a checked Throwable be thrown undeclared; the return type lets
     * callers write throw rethrowUnchecked(...) so the compiler sees that path end.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
