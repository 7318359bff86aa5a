// Stand-in for an obfuscated Google Mobile Ads SDK internal (com.google.android.gms.internal.ads.Dx): a
// proto message holding ad-quality data by query id, edited through its builder (SuspendLambda ids 5, 6).
// Called members only.
package com.google.android.gms.internal.ads;

import java.util.HashMap;
import java.util.Map;

public class Dx {
    private final HashMap<String, Object> entries = new HashMap<>();

    /** A builder over a copy of this message. */
    public Object q() {
        Dx copy = new Dx();
        copy.entries.putAll(entries);
        return new Bx(copy);
    }

    /** The entries, read-only use. */
    public Map<String, Object> z() {
        return entries;
    }

    /** The entries, for the builder to change. */
    public Map<String, Object> C() {
        return entries;
    }
}
