// Stand-in for kotlinx.coroutines.Job (j5.O, minified), reached only by the library cases of SuspendTask and HomeMultiAction.
// Called members only.
package j5;

public interface O {
    boolean a();
}
