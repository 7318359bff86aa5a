// Stand-in for an obfuscated library internal (widget.D_2, standing for androidx.appcompat.view.menu.SubMenuBuilder), reached only by CallbackAdapter's
// library cases. Called members only.
package widget;

public class D_2 extends androidx.appcompat.view.menu.MenuBuilder {
    public Parent z;
    public Object A;

    public D_2(android.content.Context context) {
        super(context);
    }

    public static class Parent {
        public Root k() {
            return new Root();
        }
    }

    public static class Root {
        public void c(boolean closing) {
        }
    }
}
