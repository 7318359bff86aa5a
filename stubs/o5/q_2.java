// Stand-in for kotlinx.coroutines.internal.ScopeCoroutine (o5.q_2, minified), reached only by the library cases of SuspendTask and HomeMultiAction.
// Called members only.
package o5;

public class q_2 extends j5.X_2 {
}
