// Stand-in for com.google.firebase.platforminfo.LibraryVersion (app.platform.LibraryVersion), reached only by DispatchingCallback's library cases. Called members only.
package app.platform;

public class LibraryVersion {
    public final String name;
    public final String version;

    public LibraryVersion(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
