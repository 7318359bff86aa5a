// Stand-in for a library internal under a renamed name (app.config.ServiceInstance, standing for a Play services service built on its dependency), reached only by
// TaggedDispatcher's library cases. Called members only.
package app.config;

public class ServiceInstance {
    public ServiceInstance(ServiceDependency dependency, android.os.Handler handler, Object context) {
    }
}
