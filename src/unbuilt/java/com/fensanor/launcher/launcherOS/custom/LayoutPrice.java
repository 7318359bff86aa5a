/*
 * Price option chip. It inflates layout_price into itself, verifies six required children and
 * wraps five of them in a LayoutPriceBinding. Callers then set the selected look, the billing key
 * label and the price text. A missing child throws a NullPointerException naming its resource,
 * with i tracking the id last checked.
 */
package com.fensanor.launcher.launcherOS.custom;

import databinding.LayoutPriceBinding;

import U5.a_2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.R;

public final class LayoutPrice extends ConstraintLayout {
    public int key;
    public final LayoutPriceBinding binding;

    public LayoutPrice(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // With this as the parent, the inflated views attach to this view and the returned root is
        // this view itself, which is why it can be cast to ConstraintLayout for the binding.
        View rootView = View.inflate(context, R.layout.layout_price, this);
        int i = 2131296532;
        ImageView iconIv = (ImageView) a_2.j(rootView, 2131296532);
        if (iconIv != null) {
            i = 2131296825;
            // The Space must be present but is not passed to the binding.
            Space space = (Space) a_2.j(rootView, 2131296825);
            if (space != null) {
                i = 2131296915;
                TextView titleTv = (TextView) a_2.j(rootView, 2131296915);
                if (titleTv != null) {
                    i = 2131296934;
                    TextView subTv = (TextView) a_2.j(rootView, 2131296934);
                    if (subTv != null) {
                        i = 2131296949;
                        TextView priceTv = (TextView) a_2.j(rootView, 2131296949);
                        if (priceTv != null) {
                            i = 2131296950;
                            TextView keyTv = (TextView) a_2.j(rootView, 2131296950);
                            if (keyTv != null) {
                                LayoutPriceBinding binding = new LayoutPriceBinding((ConstraintLayout) rootView, iconIv, titleTv, subTv, priceTv, keyTv);
                                this.binding = binding;
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Selection swaps the icon drawable and the chip background together, so the two always match.
     */
    public final void setSelectedState(boolean selected) {
        int backgroundRes;
        if (selected) {
            ((ImageView) binding.icon).setImageResource(2131230943);
            backgroundRes = R.drawable.chip_selected_bg;
        } else {
            ((ImageView) binding.icon).setImageResource(2131230982);
            backgroundRes = R.drawable.chip_normal_bg;
        }
        setBackgroundResource(backgroundRes);
    }

    /**
     * key is a string resource id, and the label shows a slash plus a suffix: the monthly key
     * yields "/" followed by the key_per_month text. Any key other than the lifetime or monthly
     * ones falls through to key_per_year.
     */
    public final void setKey(int key) {
        this.key = key;
        TextView keyLabel = (TextView) binding.keyLabel;
        if (key == R.string.text_buy_premium_lifetime) {
            keyLabel.setText("/" + getContext().getString(R.string.key_buy_x_month));
        } else if (key == R.string.text_buy_premium_monthly) {
            keyLabel.setText("/" + getContext().getString(R.string.key_per_month));
        } else {
            keyLabel.setText("/" + getContext().getString(R.string.key_per_year));
        }
    }

    public final void setPrice(String price) {
        ((TextView) binding.price).setText(price);
    }
}
