/*
 * Settings-style row built entirely in code: an icon, a single-line black title, a one-pixel
 * divider along the bottom and a trailing arrow. An optional badge text replaces the arrow. Every
 * size derives from screen width, and the content comes from ITEM_STYLE attributes. setTextMode
 * fills the badge, and setTheme adjusts the title for the dark theme.
 */
package com.fensanor.launcher.launcherOS.custom;

import core.StyleableAttrs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fensanor.launcher.launcherOS.item.ItemSetting;

public class ViewItem extends RelativeLayout {
    public final TextCustom titleView;
    public TextCustom badgeView;

    public ViewItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        setBackgroundResource(2131231115);
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // On a 1080 px screen padding = 43 (integer division) and iconSize = 180, so the icon box
        // is 180 - 86 = 94 px square.
        int padding = screenWidth / 25;
        int iconSize = screenWidth / 6;

        ImageView iconView = new ImageView(getContext());
        // A fixed id lets the title and divider rules position themselves END_OF the icon.
        iconView.setId(123);

        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize - (padding * 2), iconSize - (padding * 2));
        iconParams.setMargins(padding, 0, padding, 0);
        iconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(iconView, iconParams);


        titleView = new TextCustom(getContext());
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextColor(Color.BLACK);
        titleView.setupText(400);
        float textSize = (screenWidth * 3.8f) / 100.0f;
        titleView.setTextSize(0, textSize);

        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleParams.addRule(RelativeLayout.END_OF,iconView.getId());
        // An end margin of one iconSize keeps the title clear of the arrow or badge at the right
        // edge.
        titleParams.setMargins(0, 0, iconSize, 0);
        addView(titleView, titleParams);


        View dividerView = new View(getContext());
        dividerView.setBackgroundColor(Color.parseColor("#30111111"));

        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(-1, 1);
        dividerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dividerParams.addRule(RelativeLayout.END_OF,iconView.getId());
        addView(dividerView, dividerParams);

        ImageView arrowView = new ImageView(getContext());
        arrowView.setImageResource(2131230981);

        // The arrow is two thirds of twice the padding: 86 / 3 = 28 px on a 1080 px screen, inset
        // 21 px from the end.
        RelativeLayout.LayoutParams arrowParams = new RelativeLayout.LayoutParams((padding * 2) / 3, (padding * 2) / 3);
        arrowParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        arrowParams.addRule(RelativeLayout.CENTER_VERTICAL);
        arrowParams.setMargins(0, 0, padding / 2, 0);
        addView(arrowView, arrowParams);

        if (attributeSet != null) {
            // Attribute indices: 0 hides the divider, 1 is the icon, 2 enables the badge and 3 is
            // the title. Without an attribute set none of this runs and badgeView stays null.
            TypedArray typedArrayObtainStyledAttributes = getContext().obtainStyledAttributes(attributeSet, StyleableAttrs.ITEM_STYLE);
            Drawable itemIcon = typedArrayObtainStyledAttributes.getDrawable(1);
            String title = typedArrayObtainStyledAttributes.getString(3);
            boolean hasBadge = typedArrayObtainStyledAttributes.getBoolean(2, false);
            boolean hideDivider = typedArrayObtainStyledAttributes.getBoolean(0, false);
            typedArrayObtainStyledAttributes.recycle();
            iconView.setImageDrawable(itemIcon);
            titleView.setText(title);
            if (hideDivider) {
                dividerView.setVisibility(GONE);
            }
            if (hasBadge) {
                arrowView.setVisibility(GONE);
                badgeView = new TextCustom(getContext());
                badgeView.setTextColor(Color.parseColor("#0C7DF4"));
                badgeView.setupText(600);
                badgeView.setTextSize(0, textSize);
                badgeView.setPadding(padding, 0, padding, 0);
                // Gravity 16 is CENTER_VERTICAL; with a match-parent height the badge text centres
                // in the row.
                badgeView.setGravity(16);
                RelativeLayout.LayoutParams badgeParams = new RelativeLayout.LayoutParams(-2, -1);
                badgeParams.addRule(ALIGN_PARENT_END);
                addView(badgeView, badgeParams);
            }
        }
    }

    /**
     * Does nothing unless the badge was created from the attribute.
     */
    public void setTextMode(String text) {
        if (badgeView != null) {
            badgeView.setText(text);
        }
    }

    public void setTheme(ItemSetting settings) {
        // Only a non-light setting changes anything; a light setting leaves whatever colour the
        // title already has.
        if (!settings.light) {
            titleView.setTextColor(Color.WHITE);
        }
    }
}
