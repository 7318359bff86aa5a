// Stand-in for androidx.datastore.preferences.core.Preferences.Key (e0.d_2, minified), reached only by the library cases of SuspendTask and HomeMultiAction.
// Called members only.
package e0;

public class d_2<T> {
}
