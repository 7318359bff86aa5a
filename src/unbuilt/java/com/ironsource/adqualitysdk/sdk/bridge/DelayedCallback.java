/*
 * Bundles a JsonHandler with a JSON object and two further values so the call can run later as a
 * BaseTask; run hands the stored values to handle unchanged, in constructor order.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

import org.json.JSONObject;

final class DelayedCallback extends BaseTask {
    private JsonHandler handler;
    private JSONObject json;
    private Object argument;
    private Object extra;

    public DelayedCallback(JsonHandler handler, JSONObject json, Object argument, Object extra) {
        super();
        this.handler = handler;
        this.json = json;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final void run() {
        this.handler.handle(this.json, this.argument, this.extra);
    }
}
