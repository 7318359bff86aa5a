// The host's gap, on the test and start classpath only: android.app.wallpaper.WallpaperDescription (added in
// Android 16) is missing from android-all 15, while Robolectric 4.18.1's ShadowWallpaperManager names it, so
// WallpaperManager could not be created. Only the member the shadow calls: the crop hints of a wallpaper.
package android.app.wallpaper;

import android.graphics.Rect;
import android.util.SparseArray;

public final class WallpaperDescription {
    private final SparseArray<Rect> cropHints = new SparseArray<>();

    public SparseArray<Rect> getCropHints() {
        return cropHints;
    }
}
