package com.fensanor.launcher.launcherOS.item;

import com.google.gson.annotations.SerializedName;

/**
 * Contact record; each field is stored under its SerializedName name: id, name and photo.
 */
public class ItemContact {

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("photo")
    private String photo;

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPhoto() {
        return this.photo;
    }

    public ItemContact(String id, String name, String photo) {
        this.id = id;
        this.name = name;
        this.photo = photo;
    }
}
