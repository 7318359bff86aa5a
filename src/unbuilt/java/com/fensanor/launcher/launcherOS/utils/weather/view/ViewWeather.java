/*
 * Builds a fixed weather dashboard in code: a header from WeatherInfoBinding and, below it, a
 * vertical scroll of cards sized from the screen width. The constructor does all the work. It adds
 * each card to the layout and to weatherViews in a set order, starts every card hidden, and wires
 * most of them to ClickListenerHost(this, 26). Scroll changes reach a shared ScrollStateHolder
 * that also holds the header.
 */
package com.fensanor.launcher.launcherOS.utils.weather.view;

import clicks.ClickListenerHost;

import scrollstate.ScrollStateHolder;

import actions.ScrollStateAction;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.fensanor.launcher.launcherOS.utils.weather.item.ItemSettingWeather;

import touch.WallpaperClickListener;

import holders.ActionHolder;

import prefs.DisplayUtils;

import java.util.ArrayList;

import scroll.ScrollListener;

import viewactions.ScrollViewAction;

import weathercards.WeatherAlertView;
import weathercards.WeatherDetailView;
import weathercards.WeatherInfoBinding;
import weathercards.WeatherRowView;
import weathercards.WeatherStatView;
import weathercards.WeatherSummaryView;
import weathercards.WeatherTempView;

public class ViewWeather extends RelativeLayout
{
    public static final int DEFAULT_INDEX = 0;

    public final ItemSettingWeather settings;
    /**
     * Holds the cards as detail 0, alert, row 1, temp, stat, row 2, summary, detail 1, detail 2,
     * detail 3, row 0. This matches their on-screen order top to bottom and left to right, and
     * code indexing into the list depends on it.
     */
    public final ArrayList weatherViews;
    public final WeatherInfoBinding header;
    public final LinearLayout contentLayout;

