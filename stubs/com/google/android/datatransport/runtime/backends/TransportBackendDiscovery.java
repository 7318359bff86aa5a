// Stand-in for a library internal under a renamed name (com.google.android.datatransport.runtime.backends.TransportBackendDiscovery, standing for the Google datatransport backend discovery service), reached only by
// TaggedDispatcher's library cases. Called members only.
package com.google.android.datatransport.runtime.backends;

public class TransportBackendDiscovery extends android.app.Service {
    @Override
    public android.os.IBinder onBind(android.content.Intent intent) {
        return null;
    }
}
