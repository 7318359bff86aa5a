/*
 * Builds a vertical, horizontally centred cell: a small top label, an icon tab view, and a larger
 * bottom label. Padding is 5% of the screen width on every side.
 */
package app.ui;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.jalmebex.weather.view.TextCustom;

public final class TabCell extends LinearLayout {
		public final TextCustom topText;
		public final TextCustom bottomText;
		public final TabItemView tabView;

		public TabCell(Context context) {
			super(context);
			setOrientation(VERTICAL);
			setGravity(Gravity.CENTER_HORIZONTAL);
			int p = getResources().getDisplayMetrics().widthPixels * 5 / 100;
			setPadding(p, p, p, p);

			topText = new TextCustom(context);
			topText.applyStyle(3.6f, 0, 500);
			addView(topText, -2, -2);

			tabView = new TabItemView(context);
			// A zero height with weight 1 lets the tab view take whatever height the two
			// wrap-content labels leave.
			addView(tabView, new LinearLayout.LayoutParams(-2, 0, 1f));

			bottomText = new TextCustom(context);
			bottomText.applyStyle(4.1f, 0, 500);
			addView(bottomText, -2, -2);
		}
	}
