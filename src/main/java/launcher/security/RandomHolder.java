/*
 * Holds shared random sources: a default RandomIntSource, and a factory picked once at class load
 * from the SDK level.
 */
package launcher.security;

import app.platform.SdkVersion;
import app.random.LegacyRandomFactory;

public abstract class RandomHolder {
   public static final RandomIntSource defaultSource = new RandomIntSource();
   public static final RandomSourceFactory source;

   static {
      Integer sdk = SdkVersion.value;
      // EncodeState is chosen only for a known level below 34; a null level falls to
      // LegacyRandomFactory.
      source = sdk != null && sdk.intValue() < 34 ? new EncodeState() : new LegacyRandomFactory();
   }

   public RandomHolder() {
   }

   public RandomHolder(int i) {
   }
}
