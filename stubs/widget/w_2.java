// Stand-in for an obfuscated library internal (widget.w_2, standing for androidx.appcompat.view.menu.MenuPresenter.Callback), reached only by CallbackAdapter's
// library cases. Called members only.
package widget;

public interface w_2 {
    void b(androidx.appcompat.view.menu.MenuBuilder menu, boolean allMenusAreClosing);

    boolean e(androidx.appcompat.view.menu.MenuBuilder subMenu);
}
