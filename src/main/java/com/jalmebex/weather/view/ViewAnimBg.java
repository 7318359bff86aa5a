/*
 * Full-size view that paints a weather background out of randomly built cloud effects.
 * setDataWeather stores a model, bumps version and fades the view out before handing over to
 * BgAnimRunnable. prepare snapshots the weather code, day/night flag and version from that model,
 * then starts a BgAnimRunnable on a new thread. spawnParticles picks a grey palette by day or
 * night and createParticles appends CloudLayer effects to particles, which onDraw paints in list
 * order. The looping animator feeds AnimationUpdateListener.
 */
package com.jalmebex.weather.view;

import app.R;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.ui.AnimationUpdateListener;
import app.ui.BgAnimRunnable;
import app.ui.ViewMessageCallback;
import app.weather.effects.CloudLayer;
import app.weather.effects.WeatherEffect;

import com.jalmebex.weather.item.WeatherModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class ViewAnimBg extends View {

    public static final int DEFAULT_STATE = 0;

    /**
     * Runs 0→1 linearly in 1000 ms and repeats without end, so listeners get a steady per-frame
     * tick.
     */
    public final ValueAnimator animator;

    public final Handler animHandler = new Handler(new ViewMessageCallback(this, 0));

    /**
     * Guards prepare so that only one background thread starts until something resets this flag;
     * onDraw also checks it.
     */
    public boolean prepared;

    public WeatherModel model;

    public int lastVersion;
    /**
     * Incremented for each non-null model, while lastVersion holds the value seen at the last
     * prepare, so the two differ once newer data arrives.
     */
    public int version;
    public int weatherCode;
    public boolean dark;

    public final ArrayList<WeatherEffect> particles = new ArrayList<>();

    public ViewAnimBg(Context context, AttributeSet attrs) {
        super(context, attrs);

        animator = ValueAnimator.ofFloat(0, 1);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000);
        animator.addUpdateListener(new AnimationUpdateListener(0, this));
    }

    public void setDataWeather(WeatherModel model) {
        this.model = model;

        // A null model is still stored, but no fade or redraw starts; prepare would then fail on
        // model.getCurrent().
        if (model == null)
            return;

        version++;

        // A running animator is cancelled before the 300 ms fade to alpha 0, and BgAnimRunnable
        // kind 0 runs only when that fade ends.
        if (animator.isRunning())
            animator.cancel();
        animate().alpha(0).setDuration(300).withEndAction(new BgAnimRunnable(this, 0))
                .start();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Effects are drawn only while prepared is false; later entries in particles paint over
        // earlier ones.
        if (!prepared) {
            int size = particles.size();
            for (int i = 0; i < size; i++) {
                particles.get(i).draw(canvas);
            }
        }
    }


    public final void prepare() {
        if (!prepared) {
            // Requires a non-null model. isDay() equal to 0 is what selects the dark cloud
            // palette.
            weatherCode = model.getCurrent().getCondition().getCode();
            dark = model.getCurrent().isDay() == 0;
            lastVersion = version;
            prepared = true;

            new Thread(new BgAnimRunnable(this, 1)).start();
        }
    }

    public final void spawnParticles(int count) {

        final int[] colorOfCloud;

        // Each palette has eight entries, with darker greys for night and lighter greys up to
        // near-white for day.
        if (dark) {
            colorOfCloud = new int[]{
                    Color.parseColor("#aaaaaa"),
                    Color.parseColor("#aeaeae"),
                    Color.parseColor("#999999"),
                    Color.parseColor("#909090"),
                    Color.parseColor("#a0a0a0"),
                    Color.parseColor("#acacac"),
                    Color.parseColor("#afafaf"),
                    Color.parseColor("#929292")
            };
        }
        else {
            colorOfCloud = new int[]{
                    Color.parseColor("#f0f0f0"),
                    Color.parseColor("#aaaaaa"),
                    Color.parseColor("#bbbbbb"),
                    Color.parseColor("#c0c0c0"),
                    Color.parseColor("#d0d0d0"),
                    Color.parseColor("#e0e0e0"),
                    Color.parseColor("#afafaf"),
                    Color.parseColor("#dfdfdf")
            };
        }

        createParticles(count, colorOfCloud);
    }

    /**
     * Appends count effects without clearing particles, so repeated calls accumulate clouds.
     */
    public final void createParticles(int count, int[] colorOfCloud) {

        final Random random = new Random();

        // Cloud drawable resource ids; the first four are added several times to weight them
        final ArrayList<Integer> resIds = shuffledIconIds();
        // The pool ends up with 19 ids: 5 shuffled, then three copies each of bg_cloud_3 to
        // bg_cloud_6, then bg_cloud_10 and bg_cloud_11. Each of those four has a 3/19 chance per
        // cloud, and every other id has 1/19.
        resIds.add(0, R.drawable.bg_cloud_3);
        resIds.add(0, R.drawable.bg_cloud_4);
        resIds.add(0, R.drawable.bg_cloud_5);
        resIds.add(0, R.drawable.bg_cloud_6);

        resIds.add(0, R.drawable.bg_cloud_3);
        resIds.add(0, R.drawable.bg_cloud_4);
        resIds.add(0, R.drawable.bg_cloud_5);
        resIds.add(0, R.drawable.bg_cloud_6);

        resIds.add(0, R.drawable.bg_cloud_3);
        resIds.add(0, R.drawable.bg_cloud_4);
        resIds.add(0, R.drawable.bg_cloud_5);
        resIds.add(0, R.drawable.bg_cloud_6);

        resIds.add(R.drawable.bg_cloud_10);
        resIds.add(R.drawable.bg_cloud_11);


        for (int i = 0; i < count; i++) {
            // nextInt(12) gives 0–11, so alpha ranges from 0.01 to 0.12. Size ranges from 100 to
            // 255, and color and drawable are each drawn uniformly from their arrays.
            final float transparency = 0.01f + random.nextInt(12) / 100f;
            final int size = 100 + random.nextInt(156);
            final int color = colorOfCloud[random.nextInt(colorOfCloud.length)];
            final int drawable = resIds.get(random.nextInt(resIds.size()));

            final WeatherEffect particle = new CloudLayer(getContext(), transparency, drawable, size, color, model);
            particles.add(particle);
        }
    }

    /**
     * Shuffling changes only the order; createParticles picks by random index, so it does not
     * affect how often each id is chosen.
     */
    public static ArrayList<Integer> shuffledIconIds() {
        ArrayList<Integer> rs = new ArrayList<>();
        rs.add(R.drawable.bg_cloud_1);
        rs.add(R.drawable.bg_cloud_2);
        rs.add(R.drawable.bg_cloud_7);
        rs.add(R.drawable.bg_cloud_8);
        rs.add(R.drawable.bg_cloud_9);

        Collections.shuffle(rs);
        return rs;
    }
}
