/*
 * Forwards a tap on one of three search-history rows to SearchHistory.selectSearch with that row's
 * item. Variant 0 picks the first row, 1 the second, and any other value the third.
 */
package launcher.search.listeners;

import android.view.View;

import com.fensanor.launcher.launcherOS.fragment.search.SearchHistory;

public final class SearchHistoryClickListener implements View.OnClickListener {
  public final int variant;
  public final SearchHistory searchHistory;

  public SearchHistoryClickListener(SearchHistory searchHistory, int i) {
    this.variant = i;
    this.searchHistory = searchHistory;
  }

  @Override
  public final void onClick(View view) {
    switch (variant) {
      case 0:
        SearchHistory history = searchHistory;
        // The item is passed on without a null check, so selectSearch receives whatever the row
        // holds.
        history.selectSearch(history.getHistoryViews().getFirst().getItemSearch());
        break;
      case 1:
        SearchHistory history2 = searchHistory;
        history2.selectSearch(history2.getHistoryViews().getSecond().getItemSearch());
        break;
      default:
        SearchHistory history3 = searchHistory;
        history3.selectSearch(history3.getHistoryViews().getThird().getItemSearch());
        break;
    }
  }
}
