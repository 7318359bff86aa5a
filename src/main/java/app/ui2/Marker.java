/*
 * Empty type; RecentToggleListener casts its Marker field to DispatchTask.
 */
package app.ui2;

public interface Marker {
}
