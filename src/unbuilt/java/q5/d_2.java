/*
 * Singleton dispatcher named Dispatchers.IO that is also an Executor; execute and i both hand
 * tasks to a limited view of l_2.c built once in the static block.
 */
package q5;

import j5.I_2;
import j5.q_2;

import java.util.concurrent.Executor;

import o5.t_2;

public final class d_2 extends I_2 implements Executor {
    public static final d_2 c = new d_2();
    public static final q_2 d;

    static {
        l_2 unlimited = l_2.c;
        int limit = t_2.a;
        // The requested limit is the larger of 64 and t_2.a, so a t_2.a of 8 gives 64 and a t_2.a
        // of 100 gives 100.
        d = unlimited.l(o5.a_2.j(64 >= limit ? 64 : limit, 12, "kotlinx.coroutines.io.parallelism"));
    }

    @Override
    public final void close() {
        throw new IllegalStateException("Cannot be invoked on Dispatchers.IO");
    }

    @Override
    public final void execute(Runnable runnable) {
        i(Q4.j_2.a, runnable);
    }

    @Override
    public final void i(Q4.i_2 context, Runnable runnable) {
        d.i(context, runnable);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
