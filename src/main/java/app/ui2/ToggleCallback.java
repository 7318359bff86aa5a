/*
 * Single callback reporting a selected flag and a big flag together.
 */
package app.ui2;

public interface ToggleCallback {

    void onToggle(boolean selected, boolean big);

}
