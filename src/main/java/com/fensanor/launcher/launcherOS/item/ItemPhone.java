package com.fensanor.launcher.launcherOS.item;

import com.google.gson.annotations.SerializedName;

/**
 * Phone entry; the number and its int type are stored under the SerializedName names phone and type.
 */
public class ItemPhone {

    @SerializedName("phone")
    private final String phone;

    @SerializedName("type")
    private final int type;

    public final String getPhone() {
        return this.phone;
    }

    public final int getType() {
        return this.type;
    }

    public ItemPhone(String phone, int type) {
        this.phone = phone;
        this.type = type;
    }
}
