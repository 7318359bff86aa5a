/*
 * Plays two roles, fixed by which constructor ran. With only a Context (mode 0) it is a vertical
 * icon-and-label cell that bindWeather fills. With a TabLayout_2 (mode 1) it is that layout's tab
 * strip: it places, animates and draws the layout's indicator drawable o, and in onMeasure either
 * gives the tabs equal widths or switches the layout to scrollable. The fields tabLayout and
 * animator change meaning with mode, and the methods cast them, so each method must only run in
 * its own mode. In mode 1, layout.a holds the position the indicator is aimed at, with -1 meaning
 * not yet set; moveIndicator, selectTab and onLayout all read and write it.
 */
package app.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.actions.TypefaceCache;
import app.tabs.IndicatorAnimationListener;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayout_2;
import com.jalmebex.weather.view.TextCustom;
import app.util.ActivityRef;
import app.text.AssetTextReader;

public final class TabItemView extends LinearLayout {

    public static final int MODE_NONE = 0;

    /**
     * The owning TabLayout_2 in mode 1; the TextCustom label in mode 0.
     */
    public final View tabLayout;
    public final int mode;

    /**
     * The icon ImageView in mode 0. In mode 1 it is the indicator ValueAnimator, null until
     * selectTab first starts one.
     */
    public Object animator;


    public TabItemView(TabLayout_2 layout, Context context) {
        super(context);
        this.mode = 1;
        tabLayout = layout;
        // A ViewGroup skips its own drawing by default, and the draw override below must run to
        // paint the indicator.
        setWillNotDraw(false);
    }

    public TabItemView(Context context) {
        super(context);
        this.mode = MODE_NONE;


        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // The icon side is 6.3% of the screen width, for example 68 px on a 1080 px wide screen.
        int d = (int) (getResources().getDisplayMetrics().widthPixels * 6.3f / 100);
        ImageView icon = new ImageView(context);
        animator = icon;
        addView(icon, d, d);


        tabLayout = new TextCustom(context);
        ((TextCustom) tabLayout).applyStyle(3.1f, 0, 500);
        ((TextView) tabLayout).setTextColor(Color.parseColor("#81cffa"));
        ((TextView) tabLayout).setSingleLine();
        addView(tabLayout, -2, -2);

    }

    /**
     * With a measured current tab, the indicator position between the two tabs is computed by
     * layout.I. Otherwise the indicator is parked at left = right = -1, which moveIndicator treats
     * as unplaced and draw skips because its width is 0.
     */
    public void updateIndicator(View currentTab, View nextTab, float progress) {
        TabLayout_2 layout = (TabLayout_2) tabLayout;
        if (currentTab != null && currentTab.getWidth() > 0) {
            layout.I.interpolateIndicator(layout, currentTab, nextTab, progress, layout.o);
        } else {
            Drawable indicator = layout.o;
            indicator.setBounds(-1, indicator.getBounds().top, -1,layout.o.getBounds().bottom);
        }
        postInvalidateOnAnimation();
    }

    public void moveIndicator(int tabPosition) {
        TabLayout_2 layout = (TabLayout_2) tabLayout;

        // Snaps only when layout.U is 0 or the indicator is parked at -1/-1; otherwise it leaves
        // the indicator where it is.
        if (!(layout.U == 0 || (layout.getTabSelectedIndicator().getBounds().left == -1 && layout.getTabSelectedIndicator().getBounds().right == -1))) {
            return;
        }

        View selectedTitle = getChildAt(tabPosition);
        Drawable indicator = layout.o;

        RectF indicatorBounds = TypefaceCache.getTabBounds(layout, selectedTitle);
        // Only the horizontal bounds come from the tab; top and bottom are kept because draw
        // recomputes them from gravity.
        indicator.setBounds((int) indicatorBounds.left, indicator.getBounds().top, (int) indicatorBounds.right, indicator.getBounds().bottom);

        layout.a = tabPosition;
    }

    public void selectTab(final int position, final int duration, boolean updateRunning) {
        TabLayout_2 layout = (TabLayout_2) tabLayout;
        // If the indicator already targets this position, nothing happens, so repeated calls do
        // not restart the animation.
        if (layout.a == position) {
            return;
        }

        final View currentTab = getChildAt(layout.getSelectedTabPosition());
        final View nextTab = getChildAt(position);
        // With no child at the requested position, the indicator snaps back to the layout's
        // selected tab instead of animating.
        if (nextTab == null) {
            moveIndicator(layout.getSelectedTabPosition());
            return;
        }

        // Set before animating, so a later call for the same position returns early.
        layout.a = position;

        ValueAnimator.AnimatorUpdateListener updateListener =
                new IndicatorAnimationListener(this, currentTab, nextTab);


        // When true, a new 0-to-1 animator is created with layout.J as interpolator. When false,
        // the existing animator keeps running and only its listener is swapped to the new tab
        // pair; this needs this.animator to be non-null.
        if (updateRunning) {


            ValueAnimator animator = new ValueAnimator();
            this.animator = (animator);
            animator.setInterpolator(layout.J);
            animator.setDuration(duration);
            animator.setFloatValues(0, 1);
            animator.addUpdateListener(updateListener);
            animator.start();

        } else {
            ((ValueAnimator) this.animator).removeAllUpdateListeners();
            ((ValueAnimator) this.animator).addUpdateListener(updateListener);
        }
    }


