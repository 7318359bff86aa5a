/*
 * Search history entry that Gson writes under the keys type, label, data and time. The constructor
 * takes the first three and stamps time itself with the current epoch milliseconds, and only type,
 * label and data have getters.
 */
package com.fensanor.launcher.launcherOS.item;

import com.google.gson.annotations.SerializedName;

public class ItemSearchHistory {

    @SerializedName("type")
    private final int type;

    @SerializedName("label")
    private final String label;

    @SerializedName("data")
    private final String data;

    @SerializedName("time")
    private final long time;

    public final String getData() {
        return this.data;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getType() {
        return this.type;
    }

    public ItemSearchHistory(int type, String label, String data) {
        this.type = type;
        this.label = label;
        this.data = data;
        this.time = System.currentTimeMillis();
    }
}
