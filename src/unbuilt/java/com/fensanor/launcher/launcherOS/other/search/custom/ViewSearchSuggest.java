/*
 * Builds a one-line search bar from four children: an edit text, a suggestion view behind it, an
 * icon at the end and an overlay on top. Every size is derived from screen width once, in the
 * constructor, and heightView exposes the resulting bar height. setAppSuggest pairs the text typed
 * so far with an item's label and redraws the suggestion view. Editor actions, text changes and
 * icon clicks go to listener objects built with this view. setSearchSuggestResult only stores its
 * argument, and nothing in this file reads it.
 */
package com.fensanor.launcher.launcherOS.other.search.custom;

import listener.ClickListenerHost;

import watcher.SearchTextWatcher;

import result.SearchSuggestResult;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.R;
import com.fensanor.launcher.launcherOS.data.item.ItemHome;

import searchview.OverlayView;
import searchview.SearchEditorActionListener;
import searchview.SuggestView;

public final class ViewSearchSuggest extends RelativeLayout {

    /**
     * Bar height in pixels, fixed at construction: two margins plus the icon height.
     */
    public final int heightView;
    public final EditText edtSearch;
    public final SuggestView suggestView;
    public int iconResId = R.drawable.bg_search_view;
    public final ImageView iconView;
    public SearchSuggestResult searchSuggestResult;
    /**
     * Used below as the zero top margin of the icon and the zero end margins of the text area.
     */
    public static final int DEFAULT_VALUE = 0;

    public final EditText getEdtSearch() {
        return this.edtSearch;
    }

    public final int getHeightView() {
        return this.heightView;
    }

    /**
     * Moves the cursor to the end of the new text.
     */
    public final void setText(String str) {
        // Setting text this way also fires the SearchTextWatcher added in the constructor, just
        // like typing.
        this.edtSearch.setText(str);
        this.edtSearch.setSelection(this.edtSearch.length());
    }

    /**
     * Null clears the suggestion. The suggest view is redrawn in both cases.
     */
    public final void setAppSuggest(ItemHome itemHome) {
        SuggestView suggestView = this.suggestView;
        if (itemHome == null) {
            suggestView.query = null;
            suggestView.label = null;
        } else {
            // The query is read from the edit text at call time, so the suggestion reflects the
            // text typed so far.
            String query = this.edtSearch.getText().toString();
            Context context = getContext();
            String label = itemHome.getLabel(context);
            suggestView.query = query;
            suggestView.label = label;
            if (query != null && label.length() >= query.length()) {
                query.length();
            }
        }
        suggestView.invalidate();
    }

    public final void setSearchSuggestResult(SearchSuggestResult searchSuggestResult) {
        this.searchSuggestResult = searchSuggestResult;
    }

    public ViewSearchSuggest(Context context, AttributeSet attrs) {
        super(context, attrs);

        // All sizes scale with screen width. At 1080px: margin 21.6, padding 32, icon height 129,
        // so heightView = 43.2 + 129, truncated to 172.
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        EditText editText = new EditText(context);
        editText.setSingleLine(true);
        // -1 is white text, and gravity 16 centres the text vertically.
        editText.setTextColor(-1);
        editText.setGravity(16);
        editText.setHint(R.string.search);
        editText.setHintTextColor(Color.parseColor("#aaffffff"));
        editText.setBackgroundColor(0);
        // Unit 0 is pixels, so the text is 4.3% of width: 46.4px at 1080px.
        editText.setTextSize(0, (widthPixels * 4.3f) / 100);
        // IME option 3 shows a search action key, which SearchEditorActionListener receives.
        editText.setImeOptions(3);
        editText.setOnEditorActionListener(new SearchEditorActionListener(this));
        editText.addTextChangedListener(new SearchTextWatcher(this, 3));
        this.edtSearch = editText;
        this.iconView = new ImageView(context);
        this.suggestView = new SuggestView(context);
        float margin = widthPixels / 50.0f;
        int padding = (widthPixels * 3) / 100;
        int iconHeight = (int) ((widthPixels * 12.0f) / 100);
        int height = (int) ((2 * margin) + iconHeight);
        this.heightView = height;
        // -16777216 is opaque black.
        setBackgroundColor(-16777216);
        this.iconView.setPadding(padding, padding, padding, padding);
        // The id must be set before the other children's rules call getId, because both are placed
        // relative to the icon.
        this.iconView.setId(R.id.iconView);
        this.iconView.setImageResource(R.drawable.bg_search_view);
        this.iconView.setOnClickListener(new ClickListenerHost(this, 19));

        //ICON VIEW
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams((int) ((4.5f * widthPixels) / 100) + padding * 2, iconHeight);
        layoutParams.addRule(15);
        layoutParams.addRule(21);
        int smallMargin = (int) margin;
        // The 21.6px margin truncates to 21.
        layoutParams.setMargins(smallMargin, DEFAULT_VALUE, smallMargin, 0);
        addView(this.iconView, layoutParams);

        //SUGGEST
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, -1);
        // Rule 16 ends this view at the start of the icon, so the text area never runs under it.
        layoutParams2.addRule(16, this.iconView.getId());
        // The text area starts 7 margins in: 151px at 1080px.
        int startMargin = (int) (margin * 7);
        layoutParams2.setMargins(startMargin, smallMargin, DEFAULT_VALUE, smallMargin);
        // The suggest view and the edit text get identical bounds, so the edit text added after it
        // draws on top of the suggestion.
        addView(this.suggestView, layoutParams2);

        //EDIT
        RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams3.addRule(16, this.iconView.getId());
        layoutParams3.setMargins(startMargin, smallMargin, DEFAULT_VALUE, smallMargin);
        //Add edt to parent
        addView(this.edtSearch, layoutParams3);
        // Added last, the full-size overlay sits above every other child.
        addView(new OverlayView(context), -1, -1);
    }
}
