// Stand-in for Play services' GoogleApi.Settings (the looper and exception mapper of a GoogleApi
// client); LocationLoader uses the default. Called members only.
package app.api;

public final class ApiSettings {
   public static final ApiSettings DEFAULT = new ApiSettings();

   private ApiSettings() {
   }
}
