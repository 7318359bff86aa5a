/*
 * Draws a round wind dial: 180 tick marks, the N, E, S and W letters, a faint center disc holding
 * the wind speed text and the `degrees` number, and a needle turned by `rotation`. Nothing is
 * drawn while `weather` is null. One shared `paint` is reconfigured step by step through `onDraw`
 * and `drawLabel`, so each draw uses the color, size, style and typeface left by the steps before
 * it. All sizes scale with the screen width, not the view's own size.
 */
package app.touch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;

import com.jalmebex.weather.item.ItemSettingWeather;

// 風向と風速の円形グラフを表示する View です。
public final class CompassView extends View
{
    public CompassView(Context context)
    {
        super(context);
        paint = new Paint(1);
        paint.setColor(-1);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    // キャンバスを回転した位置に、文字列を正立させて描画します。
    public final void drawLabel(Canvas canvas, String text, int degrees, float y)
    {
        Rect rect = new Rect();
        final int length = text.length();
        paint.getTextBounds(text, 0, length, rect);

        canvas.save();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The first rotation carries the point (width/2, y) around the view center to the label's
        // compass position. The second, around that same point, cancels the turn so the letter
        // stays upright; "E" at 90 sits at the right edge without being turned on its side.
        canvas.rotate(degrees, centerX, centerY);
        canvas.rotate(-degrees, getWidth() / 2f, y);
        centerX = getWidth() / 2f;
        // Moves the baseline down by half the text bounds height, so the glyph is centered
        // vertically on y.
        y += rect.height() / 2f;
        canvas.drawText(text, centerX, y, paint);
        canvas.restore();
    }

    // View を描画する時に呼び出されるメソッドです。
    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        if(weather == null) { return; } // 変数が未設定の場合は処理しません。

        final int screenWidth = getResources().getDisplayMetrics().widthPixels; // 画面の幅。

        // At a 1080 px screen width this is 22.68 px. It is the tick length and is reused for the
        // needle's start, the tail dot and the arrow tip.
        float tickSize = 2.1f * screenWidth / 100;
        float strokeWidth;

        // Steps of 2 give 180 ticks, from 0 to 358. Every 30 degrees (12 ticks) the line is 4 px
        // wide, and only 0, 90, 180 and 270 get the brighter color.
        for(int i = 0; i < 360; i += 2) // 偶数の角度に 目盛を描画。
        {
            if(i % 30 == 0) { strokeWidth = 4f; } // 30 度で太い線。
            else { strokeWidth = 2f; }

            if(i % 90 == 0) { paint.setColor(Color.parseColor("#aaffffff")); } // NESW の角度。
            else { paint.setColor(Color.parseColor("#3affffff")); }

            paint.setStrokeWidth(strokeWidth); // 線の太さを設定。

            canvas.save();
            float centerX = getWidth() / 2f;
            float centerY = getHeight() / 2f;
            // Each tick is a vertical line at the top edge turned into place about the center;
            // save and restore keep the turns from adding up.
            canvas.rotate (i, centerX, centerY); // キャンバス回転。
            centerY = 0;
            canvas.drawLine (getWidth() / 2f, centerY, getWidth() / 2f, tickSize, paint); // 目盛を描画。
            canvas.restore();
        }

        float labelMargin = 4.6f * screenWidth / 100;

        paint.setColor(Color.parseColor("#aaffffff"));
        float textSize = 3.8f * screenWidth / 100;
        paint.setTextSize(textSize);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) // Android 9 (Pie) 以降。
        {
            paint.setTypeface(CompatUtil.getMediumTypeface());
        }
        else
        {
            paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        }

        drawLabel(canvas, "N", 0, labelMargin); // NESW の文字を描画。
        drawLabel(canvas, "E", 90, labelMargin);
        drawLabel(canvas, "S", 180, labelMargin);
        drawLabel(canvas, "W", 270, labelMargin);

        // 15.3% of half the width, 82.62 px at 1080 px. The needle segments stop at this radius so
        // the center text stays clear.
        float radius = 15.3f * screenWidth / 200;
        paint.setColor(Color.parseColor("#10ffffff"));
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawCircle(centerX, centerY, radius, paint);

        paint.setColor(-1);
        paint.setTextSize(textSize);
        String windSpeedEnd = weather.getWindSpeedEnd();

        centerX = getWidth() / 2f;
        centerY = getHeight() / 2f;
        float bottomY = 3.5f * screenWidth / 100;
        canvas.drawText(windSpeedEnd, centerX, centerY + bottomY, paint);

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) // Android 9 (Pie) 以降。
        {
            paint.setTypeface(CompatUtil.getBoldTypeface());
        }
        else
        {
            paint.setTypeface(Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD));
        }

        paint.setTextSize(5.3f * screenWidth / 100);
        String degrees = String.valueOf(this.degrees);
        centerX = getWidth() / 2f;
        centerY = getHeight() / 2f;
        bottomY = 1.1f * screenWidth / 100;
        canvas.drawText(degrees, centerX, centerY - bottomY, paint);
        paint.setTypeface(null);

        strokeWidth = 0.5f * screenWidth / 100;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);

        canvas.save();
        centerX = getWidth() / 2f;
        centerY = getHeight() / 2f;
        // Everything until restore turns with `rotation`: a hollow dot at the bottom, two segments
        // broken by the disc, and the arrow at the top.
        canvas.rotate (rotation, centerX, centerY); // キャンバス回転。

        centerX = getWidth() / 2f;
        centerY = getHeight();
        bottomY = tickSize / 2;
        // The ring's radius is half the tick length minus half the stroke, so the outer edge of
        // the stroke touches the bottom of the view.
        canvas.drawCircle(centerX, centerY - bottomY, bottomY - strokeWidth / 2, paint); // 点を描画。

        paint.setStyle(Paint.Style.FILL);
        canvas.drawLine (getWidth() / 2f, tickSize, getWidth() / 2f, getHeight() / 2f - radius, paint); // 線を描画。
        canvas.drawLine (getWidth() / 2f, getHeight() / 2f + radius, getWidth() / 2f, getHeight() - bottomY - strokeWidth, paint);

        // Built once from the width at the first draw and reused afterwards; its tip is at the top
        // edge and its inner point at the tick length.
        if(arrowPath == null) // 未設定の場合、矢印を設定。
        {
            arrowPath = new Path();
            arrowPath.moveTo (getWidth() / 2f, 0);
            arrowPath.lineTo (getWidth() / 2f - 1.3f * screenWidth / 100, 2.8f * screenWidth / 100);
            arrowPath.lineTo (getWidth() / 2f, tickSize);
            arrowPath.lineTo (getWidth() / 2f + 1.3f * screenWidth / 100, 2.8f * screenWidth / 100);
            arrowPath.lineTo (getWidth() / 2f, 0);
        }

        canvas.drawPath (arrowPath, paint); // 矢印を描画。
        canvas.restore();
    }

    public ItemSettingWeather weather;

    public int degrees;

    public float rotation;

    public final Paint paint;

    public Path arrowPath;
}
