package app.ui;

import android.view.View;

/**
 * Holds the weather background view with the condition it shows. Construction differs by mode:
 * mode 1 leaves conditionCode and isDay at 0, while any other mode starts them at 1000 and 1.
 */
public final class ViewState{
    public final View view;
    public int conditionCode;
    public int isDay;

    public ViewState(View m, int mode){
        switch (mode) {
            case 1:
                view = m;
                return;
            default:
                conditionCode = 1000;
                isDay = 1;
                view = m;
                return;
        }
    }
}
