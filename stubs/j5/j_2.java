// Stand-in for kotlinx.coroutines.ChildHandle (j5.j_2, minified), reached only by the library cases of SuspendTask and HomeMultiAction.
// Called members only.
package j5;

public class j_2 {
    public O parent;
}
