// Stand-in for a datatransport event metadata row (app.storage.MetadataEntry), reached only by DispatchingCallback's library cases. Called members only.
package app.storage;

public class MetadataEntry {
    public final String name;
    public final String value;

    public MetadataEntry(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
