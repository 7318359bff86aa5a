// Stand-in for a library internal under a renamed name (app.dispatch.ServiceModule, standing for a Play services service module), reached only by
// TaggedDispatcher's library cases. Called members only.
package app.dispatch;

public class ServiceModule {
    public Object serviceContext() {
        return null;
    }
}
