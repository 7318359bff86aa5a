// Stand-in for the font provider lookup of androidx.emoji2.text.DefaultEmojiCompatConfig (androidx.emoji2.text.n_2), reached only by MultiTask's emoji-loader case. Called members only.
package androidx.emoji2.text;

public class n_2 {
    public static Provider e(Object request) {
        return null;
    }

    public static class Provider {
        public Object b;
    }
}
