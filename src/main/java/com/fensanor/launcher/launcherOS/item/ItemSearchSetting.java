/*
 * Search entry for a settings action that builds a display name from the action string once, in
 * the constructor. Gson maps the action to the key type and the name to name, and equals and
 * hashCode use the action alone.
 */
package com.fensanor.launcher.launcherOS.item;

import java.util.Locale;
import java.util.Objects;

import com.google.gson.annotations.SerializedName;

public final class ItemSearchSetting {
    @SerializedName("type")
    private final String action;

    @SerializedName("name")
    private String name;

    public final String getAction() {
        return this.action;
    }

    public final String getName() {
        return this.name;
    }

    public ItemSearchSetting(String action) {
        this.action = action;
        String label;
        // Builds a readable name from the text between the last '.' and the last '_' of the action
        try {
            // Takes the text after the last '.' up to the last '_': for x.y.DATA_USAGE_SETTINGS
            // that is DATA_USAGE, which becomes "data usage" and then "Data usage".
            String part = action.substring(action.lastIndexOf(".") + 1, action.lastIndexOf("_"));
            String lower = part.replace("_", " ").toLowerCase(Locale.getDefault());
            String first = lower.substring(0, 1).toUpperCase(Locale.getDefault());
            String rest = lower.substring(1).toLowerCase(Locale.getDefault());
            label = first.concat(rest);
        } catch (Exception e) {
            // A null action, no '_', a '_' before the last '.', or an empty middle part all throw
            // above, so the name falls back to Setting.
            label = "Setting";
        }
        this.name = label;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ItemSearchSetting) {
                if (Objects.equals(this.action, ((ItemSearchSetting) obj).action)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Objects.hashCode(this.action);
    }

    @Override
    public final String toString() {
        return "ItemSearchSetting(action=" + this.action + ')';
    }
}
