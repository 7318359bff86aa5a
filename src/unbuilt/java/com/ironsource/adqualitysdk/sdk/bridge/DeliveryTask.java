/*
 * Holds a callback and a finished HttpResponse as a BaseTask; running it hands that stored
 * response to the callback's onResult.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class DeliveryTask extends BaseTask {
    private NetworkCallback listener;
    private HttpResponse result;

    public DeliveryTask(NetworkCallback networkCallback, HttpResponse httpResponse) {
        this.listener = networkCallback;
        this.result = httpResponse;
    }

    @Override
    public final void run() {
        this.listener.onResult(this.result);
    }
}
