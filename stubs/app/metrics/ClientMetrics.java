// Stand-in for Google datatransport (CCT backend) ClientMetrics, a library internal the minified build renamed to app.metrics.ClientMetrics; DispatchTask
// (a merged class) calls it. Called members only.
package app.metrics;

public class ClientMetrics {
}
