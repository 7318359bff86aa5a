/*
 * Draws a horizontal range bar with three layers: a faint black track across the width, a gradient
 * segment whose ends come from current and end relative to min and max, and an optional white
 * thumb at target. The gradient is built once, on the first draw after colors is set, and then
 * cached, so later changes to colors, min, max or width need gradient reset to null. onDraw uses
 * paint without a null check, so it must be set before the view draws.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.View;

public final class GradientLineView extends View {
    public int[] colors;
    public float strokeWidth;
    public float min, max;
    public float current, end;
    public float target;
    public boolean showThumb;
    public LinearGradient gradient;
    public Paint paint;

    public GradientLineView(Context context) {
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (gradient == null && colors != null) {
            float w, h;
            // A zero span would divide by zero below, so the gradient instead spans from minus
            // five widths to plus five widths.
            if (min == max) {
                w = -getWidth() * 5;
                h = getWidth() * 5;
            } else {
                float ratio = 111.11f;
                // Example: width 300, min 0, max 10 gives ab = 3333.3, w = -(62.22 × 30) = -1866.6
                // and h = 1466.7, so the gradient starts well left of the view.
                float ab = getWidth() * ratio / Math.abs(max - min);
                w = -Math.abs((min + 62.22f) * ab / ratio);
                h = ab + w;
            }
            gradient = new LinearGradient(w, 0, h, 0, colors, null, Shader.TileMode.REPEAT);
        }

        paint.setShader(null);
        paint.setColor(Color.BLACK);
        paint.setAlpha(50);
        canvas.drawLine(strokeWidth / 2f, getHeight() / 2f, getWidth() - strokeWidth / 2f, getHeight() / 2f, paint);

        if (gradient != null) {
            paint.setAlpha(255);
            paint.setShader(gradient);
            // Falls back to 1 when min equals max, so the divisions below stay finite.
            float range = max == min ? 1f : max - min;

            // Example: width 300, min 0, max 10, current 2, end 8 gives aT = 60 and bT = 300 - 60
            // = 240; the segment is then inset by half the stroke at each end.
            float aT = getWidth() * Math.abs(current - min) / range;
            if (aT < 0) {
                aT = 0;
            }

            float bT = getWidth();
            bT -= getWidth() * Math.abs(end - max) / range;
            canvas.drawLine(aT + strokeWidth / 2f, getHeight() / 2f, bT - strokeWidth / 2f, getHeight() / 2f, paint);
        }
        if (showThumb) {
            paint.setShader(null);
            paint.setColor(Color.WHITE);
            paint.setAlpha(255);

            // Travel is the width minus the stroke and 2 px on each side, and the radius is half
            // the stroke plus 2. At target = min the circle touches the left edge, and at target =
            // max it touches the right edge.
            float l = getWidth() - strokeWidth - 2 * 2;
            canvas.drawCircle(l * Math.abs(target - min) / (max == min ? 1f : max - min) + strokeWidth / 2f + 2, getHeight() / 2f, strokeWidth / 2f + 2, paint);
        }
    }
}
