/*
 * Static wrappers around APIs added in Android 9 (API 28): weighted sans-serif typefaces,
 * PrecomputedText params builders and JobInfo builder options. Callers check SDK_INT first, as
 * CompassView does before the typeface calls.
 */
package app.touch;

import android.app.job.JobInfo;
import android.graphics.Typeface;
import android.net.NetworkRequest;
import android.text.PrecomputedText;
import android.text.TextPaint;

// Android 9 (API 28) 以降で追加された API を呼び出す関数をまとめた抽象クラスです。
public abstract class CompatUtil
{
    public static Typeface getMediumTypeface()
    {
        // On the 100 to 900 weight scale 500 is medium and 600 semi-bold, so the letters and the
        // degree number differ in weight.
        return Typeface.create(Typeface.SANS_SERIF, 500, false);
    }

    public static Typeface getBoldTypeface()
    {
        return Typeface.create(Typeface.SANS_SERIF, 600, false);
    }

    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint)
    {
        PrecomputedText.Params.Builder builder = new PrecomputedText.Params.Builder(paint);
        return builder;
    }

    public static void markImportantWhileForeground(JobInfo.Builder builder)
    {
        builder.setImportantWhileForeground(true);
    }

    public static void requireNetwork(JobInfo.Builder builder, NetworkRequest request)
    {
        builder.setRequiredNetwork(request);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder)
    {
        builder.build();
    }
}
