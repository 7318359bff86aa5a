/*
 * Opens a frequent setting when one of three setting rows in a SearchSetting is tapped. The
 * variant picks which binding field is read as a ViewItemSetting: 0 reads b, 1 reads c, and any
 * other value reads d. That row's ItemSearch supplies the action handed to openFrequentSetting on
 * the page result.
 */
package launcher.search.listeners;

import app.home.HomeActionListener;

import android.view.View;

import com.fensanor.launcher.launcherOS.custom.ViewItemSetting;
import com.fensanor.launcher.launcherOS.fragment.search.SearchSetting;
import com.fensanor.launcher.launcherOS.item.ItemSearch;

import app.callback.Callback;

public final class SearchSettingClickListener implements View.OnClickListener {
  public final int variant;
  public final SearchSetting searchSetting;

  public SearchSettingClickListener(SearchSetting searchSetting, int i) {
    this.variant = i;
    this.searchSetting = searchSetting;
  }

  @Override
  public final void onClick(View view) {
    switch (variant) {
      case 0:
        SearchSetting setting = this.searchSetting;
        // The binding field is cast to ViewItemSetting, so it must hold that view type or the cast
        // throws ClassCastException.
        ItemSearch searchItem = ((ViewItemSetting) setting.getBinding().b).getItemSearch();
        // A row without an item, or a missing page result, makes the tap do nothing.
        if (searchItem != null) {
          Callback pageResult = setting.getPageResult();
          // Only the item's getAction value is passed on, not the item itself.
          if (pageResult != null) {
            ((HomeActionListener) pageResult).openFrequentSetting(searchItem.getAction());
          }
        }
        break;
      case 1:
        SearchSetting setting2 = this.searchSetting;
        ItemSearch searchItem2 = ((ViewItemSetting) setting2.getBinding().c).getItemSearch();
        if (searchItem2 != null) {
          Callback pageResult2 = setting2.getPageResult();
          if (pageResult2 != null) {
            ((HomeActionListener) pageResult2).openFrequentSetting(searchItem2.getAction());
          }
        }
        break;
      default:
        SearchSetting setting3 = this.searchSetting;
        ItemSearch searchItem3 = ((ViewItemSetting) setting3.getBinding().d).getItemSearch();
        if (searchItem3 != null) {
          Callback pageResult3 = setting3.getPageResult();
          if (pageResult3 != null) {
            ((HomeActionListener) pageResult3).openFrequentSetting(searchItem3.getAction());
          }
        }
        break;
    }
  }
}
