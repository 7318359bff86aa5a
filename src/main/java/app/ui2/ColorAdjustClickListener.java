/*
 * Kind picks both the value and the direction: 0 and 1 lower and raise firstLevel, 2 and 3
 * secondLevel, 4 and any other number thirdLevel. Every branch then calls showTestText.
 */
package app.ui2;

import android.view.View;

import app.assets.AssetTextReader;
import com.fensanor.launcher.launcherOS.custom.LayoutTest;

/**
 * Steps one of three shared values up or down by 0.01 and lets the layout refresh.
 */
public final class ColorAdjustClickListener implements View.OnClickListener {
    public final int kind;
    public final LayoutTest layout;

    public ColorAdjustClickListener(LayoutTest layoutTest, int i) {
        this.kind = i;
        this.layout = layoutTest;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        LayoutTest layoutTest = this.layout;
        // The levels are static, so every listener and every LayoutTest sees the same values; no
        // bound is applied, and float steps need not land on exact hundredths (ten raises from 0.5
        // need not give exactly 0.6).
        switch (kind) {
            case 0: {
                AssetTextReader.firstLevel -= 0.01F;
                layoutTest.showTestText();
                break;
            }
            case 1: {
                AssetTextReader.firstLevel += 0.01F;
                layoutTest.showTestText();
                break;
            }
            case 2: {
                AssetTextReader.secondLevel -= 0.01F;
                layoutTest.showTestText();
                break;
            }
            case 3: {
                AssetTextReader.secondLevel += 0.01F;
                layoutTest.showTestText();
                break;
            }
            case 4: {
                AssetTextReader.thirdLevel -= 0.01F;
                layoutTest.showTestText();
                break;
            }
            default: {
                AssetTextReader.thirdLevel += 0.01F;
                layoutTest.showTestText();
                break;
            }
        }
    }
}
