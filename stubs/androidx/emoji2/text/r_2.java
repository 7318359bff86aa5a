// Stand-in for an EmojiCompat font loader thread (androidx.emoji2.text.r_2), reached only by the library cases of the launcher's merged classes
// (MultiTask, ItemMenuTask, ActionTask, DispatchLambda). Called members only; does nothing.
package androidx.emoji2.text;

public class r_2 {
    public final Object d = new Object();
    public java.util.concurrent.Executor f;
}
