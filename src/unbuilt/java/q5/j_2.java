/*
 * Wraps a runnable as an i_2 task built from a timestamp and a blocking flag; run delegates
 * straight to it.
 */
package q5;

import j5.u_2;

public final class j_2 extends i_2 {
    public final Runnable c;

    public j_2(long timestamp, Runnable c, boolean blocking) {
        super(timestamp, blocking);
        this.c = c;
    }

    @Override
    public final void run() {
        c.run();
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Task[");
        Runnable c = this.c;
        // The output reads Task[Name@tag, a, mode], where mode is Blocking when b is true and
        // Non-blocking otherwise.
        return builder.append(c.getClass().getSimpleName()).append('@').append(u_2.d(c)).append(", ").append(a)
                .append(", ").append(b ? "Blocking" : "Non-blocking").append(']').toString();
    }
}
