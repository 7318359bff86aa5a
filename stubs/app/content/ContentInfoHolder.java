// Stand-in for androidx.core InputContentInfoCompat, a library internal the minified build renamed to app.content.ContentInfoHolder; DispatchTask
// (a merged class) calls it. Called members only.
package app.content;

public class ContentInfoHolder {
    /** The platform content info (a ContentInfoImpl). */
    public Object impl;
}
