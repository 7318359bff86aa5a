// Stand-in for an obfuscated library internal (g.G_2, standing for the app-compat menu callback of a toolbar window), reached only by CallbackAdapter's
// library cases. Called members only.
package g;

public class G_2 {
    public Decor a;
    public android.view.Window.Callback b;

    public static class Decor {
        public Presenter a;
    }

    public static class Presenter {
        public boolean o() {
            return false;
        }
    }
}
