/*
 * An expression node that names a value. The constructor decodes the given name with KeyCodec.
 * evaluate passes the name through LengthChecker, looks the outcome up in the context's table, and
 * wraps whatever comes back in a Result. The environment argument is not consulted, so the value
 * comes from the context rather than a local scope. Equality and hash code depend only on the
 * name, null included, and toString returns the name itself.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import android.text.TextUtils;

public final class NamedValueNode extends Expression {
    public NamedValueNode(String name, Frame frame) {
        super(frame);
        this.name = KeyCodec.decode(name);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            sequence = (cursor + 69) % 128;
            return true;
        }

        if (object != null) {
            if (NamedValueNode.class == object.getClass()) {
                NamedValueNode other = (NamedValueNode)object;
                if (this.name != null) {
                    cursor = (sequence + 103) % 128;
                    return this.name.equals(other.name);
                }
                // Two nodes whose names are both null count as equal, which agrees with hashCode
                // returning 0 for a null name.
                return other.name == null;
            }
        }

        int i1 = sequence + 7;
        cursor = i1 % 128;
        if (i1 % 2 != 0) {
            return false;
        } else {
            int _temp = 80 / 0;
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int i = sequence;
        cursor = (i + 115) % 128;
        String obj = name;

        int result;
        if (obj != null) {
            i += 51;
            cursor = i % 128;
            // Delegates to String.hashCode, so nodes with equal names hash alike, as equals
            // requires.
            result = obj.hashCode();
        } else {
            result = 0;
        }

        return result;
    }

    @Override
    public final String toString() {
        int i = sequence;
        int i1 = i + 83;
        cursor = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
        String name = this.name;

        i += 13;
        cursor = i % 128;
        if (i % 2 == 0) {
            int i2 = 76 / 0;
        }
        return name;
    }

    @Override
    public final Result evaluate(Environment2 env, Context2 ctx) {
        // The key given to lookup is whatever LengthChecker.check returns for the name and a
        // decoded string, not the raw name.
        Result result = new Result(ctx.getTable().lookup(LengthChecker.check(this.name, decodeText((String)null, 127 - TextUtils.indexOf("", ""), null, "").intern())));

        int i = cursor + 9;
        sequence = i % 128;
        if (i % 2 != 0) {
            int _temp = 48 / 0;
        }

        return result;
    }

    // Decodes an obfuscated string literal by reverse lookup in the character table.
    private static String decodeText(String text, int offset, int[] codes, String encoded) {
        try {
            // ISO-8859-1 maps each char to one byte; Java bytes are signed, so values above 127
            // become negative and shift the table index down by 256.
            byte[] bytes = encoded != null ? encoded.getBytes("ISO-8859-1") : null;
            char[] chars = text != null ? text.toCharArray() : null;
            synchronized (DecodeState2.lock) {
                char[] alphabet = table;
                int base = shift;
                if (flagB) {
                    DecodeState2.length = bytes.length;
                    DecodeState2.position = 0;

                    char[] decoded;
                    for (decoded = new char[DecodeState2.length]; DecodeState2.position < DecodeState2.length; ++DecodeState2.position) {
                        int position = DecodeState2.position;
                        decoded[position] = (char)(alphabet[bytes[DecodeState2.length - 1 - position] + offset] - base);
                    }

                    return new String(decoded);
                } else {
                    if (flagA) {
                        DecodeState2.length = chars.length;
                        DecodeState2.position = 0;

                        char[] decoded;
                        for (decoded = new char[DecodeState2.length]; DecodeState2.position < DecodeState2.length; ++DecodeState2.position) {
                            int position = DecodeState2.position;
                            decoded[position] = (char)(alphabet[chars[DecodeState2.length - 1 - position] - offset] - base);
                        }

                        return new String(decoded);
                    } else {
                        DecodeState2.length = codes.length;
                        DecodeState2.position = 0;

                        char[] decoded;
                        for (decoded = new char[DecodeState2.length]; DecodeState2.position < DecodeState2.length; ++DecodeState2.position) {
                            int position = DecodeState2.position;
                            decoded[position] = (char)(alphabet[codes[DecodeState2.length - 1 - position] - offset] - base);
                        }

                        return new String(decoded);
                    }
                }
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Decoded form of the constructor argument; compared in equals, hashed in hashCode and handed
     * to LengthChecker in evaluate.
     */
    private String name;

    private static int sequence = 0;
    private static int cursor = 1;

    /**
     * Together with flagB, picks which argument decodeText reads.
     */
    private static boolean flagA = true;
    private static boolean flagB = true;
    /**
     * Subtracted from every table char that decodeText looks up.
     */
    private static int shift = 1;
    /**
     * Alphabet indexed by the adjusted input codes in decodeText.
     */
    private static char[] table = {};
}
