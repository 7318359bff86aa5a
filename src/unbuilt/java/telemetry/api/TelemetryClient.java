/*
 * Client for a telemetry service. A static API descriptor is built once in the static initializer.
 * submitTelemetry packages the given data into a remote call tagged with the client-telemetry
 * feature and runs it through the inherited executeCall.
 */
package telemetry.api;

import app.feature.Feature;

import android.content.Context;

import app.adapter.CallbackAdapter;
import app.dispatch2.SideSheetDragTask;
import app.service.client.ConnectionCallbacks;
import app.service.client.MainExecutor;
import app.service.client.ServiceClient;

import app.task.TaskExecutor;

import com.google.android.gms.tasks.Task;

import app.binding.SettingBinding;

import app.callback.ActivityCallback;

import telemetry.TelemetryChannels;

/**
 * Client for the "ClientTelemetry.API" service.
 */
public final class TelemetryClient extends ServiceClient {
  public static final SettingBinding API;

  static {
    ActivityCallback callback = new ActivityCallback(10);
    ClientBuilder builder = new ClientBuilder(0);

    // API is assembled once at class load from the service name, a ClientBuilder and an
    // ActivityCallback, and is held at class level rather than per instance.
    API = new SettingBinding("ClientTelemetry.API", builder, callback);
  }

  /**
   * Sends telemetry data.
   *
   * @param telemetryData the data to send
   * @return a {@link Task} which completes when the send has completed or fails
   */
  public final Task submitTelemetry(TaskExecutor telemetryData) {
    SideSheetDragTask task = new SideSheetDragTask();
    task.flags = 0;
    task.features = new Feature[] {TelemetryChannels.clientTelemetry};
    // autoResolve is cleared, and the task lists only TelemetryChannels.clientTelemetry as its
    // feature.
    task.autoResolve = false;
    task.remoteCall = new CallbackAdapter(8, telemetryData);
    return executeCall(2, task.build());
  }

  public TelemetryClient(
      Context context,
      SettingBinding api,
      ConnectionCallbacks options,
      MainExecutor connectCallbacks) {
    super(context, api, options, connectCallbacks);
  }
}
