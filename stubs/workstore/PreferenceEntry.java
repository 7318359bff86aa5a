// Stand-in for a library internal under a renamed name (workstore.PreferenceEntry, standing for androidx.work.impl.model.Preference), reached only by
// TaggedDispatcher's library cases. Called members only.
package workstore;

public class PreferenceEntry {
}
