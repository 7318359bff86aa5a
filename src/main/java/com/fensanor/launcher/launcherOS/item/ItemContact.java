package com.fensanor.launcher.launcherOS.item;

import v4.JsonKey;

/**
 * Contact record; each field is stored under its JsonKey name: id, name and photo.
 */
public class ItemContact {

    @JsonKey("id")
    private String id;

    @JsonKey("name")
    private String name;

    @JsonKey("photo")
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
