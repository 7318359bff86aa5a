/*
 * Setting it on a view through setOnClickListener makes that view clickable, so taps end there
 * with no visible effect.
 */
package app.ui2;

import android.view.View;

import app.launcher.ui.ThemeSettingView;
import app.launcher.ui.WidgetPanelView;
import com.fensanor.launcher.launcherOS.custom.LayoutTest;
import com.fensanor.launcher.launcherOS.custom.ViewShortcut;
import com.fensanor.launcher.launcherOS.fragment.ViewShowFragment;
import com.fensanor.launcher.launcherOS.view.page.PageCategory;

/**
 * A click listener that takes the click and only reads a static field of the class chosen by
 * its kind.
 */
public final class NoOpClickListener implements View.OnClickListener {

    /**
     * Kind is stored as given; any number is accepted, and values outside 0 to 4 take the last
     * branch.
     */
    public NoOpClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        // Kind map: 0 LayoutTest, 1 ViewShortcut, 2 WidgetPanelView, 3 ThemeSettingView, 4
        // ViewShowFragment, any other PageCategory; each value read goes into a local and nothing
        // else.
        if (kind != 0) {
            if (kind != 1) {
                if (kind != 2) {
                    if (kind != 3) {
                        if (kind != 4) {
                            int defaultValue = PageCategory.DEFAULT_VALUE;
                            return;
                        }
                        int defaultState = ViewShowFragment.DEFAULT_STATE;
                        return;
                    }
                    int defaultIndex = ThemeSettingView.DEFAULT_INDEX;
                    return;
                }
                int initialPosition = WidgetPanelView.INITIAL_POSITION;
                return;
            }
            int shortcutState = ViewShortcut.DEFAULT_STATE;
            return;
        }
        int defaultStep = LayoutTest.DEFAULT_STEP;
    }

    public final int kind;
}
