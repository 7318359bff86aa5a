/*
 * Starts a web search for the SearchOther query through its page result. The variant chooses the
 * first argument passed to webSearch.
 */
package launcher.search.listeners;

import app.home.HomeActionListener;

import android.view.View;

import com.fensanor.launcher.launcherOS.fragment.search.SearchOther;

import app.callback.Callback;

public final class SearchOtherClickListener implements View.OnClickListener {
  public final int variant;
  public final SearchOther searchOther;

  public SearchOtherClickListener(SearchOther searchOther, int i) {
    this.variant = i;
    this.searchOther = searchOther;
  }

  @Override
  public final void onClick(View v) {
    int variant = this.variant;
    SearchOther searchOther = this.searchOther;
    // Variant 0 sends 1, variant 1 sends 2, and any other value, negative ones included, sends 3.
    // For example, variant 7 gives webSearch(3, query).
    switch (variant) {
      case 0:
        Callback pageResult = searchOther.getPageResult();
        // With no page result set, the tap is ignored; otherwise the page result must be a
        // HomeActionListener for the cast to succeed.
        if (pageResult != null) {
          ((HomeActionListener) pageResult).webSearch(1, searchOther.getQuery());
        }
        break;
      case 1:
        Callback pageResult2 = searchOther.getPageResult();
        if (pageResult2 != null) {
          ((HomeActionListener) pageResult2).webSearch(2, searchOther.getQuery());
        }
        break;
      default:
        Callback pageResult3 = searchOther.getPageResult();
        if (pageResult3 != null) {
          ((HomeActionListener) pageResult3).webSearch(3, searchOther.getQuery());
        }
        break;
    }
  }
}
