// Stand-in for a library internal under a renamed name (app.config.DependencyProvider, standing for a Play services dependency provider), reached only by
// TaggedDispatcher's library cases. Called members only.
package app.config;

public interface DependencyProvider {
    Object provide();
}
