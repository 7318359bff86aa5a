// Stand-in for Google datatransport (CCT backend) upload request and uploader, a library internal the minified build renamed to app.transport.TransportHolder; DispatchTask
// (a merged class) calls it. Called members only.
package app.transport;

public class TransportHolder {
    /** The URL a request goes to. */
    public Object url;
    /** The API key of a request, or null. */
    public Object detail;
    /** The body of a request (a LogRequest). */
    public Object payload;

    /** Uploads the events of one transport context; the stand-in sends nothing. */
    public void upload(Object transportContext, int attempt, boolean force) {
    }
}
