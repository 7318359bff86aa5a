// Stand-in for an obfuscated library internal (h0.a_2, standing for androidx.emoji2.viewsintegration.EmojiEditTextHelper), reached only by CallbackAdapter's
// library cases. Called members only.
package h0;

public class a_2 {
    public a_2(android.widget.EditText editText) {
    }
}
