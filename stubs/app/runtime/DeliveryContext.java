// Stand-in for Google datatransport (CCT backend) TransportContext, a library internal the minified build renamed to app.runtime.DeliveryContext; DispatchTask
// (a merged class) calls it. Called members only.
package app.runtime;

public class DeliveryContext {
    public final String backendName;
    public final Object priority;
    public final byte[] extras;

    DeliveryContext(String backendName, Object priority, byte[] extras) {
        this.backendName = backendName;
        this.priority = priority;
        this.extras = extras;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String backendName;
        /** The priority. */
        public Object detail;
        /** The extras. */
        public byte[] payload;

        public Builder setBackendName(String name) {
            backendName = name;
            return this;
        }

        public DeliveryContext build() {
            return new DeliveryContext(backendName, detail, payload);
        }
    }
}
