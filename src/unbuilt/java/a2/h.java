package a2;

/**
 * Delivers a single Z1.b_2 result through k.
 */
public interface h {
    void k(Z1.b_2 result);
}
