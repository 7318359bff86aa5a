// Stand-in for an obfuscated library internal (widget.l_2, standing for androidx.appcompat.view.menu.MenuBuilder), reached only by CallbackAdapter's
// library cases. Called members only.
package widget;

public class l_2 {
}
