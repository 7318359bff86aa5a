// Stand-in for com.google.android.gms.location.LocationRequest.Builder (locationrequest.LocationRequestBuilder, renamed), reached only by DelegatingAdapter's library cases. Called members only.
package locationrequest;

public class LocationRequestBuilder {
    public long minUpdateIntervalMillis;
    public long durationMillis;
    public boolean bypass;
    public int throttleBehavior;
    public boolean waitForAccurateLocation;
    public android.os.WorkSource workSource;

    public LocationRequestBuilder(int priority, long intervalMillis) {
    }

    public void setGranularity(int granularity) {
    }

    public void setMaxUpdateAgeMillis(long maxUpdateAgeMillis) {
    }

    public Object build() {
        return this;
    }
}
