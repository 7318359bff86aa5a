// Stand-in for Play services' Api.ApiOptions (the options a GoogleApi client is built with); the
// fused location client of LocationLoader takes none. Called members only.
package app.api;

public final class ApiOptions {
   public static final ApiOptions NONE = new ApiOptions();

   private ApiOptions() {
   }
}
