package com.fensanor.launcher.launcherOS.item;

import v4.JsonKey;

/**
 * Phone entry; the number and its int type are stored under the JsonKey names phone and type.
 */
public class ItemPhone {

    @JsonKey("phone")
    private final String phone;

    @JsonKey("type")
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