    @Override
    public void draw(Canvas canvas) {
        switch (mode){
            case 1: {
                TabLayout_2 layout = (TabLayout_2) tabLayout;
                // The height comes from the drawable's current bounds; a negative value falls back
                // to its intrinsic height.
                int indicatorHeight = layout.o.getBounds().height();
                if (indicatorHeight < 0) {
                    indicatorHeight = layout.o.getIntrinsicHeight();
                }

                int top = 0;
                int bottom = 0;
                // Example with view height 48 and indicator height 4: bottom gives 44..48, center
                // 22..26, top 0..4, stretch 0..48. Any other gravity leaves 0..0.
                switch (layout.B) {
                    case TabLayout.INDICATOR_GRAVITY_BOTTOM:
                        top = getHeight() - indicatorHeight;
                        bottom = getHeight();
                        break;
                    case TabLayout.INDICATOR_GRAVITY_CENTER:
                        top = (getHeight() - indicatorHeight) / 2;
                        bottom = (getHeight() + indicatorHeight) / 2;
                        break;
                    case TabLayout.INDICATOR_GRAVITY_TOP:
                        top = 0;
                        bottom = indicatorHeight;
                        break;
                    case TabLayout.INDICATOR_GRAVITY_STRETCH:
                        top = 0;
                        bottom = getHeight();
                        break;
                    default:
                        break;
                }

                // A parked or empty indicator has width 0 or less and is not drawn. It is drawn
                // before super.draw, so the tabs paint over it.
                if (layout.o.getBounds().width() > 0) {
                    Rect bounds = layout.o.getBounds();
                    layout.o.setBounds(bounds.left, top, bounds.right, bottom);

                    layout.o.draw(canvas);
                }
                super.draw(canvas);
                break;
            }
            default:{
                super.draw(canvas);
            }
        }
    }

    public void setIndicatorHeight(int height) {
        TabLayout_2 layout = (TabLayout_2) tabLayout;
        Rect bounds = layout.o.getBounds();
        // Top becomes 0 and bottom the height, so draw later reads this height from the bounds.
        layout.o.setBounds(bounds.left, 0, bounds.right, height);
        requestLayout();
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        switch (mode) {
            case MODE_NONE: {

                super.onLayout(changed, l, t, r, b);
                break;
            }case 1: {
            TabLayout_2 layout = (TabLayout_2) tabLayout;

            super.onLayout(changed, l, t, r, b);
            ValueAnimator animator = (ValueAnimator) this.animator;
            // During a running animation it retargets the live animator; the -1 duration is
            // ignored when updateRunning is false. If the selected position already equals
            // layout.a, selectTab returns at once.
            if (animator != null && animator.isRunning()) {
                selectTab(layout.getSelectedTabPosition(), -1, false);
            } else {
                // On the first layout, layout.a is still -1, so it is seeded from the selected tab
                // before snapping.
                if (layout.a == -1) {
                    layout.a = layout.getSelectedTabPosition();
                }
                moveIndicator(layout.a);
            }
        }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        switch (mode){
            case MODE_NONE: {



                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                break;}
            case 1: {
            TabLayout_2 layout = (TabLayout_2) tabLayout;

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            // Tabs are only adjusted for an exact width, and only when layout.z is MODE_FIXED or
            // layout.C is 2.
            if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
                return;
            }
            if (layout.z != TabLayout.MODE_FIXED && layout.C != 2) {
                return;
            }
            final int count = getChildCount();
            int largestTabWidth = 0;
            for (int i = 0, z = count; i < z; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    largestTabWidth = Math.max(largestTabWidth, child.getMeasuredWidth());
                }
            }
            if (largestTabWidth <= 0) {
                return;
            }
            // Keeps a 16 dp margin on each side of the strip.
            final int maxWidth = (int) ActivityRef.dpToPx(getContext(), 16);
            boolean remeasure = false;
            // Example: 4 tabs, widest 200 px, width 1080 and margin 48 px: 800 ≤ 984, so each tab
            // is set to 200 px with no weight. If the tabs do not fit, the layout is switched to
            // scrollable instead.
            if (largestTabWidth * count <= getMeasuredWidth() - maxWidth * 2) {
                for (int i = 0; i < count; i++) {
                    final LinearLayout.LayoutParams lp =
                            (LinearLayout.LayoutParams) getChildAt(i).getLayoutParams();
                    // Asks for a second pass only if some tab's params actually changed.
                    if (lp.width != largestTabWidth || lp.weight != 0) {
                        lp.width = largestTabWidth;
                        lp.weight = 0;
                        remeasure = true;
                    }
                }
            } else {
                layout.z = TabLayout.MODE_SCROLLABLE;
                layout.o(false);
                remeasure = true;
            }

            if (remeasure) {
                // Now re-measure after our changes
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
        }
    }


    /**
     * Mode 0 only. The icon comes from the app assets, with an isNight of 1 passed as true (day) to
     * weatherIconCode.
     */
    public void bindWeather(int code, int isNight, int precipitation) {
        TextCustom label = (TextCustom) tabLayout;
        String src = "file:///android_asset/";
        {
            // The icon is an asset path under weather/, named by the code weatherIconCode returns,
            // and Glide loads it into the ImageView held in animator.
            String imageUrl = src + "weather/" + AssetTextReader.weatherIconCode(isNight == 1, code) + ".png";

            Glide.with(getContext())
                    .load(imageUrl)
                    .into(((ImageView) animator));
        }


        // Only a positive precipitation shows the label, as a leading space plus formatNumber's
        // output plus "%". Otherwise the label is GONE and takes no space.
        if (precipitation > 0) {
            label.setText(" " + AssetTextReader.formatNumber(precipitation) + "%");
            label.setVisibility(VISIBLE);
        } else {
            label.setVisibility(GONE);
        }
    }
}
