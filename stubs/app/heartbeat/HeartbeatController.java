// Stand-in for Firebase components DefaultHeartBeatController, a library internal the minified build renamed to app.heartbeat.HeartbeatController; DispatchTask
// (a merged class) calls it. Called members only.
package app.heartbeat;

import android.content.Context;

import java.util.concurrent.Executor;

public class HeartbeatController {
    public HeartbeatController(Context context, String persistenceKey, Object consumers, Object userAgentPublisher, Executor executor) {
    }
}
