// Stand-in for an obfuscated library internal (m.k_2, standing for androidx.appcompat.widget.ActionMenuPresenter), reached only by CallbackAdapter's
// library cases. Called members only.
package m;

public class k_2 {
    public androidx.appcompat.view.menu.MenuPresenter.Callback e;
    public androidx.appcompat.view.menu.MenuBuilder c;

    public boolean k() {
        return false;
    }
}
