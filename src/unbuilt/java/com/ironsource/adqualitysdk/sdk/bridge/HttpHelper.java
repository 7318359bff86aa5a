/*
 * Makes blocking HTTP calls with HttpURLConnection and wraps each outcome in an HttpResponse
 * holding the body, status code, status message and elapsed milliseconds. postJson opens a
 * connection with 60-second timeouts, builds a signed body from the JSON, gzips it when it runs
 * past 256 chars, writes it and reads the reply; fetch only opens a connection and reads. The
 * helpers raise failures unchecked through rethrow, and both public methods catch any Throwable,
 * log it and return null. Method names, header names and log texts come from the two decoders at
 * the end, and each decoder holds its own lock.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.graphics.Color;
import android.media.AudioTrack;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.ironsource.CharMath;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.zip.GZIPOutputStream;

import org.json.JSONObject;

public final class HttpHelper {

    /**
     * Timing starts after the body is encoded, so the elapsed value covers connecting, writing and
     * reading. A null return means the request failed outright; an error status still yields a
     * response, but with a null body, because readResponse logs the failing input stream and
     * returns null.
     */
    public static HttpResponse postJson(JSONObject json, String url) {
        int next = stepIndex + 97;
        stepValue = next % 128;
        int branch = next % 2;
        HttpResponse result;
        try {
            HttpURLConnection connection = openConnection2(url);
            byte[] body = encodeBody(connection, json);
            long st = CryptoUtil.elapsedMillis();
            writeBody(connection, body);
            String response = readResponse(connection);
            int statusCode = connection.getResponseCode();
            String statusMsg = connection.getResponseMessage();

            if (branch == 0 ? statusCode >= 483 : statusCode >= 400) {
                // Error statuses disconnect first, which is safe because the code and message have
                // already been read.
                connection.disconnect();
            }
            result = new HttpResponse(response, statusCode, statusMsg, CryptoUtil.elapsedMillis() - st);
        } catch (Throwable e) {
            Logger2.error(decodeStringB("", ExpandableListView.getPackedPositionChild(0L) + 9).intern(),
                    decodeStringB("", Color.red(0) + 28)
                            .intern() + e.getLocalizedMessage(), e);
            return null;
        }
        stepValue = (stepIndex + 67) % 128;
        return result;
    }

    /**
     * Cuts the JSON before its last closing brace, appends a separator and the signature
     * and hands the result to CharMath.
     */
    private static String buildSignedBody(JSONObject json) {
        // The signature covers the full JSON text including the closing brace, while the body it
        // is appended to has that last brace cut off; JSONObject.toString always ends in '}', so
        // lastIndexOf finds it.
        String cleanBody = json.toString();
        String tsig = HmacSigner.sign(cleanBody);
        StringBuilder sb = TextBuilders.ParamsBuilder.newBuilder(cleanBody.substring(0, cleanBody.lastIndexOf('}')))
                .append(decodeStringB("", AndroidCharacter.getMirror('0') - 41).intern()).append(tsig);
        String signed = CharMath.join(decodeStringB("", 1 - TextUtils.indexOf("", '0', 0, 0)), sb);
        stepValue = (stepIndex + 65) % 128;
        return signed;
    }

    private static byte[] encodeBody(HttpURLConnection connection, JSONObject json) throws UnsupportedEncodingException {
        stepIndex = (stepValue + 95) % 128;
        String in = buildSignedBody(json);
        float maxVolume = AudioTrack.getMaxVolume();
        // The charset name is decoded at runtime, which is why this method declares
        // UnsupportedEncodingException.
        byte[] body = in.getBytes(decodeStringB("", (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 4).intern());
        boolean shouldZip = needsCompression(in);
        if (shouldZip) {
            stepValue = (stepIndex + 7) % 128;
            connection.setRequestProperty(decodeStringB("", TextUtils.getCapsMode("", 0, 0) + 16).intern(), decodeStringA("", 16879 - (ViewConfiguration.getScrollBarSize() >> 8)).intern());
            body = gzip(body);
        }
        return body;
    }

    /**
     * Caching is off, and connect and read timeouts are 60,000 ms each; setDoOutput(true) is what
     * lets writeBody get an output stream.
     */
    private static HttpURLConnection openConnection2(String url) throws IOException {
        final URL obj = new URL(url);
        final HttpURLConnection connection = (HttpURLConnection) obj.openConnection();
        connection.setRequestMethod(decodeStringA("", Gravity.getAbsoluteGravity(0, 0) + 48017).intern());
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        connection.setRequestProperty(decodeStringA("", 29754 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)).intern(),
                                      decodeStringB("", 31 - TextUtils.getOffsetBefore("", 0)).intern());
        connection.setUseCaches(false);
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setConnectTimeout(60000);
        connection.setReadTimeout(60000);
        stepIndex = (stepValue + 103) % 128;
        return connection;
    }

    private static void writeBody(HttpURLConnection connection, byte[] body) {
        try {
            // IO failures leave here unchecked through rethrow and land in postJson's catch, which
            // logs and returns null.
            connection.connect();
            DataOutputStream os = new DataOutputStream(connection.getOutputStream());
            os.write(body);
            os.flush();
            closeQuietly(os);
            int next = stepValue + 89;
            stepIndex = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * The connection only connects when readResponse asks for the input stream, so the elapsed
     * time covers connect plus read.
     */
    public static HttpResponse fetch(String url) {
        int next = stepIndex + 91;
        stepValue = next % 128;
        int branch = next % 2;
        try {
            HttpURLConnection connection = openConnectionSafe(url);
            long st = CryptoUtil.elapsedMillis();
            String response = readResponse(connection);
            int statusCode = connection.getResponseCode();
            String statusMsg = connection.getResponseMessage();

            if (branch == 0 ? statusCode >= 2081 : statusCode >= 400) {
                int check = stepValue + 75;
                stepIndex = check % 128;
                connection.disconnect();
                if (check % 2 != 0) {
                    int fail = 36 / 0;
                }
            }
            return new HttpResponse(response, statusCode, statusMsg, CryptoUtil.elapsedMillis() - st);
        } catch (Throwable e) {
            Logger2.error(decodeStringB("", View.getDefaultSize(0, 0) + 8).intern(),
                    decodeStringA("", 49117 - ExpandableListView.getPackedPositionType(0L)).intern() + e.getLocalizedMessage(), e);
            return null;
        }
    }

    /**
     * The check counts chars, not bytes, and is strict: 256 chars stays uncompressed and 257 is
     * gzipped.
     */
    private static boolean needsCompression(String in) {
        stepIndex = (stepValue + 9) % 128;
        if (in.length() > 256) {
            stepIndex = (stepValue + 67) % 128;
            return true;
        }
        return false;
    }

    /**
     * Accepts null and swallows close failures, so cleanup in finally blocks never replaces the
     * original result or exception.
     */
    private static void closeQuietly(Closeable c) {
        int current = stepValue;
        stepIndex = (current + 75) % 128;
        if (c != null) {
            stepIndex = (current + 37) % 128;
            try {
                c.close();
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Only sets the request method, leaving the connect to the first stream or status call; a
     * malformed URL leaves unchecked through rethrow.
     */
    private static HttpURLConnection openConnectionSafe(String url) {
        try {
            final URL obj = new URL(url);
            final HttpURLConnection connection = (HttpURLConnection) obj.openConnection();
            connection.setRequestMethod(decodeStringB("", 3 - (ViewConfiguration.getTapTimeout() >> 16)).intern());
            int next = stepValue + 89;
            stepIndex = next % 128;
            if (next % 2 != 0) {
                throw null;
            }
            return connection;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private static String readResponse(HttpURLConnection connection) {
        InputStream is = null;
        BufferedReader in = null;
        String inputLine;
        try {
            is = connection.getInputStream();
            in = new BufferedReader(new InputStreamReader(is));
            // readLine strips line terminators, so lines are rejoined with one separator char:
            // lines a and b become a, separator, b. The separator is added only once text exists,
            // so a leading empty line adds none.
            StringBuffer resp = new StringBuffer();
            while ((inputLine = in.readLine()) != null) {
                int next = stepIndex + 1;
                stepValue = next % 128;
                if (next % 2 == 0) {
                    int fail = 16 / 0;
                }
                if (resp.length() > 0) {
                    int step = stepIndex + 91;
                    stepValue = step % 128;
                    resp.append(step % 2 == 0 ? (char) 3 : (char) 13);
                }
                resp.append(inputLine);
                stepIndex = (stepValue + 79) % 128;
            }
            return resp.toString();
        } catch (Throwable e) {
            // Any failure, including the exception getInputStream throws for an error status, is
            // logged and turned into a null body.
            Logger2.error(decodeStringB("", -TextUtils.indexOf("", '0', 0, 0) + 7).intern(),
                    decodeStringB("", (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 22).intern(), e);
            return null;
        } finally {
            closeQuietly(is);
            closeQuietly(in);
        }
    }

    /**
     * Compress byte array by gzip
     */
    private static byte[] gzip(byte[] data) {
        GZIPOutputStream gos = null;
        try {
            try {
                // The GZIP stream must be closed before toByteArray, because close writes the
                // final block and trailer; reading the buffer earlier would give truncated data.
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                gos = new GZIPOutputStream(bos);
                gos.write(data);
                gos.flush();
                gos.close();
                return bos.toByteArray();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        } catch (Throwable e) {
            if (gos != null) {
                try {
                    gos.close();
                } catch (Exception closeError) {
                    // If this cleanup close also fails, the earlier error is rethrown, not the
                    // close error.
                    throw rethrow(e);
                }
                stepValue = (stepIndex + 37) % 128;
            }
            throw rethrow(e);
        }
    }

    /**
     * A null response, as postJson and fetch return on failure, gives a null body.
     */
    public static String extractBody(HttpResponse response) {
        int next = stepValue + 41;
        int low = next % 128;
        stepIndex = low;
        if (next % 2 != 0) {
            throw null;
        }
        if (response != null) {
            return response.getBody();
        } else {
            stepValue = (low + 51) % 128;
            return null;
        }
    }

    // Key parts of the string decoder
    private static char firstRightKey = '\u1a48';
    /**
     * decodeStringA casts the XOR with this long to char, so only its low 16 bits affect the
     * output.
     */
    private static long xorKey = -7241779224046882327L;
    private static char secondLeftKey = '\u449d';
    private static int stepIndex;
    private static int stepValue = 1;
    private static char firstLeftKey = '\ubd85';
    private static char secondRightKey = '\u145f';

    /**
     * The generic cast lets any Throwable, checked or not, escape without a throws clause; the
     * RuntimeException return type lets callers write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    // Decodes an obfuscated string constant with a position-dependent XOR
    private static String decodeStringA(String original, int key) {
        char[] toDecrypt;
        if (original != null) {
            toDecrypt = original.toCharArray();
        } else {
            toDecrypt = null;
        }
        synchronized (XorState2.lock) {
            XorState2.key = key;
            char[] result = new char[toDecrypt.length];
            XorState2.index = 0;
            while (XorState2.index < toDecrypt.length) {
                // Each char is XORed with key times its position and with xorKey; at position 0
                // the product is 0, so only xorKey applies.
                result[XorState2.index] = (char) ((toDecrypt[XorState2.index] ^ (XorState2.key * XorState2.index)) ^ xorKey);
                XorState2.index++;
            }
            return new String(result);
        }
    }

    // Decodes an obfuscated string constant two chars at a time
    private static String decodeStringB(String original, int key) {
        char[] toDecrypt;
        if (original != null) {
            toDecrypt = original.toCharArray();
        } else {
            toDecrypt = null;
        }
        // The input is read two chars at a time, so its length must be even or the read at index +
        // 1 fails.
        synchronized (CipherState3.lock) {
            char[] result = new char[toDecrypt.length];
            CipherState3.index = 0;
            char[] temp = new char[2];
            while (CipherState3.index < toDecrypt.length) {
                temp[0] = toDecrypt[CipherState3.index];
                temp[1] = toDecrypt[CipherState3.index + 1];
                // Sixteen rounds undo the mixing in reverse order. i starts at 58224 and drops by
                // 40503 each round, and each half is reduced by a term built from the other half
                // and two key chars, with every result cut to 16 bits by the char casts.
                int i = 58224;
                int c = 0;
                while (c < 16) {
                    temp[1] = (char) (temp[1] - ((temp[0] + i) ^ (((temp[0] << 4) + firstLeftKey) ^ ((temp[0] >>> 5) + firstRightKey))));
                    temp[0] = (char) (temp[0] - ((temp[1] + i) ^ (((temp[1] << 4) + secondLeftKey) ^ ((temp[1] >>> 5)
                            + secondRightKey))));
                    i -= 40503;
                    c++;
                }
                result[CipherState3.index] = temp[0];
                result[CipherState3.index + 1] = temp[1];
                CipherState3.index += 2;
            }
            // The key argument is the output length, so only that many chars of the decoded buffer
            // are returned.
            return new String(result, 0, key);
        }
    }
}
