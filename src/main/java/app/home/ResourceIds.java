/*
 * Holds two fixed tables of attribute resource ids as public static arrays, where each entry's
 * index is its position in the listing.
 */
package app.home;

public abstract class ResourceIds {
    public static final int styleableAttrs[] = {
            2130968679,
            2130968883,
            2130968951,
            2130969880,
            2130969881,
    };

    public static final int styleableExtraAttrs[] = {
            2130969996,
            2130969997,
            2130969998,
            2130969999,
    };
}
