package telemetry;

import api.Capability;

public abstract class TelemetryChannels {
    public static final Capability clientTelemetry = new Capability(1L, "CLIENT_TELEMETRY");

    /**
     * Lists every capability declared here; add new ones to it.
     */
    public static final Capability[] all = new Capability[]{TelemetryChannels.clientTelemetry};
}
