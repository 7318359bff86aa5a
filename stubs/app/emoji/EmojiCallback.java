// Stand-in for a Play services component provider (app.emoji.EmojiCallback, renamed), reached only by the library cases of FingerprintAuthenticator and
// FingerprintCallback. Called members only.
package app.emoji;

public class EmojiCallback {
    public EmojiCallback(Object provider) {
    }
}