    public ViewWeather(Context context, AttributeSet set) {
        super(context, set);
        settings = DisplayUtils.getWeatherSettings(context);
        weatherViews = new ArrayList();
        // All sizes below derive from this width. At 1080 px the side margin is 54, the gap 30
        // (1080/35 truncated), the first two paired rows 507, the third 432, the fourth 486 and
        // the bottom spacer 270.
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        header = new WeatherInfoBinding(context, this);
        ScrollView scrollView = new ScrollView(context);
        // Holds the header so the scroll handling wired below can reach it.
        ScrollStateHolder scrollState = new ScrollStateHolder();
        scrollState.header = header;
        scrollView.setVerticalScrollBarEnabled(false);
        ScrollViewAction scrollAction = new ScrollViewAction(scrollView, 20);
        // Pairs the ScrollViewAction for this scroll view with a ScrollStateAction on the shared
        // state through ActionHolder.
        new ActionHolder(scrollAction, 1).onResult = new ScrollStateAction(scrollState, 21);
        // Fires on every scroll change in the view tree, handing the shared state and the scroll
        // view to ScrollListener.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ScrollListener(scrollState, scrollView));
        // Fills the parent in both directions. The rule below places it under the header bar, so
        // the header sits outside the scrolling content.
        RelativeLayout.LayoutParams scrollParams = new RelativeLayout.LayoutParams(-1, -1);
        // 3 = RelativeLayout.BELOW
        scrollParams.addRule(3, header.headerBar.getId());
        addView(scrollView, scrollParams);
        contentLayout = new LinearLayout(context);
        // Extra top padding comes from the size_top_weather preference. The default 0, or a
        // negative value, leaves the padding untouched.
        int topPadding = DisplayUtils.getPreferences(context).getInt("size_top_weather", 0);
        if (topPadding > 0) {
            contentLayout.setPadding(0, topPadding, 0, 0);
        }

        // Vertical stack whose LayoutTransition animates children as they are added or removed and
        // as the layout changes.
        contentLayout.setOrientation(1);
        contentLayout.setLayoutTransition(new LayoutTransition());
        // Matches the scroll view's width and wraps its height, so the content can grow past the
        // screen and scroll.
        scrollView.addView(contentLayout, -1, -2);
        View detailView0 = new WeatherDetailView(context, 0);
        // Set to GONE, unlike the other cards, which are INVISIBLE. This card takes no space until
        // shown, while the others keep their slots.
        detailView0.setVisibility(8);
        detailView0.setOnClickListener(new ClickListenerHost(this, 26));
        ViewGroup.MarginLayoutParams detailParams0 = new LinearLayout.LayoutParams(-1, -2);
        // Every card and paired row gets these side margins and this bottom gap.
        int sideMargin = widthPixels / 20;
        int gap = widthPixels / 35;
        detailParams0.setMargins(sideMargin, 0, sideMargin, gap);
        contentLayout.addView(detailView0, detailParams0);
        weatherViews.add(detailView0);
        // Takes a WallpaperClickListener through setTouchResult instead of the ClickListenerHost
        // the other cards share.
        WeatherAlertView alertView = new WeatherAlertView(context);
        alertView.setVisibility(4);
        ViewGroup.MarginLayoutParams alertParams = new LinearLayout.LayoutParams(-1, -2);
        alertParams.setMargins(sideMargin, 0, sideMargin, gap);
        contentLayout.addView(alertView, alertParams);
        weatherViews.add(alertView);
        alertView.setTouchResult(new WallpaperClickListener(this, 24));
        View rowView1 = new WeatherRowView(context, 1);
        rowView1.setVisibility(4);
        rowView1.setOnClickListener(new ClickListenerHost(this, 26));
        ViewGroup.MarginLayoutParams rowParams1 = new LinearLayout.LayoutParams(-1, -2);
        rowParams1.setMargins(sideMargin, 0, sideMargin, gap);
        contentLayout.addView(rowView1, rowParams1);
        weatherViews.add(rowView1);
        // Paired rows have fixed heights: 47% of width for the first two, then 40% and 45%. Each
        // card in a pair has width 0 and weight 1, so the two split the space left after the
        // spacer between them.
        int tallRowHeight = widthPixels * 47 / 100;
        LinearLayout firstRow = new LinearLayout(context);
        firstRow.setOrientation(0);
        ViewGroup.MarginLayoutParams firstRowParams = new LinearLayout.LayoutParams(-1, tallRowHeight);
        firstRowParams.setMargins(sideMargin, 0, sideMargin, gap);
        contentLayout.addView(firstRow, firstRowParams);
        View tempView = new WeatherTempView(context);
        tempView.setVisibility(4);
        tempView.setOnClickListener(new ClickListenerHost(this, 26));
        firstRow.addView(tempView, new LinearLayout.LayoutParams(0, -1, 1.0F));
        // Blank gap-by-gap view that separates the two cards horizontally.
        firstRow.addView(new View(context), gap, gap);
        weatherViews.add(tempView);
        View statView = new WeatherStatView(context);
        statView.setVisibility(4);
        statView.setOnClickListener(new ClickListenerHost(this, 26));
        firstRow.addView(statView, new LinearLayout.LayoutParams(0, -1, 1.0F));
        weatherViews.add(statView);
        LinearLayout secondRow = new LinearLayout(context);
        secondRow.setOrientation(0);
        ViewGroup.MarginLayoutParams secondRowParams = new LinearLayout.LayoutParams(-1, tallRowHeight);
        secondRowParams.setMargins(sideMargin, 0, sideMargin, gap);
        contentLayout.addView(secondRow, secondRowParams);
        View rowView2 = new WeatherRowView(context, 2);
        rowView2.setVisibility(4);
        rowView2.setOnClickListener(new ClickListenerHost(this, 26));
        secondRow.addView(rowView2, new LinearLayout.LayoutParams(0, -1, 1.0F));
        weatherViews.add(rowView2);
        secondRow.addView(new View(context), gap, gap);
        View summaryView = new WeatherSummaryView(context);
        summaryView.setVisibility(4);
        summaryView.setOnClickListener(new ClickListenerHost(this, 26));
        secondRow.addView(summaryView, new LinearLayout.LayoutParams(0, -1, 1.0F));
        weatherViews.add(summaryView);
        int thirdRowHeight = widthPixels * 40 / 100;
        LinearLayout thirdRow = new LinearLayout(context);
        thirdRow.setOrientation(0);
        ViewGroup.MarginLayoutParams thirdRowParams = new LinearLayout.LayoutParams(-1, thirdRowHeight);
        thirdRowParams.setMargins(sideMargin, 0, sideMargin, gap);
        contentLayout.addView(thirdRow, thirdRowParams);
        View detailView1 = new WeatherDetailView(context, 1);
        detailView1.setVisibility(4);
        detailView1.setOnClickListener(new ClickListenerHost(this, 26));
        thirdRow.addView(detailView1, new LinearLayout.LayoutParams(0, -1, 1.0F));
        thirdRow.addView(new View(context), gap, gap);
        weatherViews.add(detailView1);
        View detailView2 = new WeatherDetailView(context, 2);
        detailView2.setVisibility(4);
        detailView2.setOnClickListener(new ClickListenerHost(this, 26));
        thirdRow.addView(detailView2, new LinearLayout.LayoutParams(0, -1, 1.0F));
        weatherViews.add(detailView2);
        int fourthRowHeight = widthPixels * 45 / 100;
        LinearLayout fourthRow = new LinearLayout(context);
        fourthRow.setOrientation(0);
        ViewGroup.MarginLayoutParams fourthRowParams = new LinearLayout.LayoutParams(-1, fourthRowHeight);
        fourthRowParams.setMargins(sideMargin, 0, sideMargin, gap);
        contentLayout.addView(fourthRow, fourthRowParams);
        View detailView3 = new WeatherDetailView(context, 3);
        detailView3.setVisibility(4);
        detailView3.setOnClickListener(new ClickListenerHost(this, 26));
        fourthRow.addView(detailView3, new LinearLayout.LayoutParams(0, -1, 1.0F));
        weatherViews.add(detailView3);
        fourthRow.addView(new View(context), gap, gap);
        View rowView0 = new WeatherRowView(context, 0);
        rowView0.setVisibility(4);
        rowView0.setOnClickListener(new ClickListenerHost(this, 26));
        weatherViews.add(rowView0);
        fourthRow.addView(rowView0, new LinearLayout.LayoutParams(0, -1, 1.0F));
        // Trailing blank a quarter of the screen width tall, adding empty space below the last
        // row.
        contentLayout.addView(new View(context), -1, widthPixels / 4);
    }
}
