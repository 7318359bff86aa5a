// Stand-in for a library internal under a renamed name (app.pool.PooledRequest, standing for a pooled Glide request key), reached only by ConfigHolder's
// and FingerprintAuthenticator's library cases. Called members only.
package app.pool;

public class PooledRequest {
    public Object key;
    public Object value;
}
