// Stand-in for a library internal under a renamed name (app.config.ValueProvider, standing for a Play services value provider), reached only by
// TaggedDispatcher's library cases. Called members only.
package app.config;

public interface ValueProvider {
    Object provide();
}
