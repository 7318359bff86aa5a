/*
 * Declares two callbacks: k0 without arguments and p taking an integer cause.
 */
package a2;

public interface g_2 {
    void k0();

    void p(int cause);
}
