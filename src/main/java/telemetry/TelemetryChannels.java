/*
 * Declares one Play services Feature, CLIENT_TELEMETRY at version 1, and an array holding only
 * that feature.
 */
package telemetry;

import com.google.android.gms.common.Feature;

public abstract class TelemetryChannels {
    public static final Feature clientTelemetry = new Feature("CLIENT_TELEMETRY", 1L);

    public static final Feature[] all = new Feature[]{TelemetryChannels.clientTelemetry};
}
