/*
 * Handles taps on the two app slots of a SearchApp. The variant fixed at construction picks the
 * slot: 0 picks the first and any other value the second. The slot's view and item go to onItemTap
 * on the page result, so each listener instance stays bound to one slot.
 */
package launcher.search.listeners;

import app.home.HomeActionListener;

import android.view.View;

import com.fensanor.launcher.launcherOS.data.item.ItemHome;
import com.fensanor.launcher.launcherOS.fragment.search.SearchApp;

import app.callback.Callback;

public final class SearchAppClickListener implements View.OnClickListener {
  public final int variant;
  public final SearchApp searchApp;

  public SearchAppClickListener(SearchApp searchApp, int i) {
    this.variant = i;
    this.searchApp = searchApp;
  }

  @Override
  public final void onClick(View view) {
    switch (variant) {
      case 0:
        SearchApp owner = searchApp;
        ItemHome app = owner.getAppViews().getFirst().getItemHome();
        // A slot with no item, or a missing page result, makes the tap do nothing. The page result
        // must be a HomeActionListener, or the cast throws ClassCastException.
        if (app != null) {
          Callback pageResult = owner.getPageResult();
          if (pageResult != null) {
            ((HomeActionListener) pageResult).onItemTap(owner.getAppViews().getFirst().getViewApp(), app);
          }
        }
        break;
      default:
        SearchApp searchApp2 = searchApp;
        ItemHome itemHome = searchApp2.getAppViews().getSecond().getItemHome();
        if (itemHome != null) {
          Callback pageResult2 = searchApp2.getPageResult();
          if (pageResult2 != null) {
            ((HomeActionListener) pageResult2).onItemTap(
                searchApp2.getAppViews().getSecond().getViewApp(), itemHome);
          }
        }
    }
  }
}
