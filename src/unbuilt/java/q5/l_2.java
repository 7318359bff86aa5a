/*
 * Singleton that submits each runnable to e_2.d.c, passing true.
 */
package q5;

import j5.q_2;

public final class l_2 extends q_2 {
    public static final l_2 c = new l_2();

    @Override
    public final void i(Q4.i_2 context, Runnable runnable) {
        e_2.d.c.b(runnable, true);
    }

    @Override
    public final q_2 l(int parallelism) {
        o5.a_2.a(parallelism);
        // When the requested parallelism reaches k_2.d, no limiting view is built and this same
        // instance is returned.
        if (parallelism >= k_2.d) {
            return this;
        }
        return super.l(parallelism);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
