// Stand-in for an obfuscated library internal (androidx.fragment.app.O, standing for the menu provider of a FragmentManager), reached only by CallbackAdapter's
// library cases. Called members only.
package androidx.fragment.app;

public abstract class O implements androidx.core.view.MenuProvider {
    public Host a;

    public static class Host {
        public void s(androidx.appcompat.view.menu.MenuBuilder menu) {
        }
    }
}
