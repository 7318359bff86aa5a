// Stand-in for an obfuscated library internal (m.a0, standing for androidx.viewpager.widget.ViewPager.OnPageChangeListener), reached only by CallbackAdapter's
// library cases. Called members only.
package m;

public interface a0 {
    void f(int state);

    void h(int position);

    void i(int position, float offset);
}
