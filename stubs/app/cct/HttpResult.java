// Stand-in for Google datatransport (CCT backend) HttpResponse, a library internal the minified build renamed to app.cct.HttpResult; DispatchTask
// (a merged class) calls it. Called members only.
package app.cct;

import java.net.URL;

public class HttpResult {
    public final int code;
    public final URL redirectUrl;
    public final long nextRequestMillis;

    public HttpResult(int code, URL redirectUrl, long nextRequestMillis) {
        this.code = code;
        this.redirectUrl = redirectUrl;
        this.nextRequestMillis = nextRequestMillis;
    }
}
