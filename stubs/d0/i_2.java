// Stand-in for an internal of androidx DataStore's SharedPreferences migration (d0.i, minified): the set
// that means "migrate every key". Called members only.
package d0;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class i_2 {
    public static final Set<String> a = Collections.unmodifiableSet(new LinkedHashSet<>());

    private i_2() {
    }
}
