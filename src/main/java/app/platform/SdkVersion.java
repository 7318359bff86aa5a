package app.platform;

import android.os.Build;

/**
 * The device's SDK level, or null when it cannot be read.
 */
public final class SdkVersion {
   public static final Integer value = read();

   private SdkVersion() {
   }

   private static Integer read() {
      try {
         return Build.VERSION.SDK_INT;
      } catch (Throwable e) {
         return null;
      }
   }
}
