/*
 * Interpolator driven by a table of evenly spaced samples. An input strictly between 0 and 1 picks
 * the surrounding pair of values and passes both, plus the position between them, to
 * HashUtils.interpolate. Inputs outside that range clamp to 0 and 1.
 */
package interpolation;

import android.view.animation.Interpolator;

import util.HashUtils;

public abstract class ArrayInterpolator implements Interpolator {

    public final float[] values;
    public final float step;

    public ArrayInterpolator(float[] values) {
        this.values = values;
        this.step = 1.0f/(float)(this.values.length - 1);
    }

    @Override
    public final float getInterpolation(float input) {
        float result;
        if(input >= 1.0F) {
            result = 1.0F;
        } else if(input <= 0.0F) {
            result = 0.0F;
        } else {
            float[] values = this.values;
            // With 5 values (step 0.25), input 0.6 gives index 2 and fraction (0.6 - 0.5)/0.25 =
            // 0.4. Math.min keeps index+1 inside the array even if float rounding pushes the
            // product to the last slot.
            int index = Math.min((int)((float)(values.length - 1)*input), values.length - 2);
            float step = this.step;
            float start = values[index];
            result = HashUtils.interpolate(values[index + 1], values[index], (input - (float)index*step)/step, start);
        }

        return result;
    }
}
