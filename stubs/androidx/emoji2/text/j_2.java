// Stand-in for an EmojiCompat metadata loader (androidx.emoji2.text.j_2), reached only by the library cases of the launcher's merged classes
// (MultiTask, ItemMenuTask, ActionTask, DispatchLambda). Called members only; does nothing.
package androidx.emoji2.text;

public class j_2 {
    public void b(Object callback) {
    }
}
