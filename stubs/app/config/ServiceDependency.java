// Stand-in for a library internal under a renamed name (app.config.ServiceDependency, standing for a Play services service dependency), reached only by
// TaggedDispatcher's library cases. Called members only.
package app.config;

public class ServiceDependency {
}
