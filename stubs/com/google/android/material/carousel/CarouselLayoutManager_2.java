// Stand-in for CarouselLayoutManager's minified internal s0() (its posted refresh), reached only by
// TaskRunnable's library case 1. Called members only; does nothing.
package com.google.android.material.carousel;

public class CarouselLayoutManager_2 extends CarouselLayoutManager {
    public void s0() {
    }
}
