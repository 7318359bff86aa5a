// Stand-in for androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback (androidx.emoji2.text.k_2), reached only by MultiTask's emoji-loader case. Called members only.
package androidx.emoji2.text;

public class k_2 {
    public void B(Throwable throwable) {
    }
}
