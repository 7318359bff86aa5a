// Stand-in for Google datatransport (CCT backend) CctTransportBackend, a library internal the minified build renamed to app.cct.TransportBackend; DispatchTask
// (a merged class) calls it. Called members only.
package app.cct;

public class TransportBackend {
    /** Read timeout of an upload, in ms. */
    public int readTimeout = 40000;
    /** The JSON encoder of upload bodies. */
    public Encoder encoder = new Encoder();

    public static class Encoder {
        /** Its JsonEncoderConfig. */
        public Object config;
    }
}
