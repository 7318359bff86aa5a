/*
 * Two-tab switch drawn as a rounded bar: two texts sit side by side and an ImageView holding a
 * rounded rectangle sits behind the chosen one. The small flag picks the tab, with true meaning
 * the first. setSmall stores it and updateIconLayout re-anchors the highlight, while the
 * container's layout transition runs during the change. Sizes scale with the screen width, and
 * setTheme recolors the bar, the highlight and both texts for a light or a dark look.
 */
package com.fensanor.launcher.launcherOS.other.custom;

import listener.ModeClickListener;
import listener.ModeResult;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fensanor.launcher.launcherOS.custom.TextCustom;

public class ViewModeRecent extends RelativeLayout {

    public final TextCustom firstText;

    public final TextCustom secondText;

    public final ImageView icon;

    public ModeResult modeResult;

    /**
     * True puts the highlight behind firstText and false behind secondText; the constructor starts
     * at true.
     */
    public boolean small;


    public ViewModeRecent(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // On a 1080 px wide screen this gives padding 18 px, a tab width of 205 px (1080 * 19 /
        // 100) and, further down, an icon padding of 5 px.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int padding = width / 60;
        // Despite its name, height is used as the width of each tab and of the highlight, so all
        // three are the same width.
        int height = (width * 19) / 100;
        this.small = true;
        // The 400 ms layout transition is set on this container, so re-anchoring the highlight in
        // updateIconLayout goes through it.
        LayoutTransition layoutTransition = new LayoutTransition();
        layoutTransition.setDuration(400L);
        layoutTransition.enableTransitionType(4);
        this.setLayoutTransition(layoutTransition);

        this.firstText = new TextCustom(context);
        // Fixed ids let the RelativeLayout rules below and in updateIconLayout refer to the two
        // texts.
        this.firstText.setId(600);
        this.firstText.applyStyle(2.9f, 0.0f, 500);
        this.firstText.setGravity(1);
        this.firstText.setPadding(0, padding, 0, padding);
        this.firstText.setText(2131820978);
        // The index given to ModeClickListener tells the two tabs apart: 0 for this text, 1 for
        // the second.
        this.firstText.setOnClickListener(new ModeClickListener(this, 0));
        this.secondText = new TextCustom(context);
        this.secondText.setId(601);
        this.secondText.applyStyle(2.9f, 0.0f, 500);
        this.secondText.setGravity(1);
        this.secondText.setPadding(0, padding, 0, padding);
        this.secondText.setText(2131820604);
        this.secondText.setOnClickListener(new ModeClickListener(this, 1));

        int thirdPadding = width / 200;
        this.icon = new ImageView(context);
        this.icon.setPadding(thirdPadding, thirdPadding, thirdPadding, thirdPadding);

        // The highlight is as wide as one tab, and its top and bottom follow firstText, so its
        // height matches the tab row.
        RelativeLayout.LayoutParams param = new LayoutParams(height, LayoutParams.MATCH_PARENT);
        param.addRule(ALIGN_TOP, this.firstText.getId());
        param.addRule(ALIGN_BOTTOM, this.firstText.getId());
        param.addRule(ALIGN_START, this.firstText.getId());

        // Added before the texts so RelativeLayout draws it underneath them.
        this.addView(this.icon, param);
        this.addView(this.firstText, height, LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams param2 = new RelativeLayout.LayoutParams(height, LayoutParams.WRAP_CONTENT);
        param2.addRule(END_OF, this.firstText.getId());
        this.addView(this.secondText, param2);
        // The icon's layout params must already be set here, because updateIconLayout casts and
        // edits them.
        this.updateIconLayout();
        // The view starts in the dark look.
        this.setTheme(false);
    }

    // Moves the highlight behind the first or the second tab
    public final void updateIconLayout() {
        LayoutParams param = (LayoutParams) this.icon.getLayoutParams();
        if (this.small) {
            // Removing the opposite rule first keeps a single horizontal anchor; with both start
            // and end set, RelativeLayout would size the icon between the two edges instead of
            // using its fixed width.
            param.removeRule(ALIGN_END);
            param.addRule(ALIGN_START, this.firstText.getId());
        } else {
            param.removeRule(ALIGN_START);
            // secondText is as wide as the highlight, so aligning their ends places the highlight
            // exactly over the second tab.
            param.addRule(ALIGN_END, this.secondText.getId());
        }
        // Setting the params again makes the icon request a new layout, which applies the move.
        this.icon.setLayoutParams(param);
    }

    public void setModeResult(ModeResult modeResult) {
        this.modeResult = modeResult;
    }

    public void setTheme(boolean isLight) {
        int width = this.getResources().getDisplayMetrics().widthPixels;
        // Light gives a grey bar, a white highlight and black text; the else branch uses darker
        // greys and white text with the same radii.
        if (isLight) {
            int colorOne = Color.parseColor("#C5CAC7");
            // The corner radius is width / 5 * 42 / 180 for the bar and width / 6 * 42 / 180 for
            // the highlight, which is 50.4 px and 42 px at 1080 px.
            float radius = (float) width / 5.0f;
            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.RECTANGLE);
            background.setCornerRadius(radius * 42 / 180);
            background.setColor(colorOne);
            this.setBackground(background);
            float outerRadius = (float) width / 6.0f;
            GradientDrawable iconDrawable = new GradientDrawable();
            iconDrawable.setShape(GradientDrawable.RECTANGLE);
            iconDrawable.setCornerRadius(outerRadius * 42 / 180);
            iconDrawable.setColor(Color.WHITE);
            this.icon.setImageDrawable(iconDrawable);
            this.firstText.setTextColor(Color.BLACK);
            this.secondText.setTextColor(Color.BLACK);
        } else {
            int colorOne = Color.parseColor("#424344");
            float radius = (float) width / 5.0f;
            GradientDrawable background = new GradientDrawable();
            background.setShape(GradientDrawable.RECTANGLE);
            background.setCornerRadius(radius * 42 / 180);
            background.setColor(colorOne);
            this.setBackground(background);
            int colorTwo = Color.parseColor("#717276");
            float outerRadius = (float) width / 6.0f;
            GradientDrawable iconDrawable = new GradientDrawable();
            iconDrawable.setShape(GradientDrawable.RECTANGLE);
            iconDrawable.setCornerRadius(outerRadius * 42 / 180);
            iconDrawable.setColor(colorTwo);
            this.icon.setImageDrawable(iconDrawable);
            this.firstText.setTextColor(Color.WHITE);
            this.secondText.setTextColor(Color.WHITE);
        }
    }

    /**
     * Call this rather than writing small directly, which would leave the highlight where it was.
     */
    public void setSmall(boolean isSmall) {
        this.small = isSmall;
        this.updateIconLayout();
    }


}
