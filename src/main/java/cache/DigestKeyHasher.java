/*
 * Makes a MessageDigest poolable by Glide's FactoryPools. The verifier is created once in the
 * constructor, and getVerifier returns that same instance on every call.
 */
package cache;

import java.security.MessageDigest;

import com.bumptech.glide.util.pool.FactoryPools;
import com.bumptech.glide.util.pool.StateVerifier;

/**
 * Pairs a MessageDigest with its own StateVerifier, exposed through Poolable.
 */
public final class DigestKeyHasher implements FactoryPools.Poolable {

    public final MessageDigest digest;
    public final StateVerifier state;

    public DigestKeyHasher(MessageDigest digest) {
        this.digest = digest;
        this.state = StateVerifier.newInstance();
    }

    @Override
    public final StateVerifier getVerifier() {
        return this.state;
    }
}
