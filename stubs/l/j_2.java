// Stand-in for an obfuscated library internal (l.j_2, standing for androidx.appcompat.view.menu.MenuBuilder.Callback), reached only by CallbackAdapter's
// library cases. Called members only.
package l;

public interface j_2 {
    void c(androidx.appcompat.view.menu.MenuBuilder menu);

    boolean n(androidx.appcompat.view.menu.MenuBuilder menu, android.view.MenuItem item);
}
