/*
 * Wraps the inflated view_price_premium layout as a price option card; callers set its price text,
 * mark it chosen or not, and apply a theme.
 */
package com.fensanor.launcher.launcherOS.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;
import com.fensanor.launcher.launcherOS.item.ItemSetting;

public class ViewPricePremium extends ConstraintLayout
{
    public ViewPricePremium(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.view_price_premium, this);
    }

    /**
     * Swaps both the check image and the card background, so one call fully reflects selection.
     */
    public void setChoose(boolean bool)
    {
        ((ImageView)findViewById(R.id.choose)).setImageResource(bool?R.drawable.boder_logo_tab_choose:R.drawable.boder_logo_tab_un_choose);
        setBackgroundResource(bool?R.drawable.bg_selected_price:R.drawable.bg_border_price);
    }

    public void setPrice(String price)
    {
        ((TextCustom)findViewById(R.id.price)).setText(price);
    }

    public void setTheme(ItemSetting setting) {
        // Only a dark setting changes colors; a light one leaves whatever colors were last
        // applied, so switching back from dark keeps the white text.
        if(!setting.light)
        {
            ((TextCustom)findViewById(R.id.price_premium)).setTextColor(Color.WHITE);
            ((TextCustom)findViewById(R.id.year)).setTextColor(Color.WHITE);
            ((TextCustom)findViewById(R.id.price)).setTextColor(Color.WHITE);
        }
    }
}
