package app.random;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

import launcher.security.RandomSourceFactory;

/**
 * The platform's ThreadLocalRandom, for SDK 34 and up.
 */
public final class LegacyRandomFactory extends RandomSourceFactory {
   @Override
   public Random getRandom() {
      return ThreadLocalRandom.current();
   }
}
