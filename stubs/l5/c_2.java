// Stand-in for kotlinx.coroutines.channels.BufferedChannel (l5.c_2, minified), reached only by the library cases of SuspendTask and HomeMultiAction.
// Called members only.
package l5;

public class c_2 {
    public static final Counter b = new Counter();
    public static final Counter c = new Counter();
    public static final Counter g = new Counter();

    public boolean s(Object senders, boolean forReceive) {
        return true;
    }

    public k_2 m(long id, k_2 start) {
        return null;
    }

    public Object A(k_2 segment, int cell, long index, Object waiter) {
        return e_2.o;
    }

    public long q() {
        return 0L;
    }

    public Throwable o() {
        return new java.util.concurrent.CancellationException("channel closed");
    }

    /** A field updater of the channel. */
    public static class Counter {
        public Object get(Object channel) {
            return null;
        }

        public long getAndIncrement(Object channel) {
            return 0L;
        }
    }
}
