// Stand-in for an obfuscated library internal (androidx.biometric.B_2, standing for a drawable helper of the biometric fingerprint dialog), reached only by CallbackAdapter's
// library cases. Called members only.
package androidx.biometric;

public class B_2 {
    public static void a(android.graphics.drawable.Drawable drawable) {
    }
}
