// Stand-in for Firebase components HeartBeatConsumer, a library internal the minified build renamed to app.heartbeat.HeartbeatConsumer; DispatchTask
// (a merged class) calls it. Called members only.
package app.heartbeat;

public interface HeartbeatConsumer {
}
