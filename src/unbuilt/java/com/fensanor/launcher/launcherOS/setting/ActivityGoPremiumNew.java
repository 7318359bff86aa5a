/*
 * Builds a premium purchase screen. It sets a transparent status bar and a dark navigation bar,
 * pushes the back button down by a dimension offset, and gives the start button rounded orange
 * drawables with a pressed state. It fills four feature rows and sets up three price options with
 * monthly preselected. The price options share one click listener, and the static selectPlan marks
 * only the chosen option and records its key string in selectedPlanKey. A PurchaseFlow with a
 * PremiumCallback is created last, after all views are set up.
 */
package com.fensanor.launcher.launcherOS.setting;

import A4.BaseActivity;

import F4.PurchaseFlow;

import P4.LayoutPriceBinding;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fensanor.launcher.launcherOS.custom.LayoutPrice;
import com.fensanor.launcher.launcherOS.custom.ViewItemPro;

import h5.PremiumCallback;

import h5.PremiumClickListener;

public class ActivityGoPremiumNew extends BaseActivity {
    public PurchaseFlow billingHelper;
    /**
     * Key string of the chosen plan. It starts as the monthly key to match the preselected option,
     * and selectPlan replaces it.
     */
    public String selectedPlanKey;
    public LayoutPrice yearlyPrice;
    public LayoutPrice monthlyPrice;
    public LayoutPrice lifetimePrice;
    public static final int DEFAULT_STATE = 0;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Immersive
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        getWindow().setNavigationBarColor(Color.parseColor("#282828"));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        setContentView(2131492894);

        // Back
        View icBack = findViewById(2131296530);
        // The cast requires the back view's parent to be a LinearLayout; its top margin comes from
        // a dimension resource.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) icBack.getLayoutParams();
        lp.setMargins(0, getResources().getDimensionPixelOffset(2131165416), 0, 0);
        icBack.setLayoutParams(lp);
        icBack.setOnClickListener(new PremiumClickListener(this,0));

        // Button Go
        TextView startNowButton = findViewById(2131296910);
        int solidColor = Color.parseColor("#FFAD32");
        // The same color with alpha 200 of 255, so the pressed button is slightly see-through.
        int pressedColor = Color.argb(200, Color.red(solidColor), Color.green(solidColor), Color.blue(solidColor));

        // The corner radius scales with screen width: 1080 px gives 1080 / 8 * 11 / 45 = 33 px.
        float radius = getResources().getDisplayMetrics().widthPixels / 8.0f * 11 / 45;
        GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setShape(GradientDrawable.RECTANGLE);
        pressedDrawable.setCornerRadius(radius);
        pressedDrawable.setColor(pressedColor);

        GradientDrawable solidDrawable = new GradientDrawable();
        solidDrawable.setShape(GradientDrawable.RECTANGLE);
        solidDrawable.setCornerRadius(radius);
        solidDrawable.setColor(solidColor);

        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.setExitFadeDuration(150);
        // The pressed state is added before the empty state set, which matches every state.
        // StateListDrawable takes the first match, so the reverse order would never show the
        // pressed look.
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        stateListDrawable.addState(new int[]{}, solidDrawable);
        startNowButton.setBackground(stateListDrawable);

        // Tính năng
        ViewItemPro prem1 = findViewById(2131296988);
        ViewItemPro prem2 = findViewById(2131296990);
        ViewItemPro prem3 = findViewById(2131297000);
        ViewItemPro prem4 = findViewById(2131296982);

        prem1.icon.setImageResource(2131231013);
        prem1.text.setText(2131821045);

        prem2.icon.setImageResource(2131230994);
        prem2.text.setText(2131820936);

        prem3.icon.setImageResource(2131231000);
        prem3.text.setText(2131821024);

        prem4.icon.setImageResource(2131230970);
        prem4.text.setText(2131820766);

        TextView privacy = findViewById(2131296924);
        privacy.setOnClickListener(new PremiumClickListener(this,1));
        // Layout GO
        yearlyPrice = findViewById(2131296986);
        monthlyPrice = findViewById(2131297004);
        lifetimePrice = findViewById(2131296997);

        yearlyPrice.setKey(2131820760);
        monthlyPrice.setKey(2131820762);
        lifetimePrice.setKey(2131820761);
        monthlyPrice.setSelectedState(true);
        View.OnClickListener listener = new PremiumClickListener(this,2);

        yearlyPrice.setOnClickListener(listener);
        lifetimePrice.setOnClickListener(listener);
        monthlyPrice.setOnClickListener(listener);
        LayoutPriceBinding priceMonthly = monthlyPrice.binding;
        ((TextView) priceMonthly.priceTitle).setText(2131821049);
        ((TextView) priceMonthly.priceDetail).setText(2131821050);
        LayoutPriceBinding priceLifetime = lifetimePrice.binding;
        ((TextView) priceLifetime.priceTitle).setText(2131820994);
        ((TextView) priceLifetime.priceDetail).setText(2131820995);

        LayoutPriceBinding priceYearly = yearlyPrice.binding;
        ((TextView) priceYearly.priceTitle).setText(2131820819);
        ((TextView) priceYearly.priceDetail).setText(2131820820);

        // Uses the same string resource as the monthly key, so the stored plan agrees with the
        // preselected monthly option.
        selectedPlanKey =getString(2131820762);

        billingHelper = new PurchaseFlow(this, false, new PremiumCallback(this));


    }
    /**
     * Marks only the option identical to selected and stores that option's key string. selected is
     * cast to LayoutPrice only after the states are updated, so any other view would clear all
     * three marks and then throw ClassCastException. The three price fields are read, so onCreate
     * must have run first.
     */
    public static void selectPlan(ActivityGoPremiumNew activity, View selected){
        activity.yearlyPrice.setSelectedState(selected == activity.yearlyPrice);
        activity.monthlyPrice.setSelectedState(selected == activity.monthlyPrice);
        activity.lifetimePrice.setSelectedState(selected == activity.lifetimePrice);

        LayoutPrice priceButton = (LayoutPrice) selected;
        activity.selectedPlanKey = priceButton.getContext().getString(priceButton.key);

    }
}
