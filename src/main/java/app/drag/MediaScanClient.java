/*
 * Media scanner client that ignores the connection event. On scan completion it only calls
 * getClass on its owner, which throws NullPointerException when the owner is null, and it ignores
 * the path and uri.
 */
package app.drag;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.core.SharedFactory;

public final class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {

    public final SharedFactory owner;

    public MediaScanClient(SharedFactory owner) {
        this.owner = owner;
    }

    @Override
    public final void onMediaScannerConnected() {
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        final var owner = this.owner;
        owner.getClass();
    }
}
