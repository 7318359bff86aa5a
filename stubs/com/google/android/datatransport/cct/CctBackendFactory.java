// Stand-in for a library internal under a renamed name (com.google.android.datatransport.cct.CctBackendFactory, standing for the Google datatransport CCT backend factory), reached only by
// TaggedDispatcher's library cases. Called members only.
package com.google.android.datatransport.cct;

public class CctBackendFactory {
}
