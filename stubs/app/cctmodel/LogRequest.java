// Stand-in for Google datatransport (CCT backend) BatchedLogRequest, a library internal the minified build renamed to app.cctmodel.LogRequest; DispatchTask
// (a merged class) calls it. Called members only.
package app.cctmodel;

public class LogRequest {
}
