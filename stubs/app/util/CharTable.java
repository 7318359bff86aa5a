// Stand-in for a library internal under a renamed name (app.util.CharTable, standing for a character table of a Glide key pool), reached only by ConfigHolder's
// and FingerprintAuthenticator's library cases. Called members only.
package app.util;

public final class CharTable {
    public static final char[] CHARS = "0123456789abcdef".toCharArray();
}
