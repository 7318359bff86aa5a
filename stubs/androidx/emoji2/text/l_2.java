// Stand-in for an EmojiCompat loader callback (androidx.emoji2.text.l_2), reached only by the library cases of the launcher's merged classes
// (MultiTask, ItemMenuTask, ActionTask, DispatchLambda). Called members only; does nothing.
package androidx.emoji2.text;

public class l_2 {
    public l_2(Object callback, java.util.concurrent.ThreadPoolExecutor executor) {
    }
}
