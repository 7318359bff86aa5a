/*
 * Builds a two-option segmented toggle: two labels side by side with a rounded highlight image
 * behind one of them. The field small selects the left label when true and the right one when
 * false; setSmall stores it and calls alignIcon, which moves the highlight by swapping layout
 * rules. The LayoutTransition animates that move. Each label gets a RecentToggleListener with
 * index 0 or 1. setTheme swaps light and dark colors, and modeResult is only stored by its setter.
 */
package com.fensanor.launcher.launcherOS.custom;

import app.R;
import app.ui2.RecentToggleListener;
import app.ui2.Marker;

import app.util2.LauncherUtils;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalmebex.weather.view.TextCustom;

public class ViewModeRecent extends RelativeLayout {
    public final TextCustom leftLabel;
    public final ImageView iconView;
    public final TextCustom rightLabel;
    public Marker modeResult;
    public boolean small;

    public ViewModeRecent(Context context, AttributeSet attrs) {
        super(context, attrs);

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        // Sizes scale with screen width, e.g. 1080 px gives padding 18, label width 205 (integer
        // division drops the .2) and icon padding 5.
        int smallPadding = width / 60;
        int smallWidth = width * 19 / 100;
        small = true;

        LayoutTransition transition = new LayoutTransition();
        transition.setDuration(400);
        // CHANGING is enabled so that when alignIcon changes the icon's rules, the highlight
        // slides to its new place over 400 ms rather than jumping.
        transition.enableTransitionType(LayoutTransition.CHANGING);
        setLayoutTransition(transition);

        leftLabel = new TextCustom(context);
        // Fixed ids are needed because RelativeLayout rules refer to siblings by id, and they must
        // be set before the rules below call getId.
        leftLabel.setId(600);
        leftLabel.applyStyle(2.9f, 0, 500);
        leftLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        leftLabel.setPadding(0, smallPadding, 0, smallPadding);
        leftLabel.setText(R.string.mode_small);
        leftLabel.setOnClickListener(new RecentToggleListener(this, 0));

        rightLabel = new TextCustom(context);
        rightLabel.setId(601);
        rightLabel.applyStyle(2.9f, 0, 500);
        rightLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        rightLabel.setPadding(0, smallPadding, 0, smallPadding);
        rightLabel.setText(R.string.mode_big);
        rightLabel.setOnClickListener(new RecentToggleListener(this, 1));

        int iconPadding = width / 200;
        iconView = new ImageView(context);
        iconView.setPadding(iconPadding, iconPadding, iconPadding, iconPadding);

        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(smallWidth,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        // The top and bottom rules tie the highlight's vertical extent to the left label, and its
        // width is one label width.
        layout.addRule(ALIGN_TOP, leftLabel.getId());
        layout.addRule(ALIGN_BOTTOM, leftLabel.getId());
        layout.addRule(ALIGN_START, leftLabel.getId());
        // The icon is added before the labels so it is drawn beneath them.
        addView(iconView, layout);
        addView(leftLabel, smallWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layout = new RelativeLayout.LayoutParams(smallWidth, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // END_OF places the right label directly after the left, so the whole control is two label
        // widths wide.
        layout.addRule(END_OF, leftLabel.getId());
        addView(rightLabel, layout);

        // Because small starts as true, the highlight starts behind the left label, and
        // setTheme(false) applies the dark colors.
        alignIcon();
        setTheme(false);
    }

    // Moves the highlight behind the left or the right label.
    public final void alignIcon() {
        RelativeLayout.LayoutParams layout = (RelativeLayout.LayoutParams) iconView.getLayoutParams();
        if (small) {
            // The opposite rule must be removed first; with ALIGN_START on the left label and
            // ALIGN_END on the right label together, the icon would stretch across both labels.
            layout.removeRule(ALIGN_END);
            layout.addRule(ALIGN_START, leftLabel.getId());
        } else {
            layout.removeRule(ALIGN_START);
            layout.addRule(ALIGN_END, rightLabel.getId());
        }
        // Setting the params again triggers the new layout that the layout transition animates.
        iconView.setLayoutParams(layout);
    }

    public void setModeResult(Marker modeResult) {
        this.modeResult = modeResult;
    }

    public void setSmall(boolean small) {
        this.small = small;
        alignIcon();
    }

    public void setTheme(boolean search) {
        final int width =
                getResources().getDisplayMetrics().widthPixels;
        if (search) {
            // Both rounded drawables scale with screen width, e.g. 1080 px gives 216 for the
            // background and 180 for the highlight.
            setBackground(LauncherUtils.createRoundedDrawable(Color.parseColor("#C5CAC7"), width / 5f));
            GradientDrawable d = LauncherUtils.createRoundedDrawable(Color.WHITE, width / 6f);
            iconView.setImageDrawable(d);
            leftLabel.setTextColor(Color.BLACK);
            rightLabel.setTextColor(Color.BLACK);
        } else {
            setBackground(LauncherUtils.createRoundedDrawable(Color.parseColor("#424344"), width / 5f));
            GradientDrawable d = LauncherUtils.createRoundedDrawable(Color.parseColor("#717276"), width / 6f);
            iconView.setImageDrawable(d);
            leftLabel.setTextColor(Color.WHITE);
            rightLabel.setTextColor(Color.WHITE);
        }
    }
}
