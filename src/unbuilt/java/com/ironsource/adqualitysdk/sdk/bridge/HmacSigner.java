/*
 * Computes a Base64-encoded MAC of a text payload. sign looks up the algorithm, builds the key
 * from a decoded string's bytes, strips two regex matches from the payload and signs what remains.
 * decode supplies each needed string and locks on XorState2.lock because its key and index are
 * shared static fields. Any exception is logged and sign returns null.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class HmacSigner {
    /**
     * XORed into every character; only its low 16 bits reach the char result.
     */
    private static long xorKey = 6896484470806408628L;

    // XORs each character with a position-dependent key.
    private static String decode(String encoded, int key) {
        char[] source = encoded == null ? null : encoded.toCharArray();
        synchronized(XorState2.lock) {
            XorState2.key = key;
            char[] decoded = new char[source.length];

            for(XorState2.index = 0; XorState2.index < source.length; ++XorState2.index) {
                // Because * binds tighter than ^, each char is XORed with key times its position
                // and with xorKey; at index 0 only xorKey contributes.
                decoded[XorState2.index] = (char)(source[XorState2.index] ^ XorState2.key * XorState2.index ^ xorKey);
            }

            return new String(decoded);
        }
    }

    public static String sign(String payload) {
        try {
            Mac mac = Mac.getInstance(new String(new char[]{}));
            SecretKeySpec secretKey = new SecretKeySpec(decode("", (android.os.Process.getThreadPriority(0) + 20 >> 6) + 33911).intern().getBytes(decode("", 64122-android.os.Process.getGidForName("")).intern()), mac.getAlgorithm());
            mac.init(secretKey);
            // Both regex removals happen before signing, so the MAC covers the payload without the
            // matched text.
            payload = payload.replaceAll(decode("",(ViewConfiguration.getTapTimeout()>>16) + 37987).intern(), "").replaceAll(decode("",1259-TextUtils.getOffsetAfter("", 0)).intern(), "");
            byte[] digest = mac.doFinal(payload.getBytes(decode("",TextUtils.lastIndexOf("", '0',0) + 64124 ).intern()));
            return Base64Encoder.encode(digest);
        } catch (Exception e) {
            Logger2.log(decode("", Color.alpha(0) + 26801).intern(), (new StringBuilder()).append(decode("", View.resolveSize(0,0) + 48079).intern()).append(e.getLocalizedMessage()).toString());
            return null;
        }
    }

}
