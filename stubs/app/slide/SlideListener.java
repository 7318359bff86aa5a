// Stand-in for a Material sheet behavior callback, a library internal the minified build renamed to app.slide.SlideListener; DispatchTask
// (a merged class) calls it. Called members only.
package app.slide;

public interface SlideListener {
    void onSlide(int state, float offset);
}
