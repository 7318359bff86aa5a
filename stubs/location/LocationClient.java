// Stand-in for the Play services fused location client (location.LocationClient, renamed), reached only by DelegatingAdapter's library cases. Called members only.
package location;

public class LocationClient {
    public java.util.List<Feature> availableFeatures;
    public Object service;
    public final java.util.HashMap<Object, Object> listeners = new java.util.HashMap<>();

    public static class Feature {
        public String name;
        public long version;
    }
}
