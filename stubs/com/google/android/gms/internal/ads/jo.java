// Stand-in for a Google Mobile Ads suspend loader (com.google.android.gms.internal.ads.jo, minified), reached only by the library cases of SuspendTask and HomeMultiAction.
// Called members only.
package com.google.android.gms.internal.ads;

public class jo {
    public Object h(String text, kotlin.coroutines.Continuation<?> continuation) {
        return kotlin.Unit.INSTANCE;
    }
}
