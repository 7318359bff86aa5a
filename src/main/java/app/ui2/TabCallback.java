/*
 * Two callbacks: a refresh request and a selection carrying a category.
 */
package app.ui2;

public interface TabCallback {

    void onRefresh();

    void onItemSelected(int category);

}
