// Stand-in for an obfuscated measurement SDK internal (t2.h1: a merged Runnable the measurement receiver
// schedules). Called members only; runs nothing.
package t2;

public class h1_2 implements Runnable {
    public final int a;
    public final Object b;

    public h1_2(int a, Object b) {
        this.a = a;
        this.b = b;
    }

    @Override
    public void run() {
    }
}
