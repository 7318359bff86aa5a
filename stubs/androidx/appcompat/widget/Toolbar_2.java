// Stand-in for an obfuscated library internal (androidx.appcompat.widget.Toolbar_2, standing for the private members of androidx.appcompat.widget.Toolbar (a = menu view, G = menu host helper, O = menu builder callback)), reached only by CallbackAdapter's
// library cases. Called members only.
package androidx.appcompat.widget;

public class Toolbar_2 {
    public MenuView a;
    public MenuHost G;
    public app.adapter.CallbackAdapter O;

    public static class MenuView {
        public m.k_2 t;
    }

    public static class MenuHost {
        public java.util.concurrent.CopyOnWriteArrayList<androidx.core.view.MenuProvider> b;
    }
}
