// Stand-in for the message counter of a coroutine actor (x3.c_2, minified), reached only by the library cases of SuspendTask and HomeMultiAction.
// Called members only.
package x3;

public class c_2 {
    public Object b = new java.util.concurrent.atomic.AtomicInteger();
}
