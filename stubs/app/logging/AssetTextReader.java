// Stand-in for Google datatransport (CCT backend) Logging, a library internal the minified build renamed to app.logging.AssetTextReader; DispatchTask
// (a merged class) calls it. Called members only.
package app.logging;

import android.util.Log;

public final class AssetTextReader {
    private AssetTextReader() {
    }

    public static String makeTag(String tag) {
        return "TRuntime." + tag;
    }

    public static void logError(String tag, String message, Throwable e) {
        Log.e(makeTag(tag), message, e);
    }

    public static void logDebug(String tag, String message, Object arg) {
        String t = makeTag(tag);
        if (Log.isLoggable(t, Log.DEBUG)) Log.d(t, String.format(message, arg));
    }
}
