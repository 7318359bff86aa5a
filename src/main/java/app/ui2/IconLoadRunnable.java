package app.ui2;

import android.graphics.Bitmap;

import app.drag.BitmapCache;
import com.fensanor.launcher.launcherOS.custom.ViewItemApp;
import com.fensanor.launcher.launcherOS.data.item.ItemHome;

/**
 * Kind 0 posts a kind 1 copy onto the icon view; kind 1 loads the bitmap and shows it.
 */
public final class IconLoadRunnable implements Runnable {
    public final ViewItemApp item;
    public final ItemHome itemHome;
    public final int kind;
    public final BitmapCache loader;

    /**
     * This argument order builds kind 0. The order (cache, item, view) builds kind 1.
     */
    public IconLoadRunnable(ViewItemApp viewItemApp, BitmapCache bitmapCache, ItemHome itemHome) {
        this.kind = 0;
        this.item = viewItemApp;
        this.loader = bitmapCache;
        this.itemHome = itemHome;
    }

    @Override
    public final void run() {
        int i = this.kind;
        ViewItemApp viewItemApp = this.item;
        ItemHome itemHome = this.itemHome;
        BitmapCache bitmapCache = this.loader;
        switch (i) {
            case 0:
                // View.post runs the kind 1 copy later, on the UI thread.
                viewItemApp.getBinding().getImAvatar().post(new IconLoadRunnable(bitmapCache, itemHome, viewItemApp));
                return;
            default:
                // A null bitmap, or a view now bound to another item, leaves the current icon unchanged.
                Bitmap bitmap = bitmapCache.getBitmap(itemHome);
                if (bitmap != null && viewItemApp.getItemHome() == itemHome) {
                    viewItemApp.getBinding().getImAvatar().setImageBitmap(bitmap);
                }
                return;
        }
    }

    public IconLoadRunnable(BitmapCache bitmapCache, ItemHome itemHome, ViewItemApp viewItemApp) {
        this.kind = 1;
        this.loader = bitmapCache;
        this.itemHome = itemHome;
        this.item = viewItemApp;
    }
}
