package launcher.security;

import java.util.Random;

/**
 * One java.util.Random per thread, for SDK levels below 34.
 */
public final class EncodeState extends RandomSourceFactory {
   private final ThreadLocal<Random> local = new ThreadLocal<Random>() {
      @Override
      protected Random initialValue() {
         return new Random();
      }
   };

   @Override
   public Random getRandom() {
      return local.get();
   }
}
