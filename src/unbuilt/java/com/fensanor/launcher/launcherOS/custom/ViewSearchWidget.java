/*
 * Stacks a small centered handle bar, a ViewSearch and a one-pixel divider inside a
 * RelativeLayout, with sizes and margins taken from the screen width. Results and theme changes
 * are forwarded to the inner ViewSearch, which is built and initialised before it is added.
 */
package com.fensanor.launcher.launcherOS.custom;

import search.SearchResult;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.R;
import com.fensanor.launcher.launcherOS.item.ItemSetting;

public class ViewSearchWidget extends RelativeLayout
{
    public final ViewSearch search;

    public ViewSearchWidget(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        int widthScreen = getResources().getDisplayMetrics().widthPixels;
        View view = new View(context);
        view.setBackgroundResource(R.drawable.line_main);
        // On a 1080-pixel screen the bar is 103 by 14 pixels with a 25-pixel top margin.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int)(widthScreen*9.6f/100), (int)(widthScreen*1.3f/100));
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.setMargins(0, (int)(widthScreen*2.4f/100f), 0, 0);
        this.addView(view, layoutParams);

        search = new ViewSearch(context);
        search.init(context);
        // A fixed id is needed so the divider's BELOW rule can refer to the search view.
        search.setId(12333);
        LayoutParams searchParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // No rule places the search view below the bar; its top margin of 6% (64 pixels at 1080)
        // clears the bar, which ends at 3.7% (39 pixels).
        int margin = widthScreen * 3/50;
        searchParams.setMargins(0, margin, 0, margin);
        this.addView(search, searchParams);
        View divider = new View(context);
        divider.setBackgroundColor(Color.parseColor("#E0ADADAD"));
        // Height 1 is a raw pixel, so the divider stays one pixel thick on every screen density.
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        dividerParams.addRule(BELOW, search.getId());
        this.addView(divider, dividerParams);
    }

    public void setSearchResult(SearchResult result) {
        search.setSearchResult(result);
    }

    public void setTheme(ItemSetting setting) {
        search.applyTheme(setting, true);
    }
}
