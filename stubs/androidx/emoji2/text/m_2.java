// Stand-in for an EmojiCompat font request loader (androidx.emoji2.text.m_2), reached only by the library cases of the launcher's merged classes
// (MultiTask, ItemMenuTask, ActionTask, DispatchLambda). Called members only; does nothing.
package androidx.emoji2.text;

public class m_2 {
    public Object b;
}
