/*
 * Wallpaper value holding a data string and a thumb string, serialized by Gson under data and
 * thumb. Two wallpapers are equal only when both fields match, nulls included, and hashCode mixes
 * the same two fields so equal objects hash alike.
 */
package com.fensanor.launcher.launcherOS.item;

import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class ItemWallpaper {

    @SerializedName("data")
    private final String data;

    @SerializedName("thumb")
    private final String thumb;

    public final String getData() {
        return this.data;
    }

    public final String getThumb() {
        return this.thumb;
    }

    public ItemWallpaper(String data, String thumb) {
        this.data = data;
        this.thumb = thumb;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ItemWallpaper) {
                ItemWallpaper itemWallpaper = (ItemWallpaper) obj;
                if (Objects.equals(this.data, itemWallpaper.data) && Objects.equals(this.thumb, itemWallpaper.thumb)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * hash(data) + hash(thumb); a null field adds 0, so a wallpaper with both
        // fields null hashes to 0.
        return Objects.hashCode(this.thumb) + (Objects.hashCode(this.data) * 31);
    }

    @Override
    public final String toString() {
        return "ItemWallpaper(data=" + this.data + ", thumb=" + this.thumb + ')';
    }
}
