// Stand-in for an obfuscated androidx.activity internal (androidx.activity.w: ImmLeaksCleaner's no-op cleaner),
// read only by LazyValueFactory's library case 2. Called members only.
package androidx.activity;

public class w_2 {
    public static final w_2 a = new w_2();
}
