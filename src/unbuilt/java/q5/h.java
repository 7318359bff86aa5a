/*
 * Sends every runnable to the c_2 held in c, passing false and ignoring the context; c must be
 * assigned before i is called.
 */
package q5;

import j5.I_2;

import java.util.concurrent.atomic.AtomicLongFieldUpdater;

public abstract class h extends I_2 {
    public c_2 c;

    @Override
    public final void i(Q4.i_2 context, Runnable runnable) {
        c_2 executor = c;
        AtomicLongFieldUpdater updater = c_2.h;
        executor.b(runnable, false);
    }
}
