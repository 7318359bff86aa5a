/*
 * Shows a header, a divider and a horizontal RecyclerView of hourly forecasts. The adapter is
 * built on the `hours` list itself, so `setWeather` rewrites that list in place, adds sunrise and
 * sunset entries made by `createHour`, sorts it by time and then notifies the adapter. Touches on
 * the list go to a TouchListener that is given this view.
 */
package app.touch;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.ui.adapter.MixedItemAdapter;

import com.jalmebex.weather.item.ItemSettingWeather;
import com.jalmebex.weather.item.WeatherModel;
import com.jalmebex.weather.item.nodel.AirQuality;
import com.jalmebex.weather.item.nodel.Condition;
import com.jalmebex.weather.item.nodel.ForecastDay;
import com.jalmebex.weather.item.nodel.Hour;

import java.util.ArrayList;
import java.util.Collections;

// 1 時間ごとの天気を横スクロールのリストで表示する View です。
public final class HourlyForecastView extends SectionView
{
    public HourlyForecastView(Context context)
    {
        super(context);

        final int screenWidth = getResources().getDisplayMetrics().widthPixels; // 画面の幅。

        setHeader(R.drawable.cloud, 0.664f, R.string.cloud_next_24h); // 見出し。

        View line = new View(context);
        line.setBackgroundColor(Color.parseColor("#3affffff"));

        // A 2 px tall full-width divider, inset on the left by 4% of the screen width.
        ViewGroup.MarginLayoutParams lp = new LinearLayout.LayoutParams(-1, 2); // レイアウト要素を作成。
        lp.setMargins(screenWidth * 4 / 100, 0, 0, 0);
        addView(line, lp); // 要素を追加。

        hours = new ArrayList(); // 1 時間ごとの天気のリストを作成。

        // The list height is 34% of the screen width, 367 px at 1080 px.
        final int height = screenWidth * 34 / 100;

        RecyclerView recyclerView = new RecyclerView(context); // RecyclerView を作成。
        adapter = new MixedItemAdapter((ArrayList) hours); // アダプターを作成。
        recyclerView.setAdapter(adapter); // アダプターを設定。
        addView(recyclerView, -1, height); // RecyclerView を追加。

        Context context2 = getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context2, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOnTouchListener(new TouchListener(0, this));
    }

    @Override
    public void setWeather(WeatherModel model, ItemSettingWeather setting)
    {
        // With fewer than two forecast days the method returns and the previous list stays shown;
        // the loop below reads days 0 and 1.
        if(model == null || model.getForecast().getDays().size() < 2) { return; }

        hours.clear(); // 要素を消去。

        ArrayList<Hour> list = model.getForecast().getHours(); // 1時間ごとの天気を取得。
        hours.addAll(list); // リストを追加。

        // The hour list must not be empty here. A marker is added only if its time is after now,
        // in seconds, and before this last hour, so markers stay within the span the hours cover.
        int maxTime = hours.get(hours.size() - 1).getTime(); // リストの最後の要素の時間。

        for(int i = 0; i < 2; i ++)
        {
            ForecastDay day = model.getForecast().getDays().get(i); // 天気を取得。

            if(day.getSunriseTime() > System.currentTimeMillis() / 1000 && day.getSunriseTime() < maxTime)
            {
                hours.add(createHour(day.getSunriseTime(), 19, R.string.setting_sunrise));
            }

            if(day.getSunsetTime() > System.currentTimeMillis() / 1000 && day.getSunsetTime() < maxTime)
            {
                hours.add(createHour(day.getSunsetTime(), 30, R.string.setting_sunset));
            }
        }

        // Markers were appended at the end, so sorting by time moves each one to its place among
        // the hours.
        Collections.sort(hours, new HourComparator(0)); // 時刻順に並べ替え。

        String name = model.getLocation().getName();
        adapter.setSource(setting);
        adapter.setExtra(name);
        adapter.notifyDataSetChanged();
    }

    // 指定した時刻、天気コード、文字列だけを持つ Hour を作成します。
    public Hour createHour(int dt, int id, int view)
    {
        // Only the time, the condition code and the resource text are set; every other number is
        // zero and the strings are empty.
        Condition condition = new Condition("", "", id);
        AirQuality airQuality = new AirQuality(0, 0, 0, 0, 0, 0, 0, 0);
        String name = getContext().getString(view);
        return new Hour(dt, 0, 0, 0, 0, "", 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, condition, airQuality, name);
    }

    public StringDecodeState touchResult;

    // タッチの結果を設定します。
    public void setTouchResult(StringDecodeState value)
    {
        touchResult = value;
    }

    public final ArrayList<Hour> hours;

    public float touchStartX;

    public float touchStartY;

    public final MixedItemAdapter adapter;

    public long lastTime;
}
