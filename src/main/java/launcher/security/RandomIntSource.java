/*
 * Returns an int in [0, bound) from the Random the shared factory supplies on each call;
 * Random.nextInt rejects a bound of zero or less.
 */
package launcher.security;

import java.io.Serializable;

public final class RandomIntSource extends RandomHolder implements Serializable {
   public final int randomBelow(int bound) {
      return RandomHolder.source.getRandom().nextInt(bound);
   }

   public RandomIntSource() {
      super(0);
   }
}
