/*
 * Builds one horizontal forecast row of day name, weather icon, low temperature, a range bar and
 * high temperature, then fills it in `bind`. `bind` overloads `dayIndex`: a value below 1000 marks
 * the today row and is also the current temperature placed on the bar, while 1000 or more shows
 * the weekday taken from the day's timestamp. The bar's lower and upper ends come from the caller,
 * so every row can share one scale.
 */
package app.touch;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.LinearLayout;

import app.R;
import app.ui.GradientLineView;
import app.ui.TabItemView;
import app.util.AssetTextReader;

import com.jalmebex.weather.item.ItemColorWeather;
import com.jalmebex.weather.item.ItemSettingWeather;
import com.jalmebex.weather.item.nodel.ForecastDay;
import com.jalmebex.weather.view.TextCustom;

import java.util.ArrayList;
import java.util.Calendar;

// 日ごとの天気アイコン、気温、気温の範囲のグラフを表示するレイアウトです。
public final class ForecastRowView extends LinearLayout
{
    // 行の曜日名 (月曜日 火曜日 など)
    public final TextCustom dayName;

    // 行の天気アイコン
    public final TabItemView icon;

    // 行の低い気温
    public final TextCustom lowTemp;

    // 行の気温グラフ
    public final GradientLineView chart;

    // 行の高い気温
    public final TextCustom highTemp;

    public ForecastRowView(Context context)
    {
        super(context);
        setOrientation(HORIZONTAL); // 横方向。
        setGravity(Gravity.CENTER_VERTICAL); // 中央揃え 上下。

        final int screenWidth = getResources().getDisplayMetrics().widthPixels; // 画面の幅。
        // Side padding is 1/25 of the screen width, 43 px at 1080 px.
        final int padding = screenWidth / 25;
        setPadding(padding, 0, padding, 0);

        dayName = new TextCustom(context); // 曜日名を作成。
        dayName.applyStyle(4.4f, 0, 400);
        dayName.setSingleLine();
        // The day name and the chart split the leftover width 2.4 to 3 by weight; the icon is
        // fixed at 10% of the screen width and both temperatures wrap their text.
        addView(dayName, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 2.4f)); // 曜日名を追加。

        icon = new TabItemView(context); // アイコンを作成。
        addView(icon, new LayoutParams(screenWidth * 10 / 100, -1)); // アイコンを追加。

        lowTemp = new TextCustom(context); // 低い気温を作成。
        lowTemp.applyStyle(4.4f, 0, 400);
        addView(lowTemp, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); // 低い気温を追加。

        chart = new GradientLineView(context); // グラフを作成。
        chart.paint = new Paint(1); // グラフの線の描画設定。
        chart.paint.setColor(-1);
        chart.paint.setStrokeCap(Paint.Cap.ROUND);
        chart.paint.setStrokeJoin(Paint.Join.ROUND);
        chart.paint.setStyle(Paint.Style.FILL);
        // The line thickness is 1/80 of the screen width, 13.5 px at 1080 px; round caps give the
        // bar rounded ends.
        chart.strokeWidth = chart.getResources().getDisplayMetrics().widthPixels / 80.0f;
        chart.paint.setStrokeWidth(chart.strokeWidth);
        LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 3);
        lp.setMargins(screenWidth / 30, 0, screenWidth / 30, 0);
        addView(chart, lp); // グラフを追加。

        highTemp = new TextCustom(context); // 高い気温を作成。
        highTemp.applyStyle(4.4f, 0, 400);
        addView(highTemp, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT); // 高い気温を追加。
    }

    // 指定した曜日名、天気アイコン、気温、気温の範囲のグラフを表示します。
    // dayIndex が 1000 未満の場合は「今日」を表示し、その値を今日の気温としてグラフに表示します。
    // dayIndex が 1000 以上の場合は「曜日名」を表示します。
    // day       天気データ。
    // lowestTemp    表示範囲の最低気温。
    // highestTemp   表示範囲の最高気温。
    // colorList 気温の色のリスト。
    public final void bind(double dayIndex, ForecastDay day, double lowestTemp, double highestTemp, ArrayList<ItemColorWeather> colorList, ItemSettingWeather setting)
    {
        if(dayIndex < 1000.0)
        { dayName.setText(R.string.common_today); } // 「今日」を表示。
        else
        {
            Calendar calendar = Calendar.getInstance(); // カレンダーを取得。
            // The timestamp is in seconds and is scaled to milliseconds; the weekday follows the
            // device's default time zone.
            calendar.setTimeInMillis(1000L * (long)day.getTime()); // 時刻を指定値で更新。
            int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK); // 曜日を取得。
            dayName.setText(AssetTextReader.getDayOfWeekName(getContext(), dayOfWeek)); // 曜日名を表示。
        }

        int code = day.getDay().getRainChance(); // 雨の確率。
        // A rain chance of 0 is replaced by the day's snow chance before the icon is bound.
        if(code == 0) // 0 が格納されている場合
        {
            code = day.getDay().getSnowChance(); // 代わりに雪の確率を設定。
        }

        int id = day.getDay().getCondition().getCode(); // 天気イメージ。
        icon.bindWeather(id, 1, code); // 天気アイコンを表示。

        String temp = setting.getTemp(day.getDay().getMinTemp()); // 低い気温を表示形式で変換。
        lowTemp.setText(temp); // 低い気温を表示。

        temp = setting.getTemp(day.getDay().getMaxTemp()); // 高い気温を表示形式で変換。
        highTemp.setText(temp); // 高い気温を表示。

        // The bar spans the day's raw minimum and maximum, while lowestTemp and highestTemp set
        // the scale ends.
        float low = (float)day.getDay().getMinTemp(); // グラフの低い値。
        float high = (float)day.getDay().getMaxTemp(); // グラフの高い値。
        float maxLow = (float)lowestTemp; // 表示範囲の最低の気温。
        float maxHigh = (float)highestTemp; // 表示範囲の最高の気温。
        float myTemp = (float)dayIndex; // 今日の気温。

        chart.current = low; // 低い気温。
        chart.end = high; // 高い気温。
        chart.min = maxLow; // 表示範囲の最低の気温。
        chart.max = maxHigh; // 表示範囲の最高の気温。
        chart.target = myTemp; // 今日の気温。

        // Example: dayIndex 25 on a 10 to 20 scale shows the thumb, clamped to 20 below; dayIndex
        // 1000 hides it, and its target is clamped to the scale maximum anyway.
        chart.showThumb = myTemp < 1000.0f; // 今日の丸を表示するか決めます。

        // Clamping keeps the thumb on the bar when today's temperature lies outside the scale.
        if(myTemp < maxLow) // 今日の気温が表示範囲の最低の気温より低い場合。
        {
            chart.target = maxLow; // 表示範囲の最低の気温。
        }
        else if(myTemp > maxHigh) // 今日の気温が表示範囲の最高の気温より高い場合。
        {
            chart.target = maxHigh; // 表示範囲の最高の気温。
        }

        // An empty list leaves chart.colors as it was, so a reused row keeps its earlier gradient.
        // Each entry must be a string Color.parseColor accepts, or it throws
        // IllegalArgumentException.
        if(colorList.isEmpty() == false) // 気温の色のリストが空欄ではない場合。
        {
            chart.colors = new int[colorList.size()]; // 色のリストの長さで配列を作成。
            for(int i = 0; i < colorList.size(); i ++)
            {
                chart.colors[i] = Color.parseColor(colorList.get(i).getColor()); // リストの色を変換。
            }
        }

        // The chart's fields were set directly, so it has to be invalidated to redraw with them.
        chart.invalidate();
    }
}
