package cache;

import java.security.MessageDigest;

import state.ObjectState;
import state.StateOwner;

/**
 * Pairs a MessageDigest with its own ObjectState, exposed through StateOwner.
 */
public final class DigestKeyHasher implements StateOwner {

    public final MessageDigest digest;
    public final ObjectState state;

    public DigestKeyHasher(MessageDigest digest) {
        this.digest = digest;
        this.state = new ObjectState();
    }

    @Override
    public final ObjectState getState() {
        return this.state;
    }
}
