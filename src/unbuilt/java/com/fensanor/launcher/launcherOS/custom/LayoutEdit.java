/*
 * Relative layout hosting a pop-up edit card with plus and minus controls. The constructor
 * inflates the card and adds it at scale 0, so it stays invisible until animated. It colours the
 * card from the light setting and wires three LayoutEditClickListener instances, with codes 0, 1
 * and 2, for this view, plus and minus. hide() shrinks the card back and fades the overlay in.
 */
package com.fensanor.launcher.launcherOS.custom;

import core.EndActionRunnable;

import widget.EditResultListener;
import widget.LayoutEditClickListener;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.R;
import com.fensanor.launcher.launcherOS.item.ItemSetting;

import display.DisplayUtils;

public class LayoutEdit extends RelativeLayout {
    public final CardView cardView;
    public boolean expanded;
    public EditResultListener editListener;
    public int counter;
    public View overlayView;

    public LayoutEdit(Context context, AttributeSet attrs) {
        super(context, attrs);

        final ItemSetting settings = DisplayUtils.getSetting(getContext());
        // Inflating with a null parent drops the XML root's layout params, so the dimension width
        // and wrap-content height set below are what apply.
        cardView = (CardView) LayoutInflater.from(getContext()).inflate(R.layout.layout_edit_card, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) getResources().getDimension(2131165272), ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins((int) getResources().getDimension(2131165738), 0, 0, 0);
        addView(cardView, params);

        // Pivot y 0 and a fixed pivot x make the card scale out from a point on its top edge
        // rather than from its centre.
        cardView.setPivotX(getResources().getDimension(2131165194));
        cardView.setPivotY(0);
        cardView.setScaleX(0);
        cardView.setScaleY(0);

        View header = cardView.findViewById(2131296992);
        TextView minus = cardView.findViewById(2131296906);
        TextView plus = cardView.findViewById(2131296918);
        ImageView ic_minus = cardView.findViewById(2131296549);
        ImageView ic_plus = cardView.findViewById(2131296544);
        // The light theme clears the icon filters so the drawables keep their own colours; the
        // dark theme tints both icons and both labels white.
        if (settings.light) {
            cardView.setCardBackgroundColor(Color.WHITE);
            header.setBackgroundColor(Color.parseColor("#afb1b4"));
            minus.setTextColor(Color.BLACK);
            plus.setTextColor(Color.BLACK);
            ic_minus.clearColorFilter();
            ic_plus.clearColorFilter();
        } else {
            cardView.setCardBackgroundColor(Color.parseColor("#282929"));
            header.setBackgroundColor(Color.parseColor("#67696a"));
            minus.setTextColor(Color.WHITE);
            plus.setTextColor(Color.WHITE);
            ic_minus.setColorFilter(Color.WHITE);
            ic_plus.setColorFilter(Color.WHITE);
        }

        setOnClickListener(new LayoutEditClickListener(this, 0));
        plus.setOnClickListener(new LayoutEditClickListener(this, 1));
        minus.setOnClickListener(new LayoutEditClickListener(this, 2));
    }

    public final void hide() {
        expanded = false;
        // overlayView has to be assigned before hide() runs, because it is animated without a null
        // check. It returns to full opacity over the same 300 ms in which the card shrinks.
        overlayView.animate().alpha(1.0f).setDuration(300L).start();
        cardView.animate().scaleX(0).scaleY(0).setDuration(300L).setInterpolator(new DecelerateInterpolator(1.3f)).withEndAction(new EndActionRunnable(this, 2)).start();
    }

    public void setEditResult(EditResultListener listener) {
        this.editListener = listener;
    }
}
