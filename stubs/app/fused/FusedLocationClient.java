// Stand-in for Play services' fused location client (the GoogleApi behind
// FusedLocationProviderClient), which the host cannot reach. runApiCall answers LocationLoader's
// current-location call from the platform LocationManager: the newest last-known location of the
// enabled providers, null when there is none, and fails when the location permission is missing.
package app.fused;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class FusedLocationClient {
   public static final Object API = new Object();

   private final Context context;

   public FusedLocationClient(Context context, Object api, Object options, Object settings) {
      this.context = context.getApplicationContext();
   }

   public Task<Object> runApiCall(int kind, Object call) {
      LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
      if (manager == null) {
         return Tasks.forException(new IllegalStateException("no location service"));
      }
      Location best = null;
      try {
         for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
               best = location;
            }
         }
      } catch (SecurityException e) {
         return Tasks.forException(e);
      }
      return Tasks.forResult((Object) best);
   }
}
