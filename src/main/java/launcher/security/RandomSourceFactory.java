package launcher.security;

import java.util.Random;

/**
 * Hands out the java.util.Random that RandomIntSource draws from.
 */
public abstract class RandomSourceFactory {
   public abstract Random getRandom();
}
