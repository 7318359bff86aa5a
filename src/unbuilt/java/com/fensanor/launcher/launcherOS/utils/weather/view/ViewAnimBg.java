/*
 * Draws a list of weather particles and reloads them whenever a non-null model is set.
 * setDataWeather bumps a data version, stops the looping animator, fades the view out and then
 * runs AnimRunnable. startLoading snapshots the condition code and day flag, marks the view as
 * loading and starts AnimRunnable on a new thread. While loading is set, onDraw paints no
 * particles. setupParticles and addParticles fill that list with randomly parameterised particles.
 */
package com.fensanor.launcher.launcherOS.utils.weather.view;

import listeners.AnimUpdateListener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.fensanor.launcher.launcherOS.utils.weather.item.WeatherModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Random;

import particles.WeatherAnimationItem;
import particles.WeatherParticle;
import weatheranim.AnimRunnable;
import weatheranim.HandlerCallback;

public class ViewAnimBg extends View {

    public static final int DEFAULT_INDEX = 0;

    public final ArrayList particles = new ArrayList<>();
    public WeatherModel weatherModel;
    public final Handler handler;
    public boolean isDay;
    public boolean loading;
    /**
     * Runs from 0 to 1 linearly each second and repeats forever. Each frame goes to
     * AnimUpdateListener, and setDataWeather cancels it before a reload.
     */
    public final ValueAnimator animator;
    /**
     * dataVersion counts non-null models passed to setDataWeather. loadedVersion records which
     * count the last startLoading worked from, so the two differ once newer data has arrived.
     */
    public int dataVersion;
    public int loadedVersion;
    public int weatherCode;

    public ViewAnimBg(Context context, AttributeSet set) {
        super(context, set);
        handler = new Handler(new HandlerCallback(this, 0));

        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(1000);
        animator.addUpdateListener(new AnimUpdateListener(this, 5));
    }

    public static ArrayList createShuffledIconIds() {
        ArrayList list = new ArrayList();
        list.add(2131230880);
        list.add(2131230881);
        list.add(2131230886);
        list.add(2131230887);
        list.add(2131230888);
        Collections.shuffle(list);
        return list;
    }

    /**
     * The loading flag blocks a second start until it is cleared. weatherModel must be non-null,
     * as it is dereferenced at once.
     */
    public final void startLoading() {
        if (!loading) {
            WeatherModel model = weatherModel;
            weatherCode = model.getCurrent().getCondition().getCode();
            isDay = model.getCurrent().getIsDay() == 0;
            loadedVersion = dataVersion;
            loading = true;
            new Thread(new AnimRunnable(this, 1)).start();
        }
    }

    /**
     * Picks one of two eight-color gray palettes by isDay: darker grays when it is set, lighter
     * ones up to #f0f0f0 otherwise. It then appends count particles; existing ones are not cleared
     * first.
     */
    public final void setupParticles(int count) {
        int[] colors;
        if (isDay) {
            colors = new int[]{
                    Color.parseColor("#aaaaaa"),
                    Color.parseColor("#aeaeae"),
                    Color.parseColor("#999999"),
                    Color.parseColor("#909090"),
                    Color.parseColor("#a0a0a0"),
                    Color.parseColor("#acacac"),
                    Color.parseColor("#afafaf"),
                    Color.parseColor("#929292")
            };
        } else {
            colors = new int[]{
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
        addParticles(colors, count);
    }

    /**
     * Builds a pool of 19 values: the five from createShuffledIconIds, twelve prepended (four
     * values three times each) and two appended. A uniform index pick therefore gives each of the
     * four repeated values a 3-in-19 chance and every other value 1 in 19.
     */
    public final void addParticles(int[] colors, int count){
        Random random = new Random();
        ArrayList icons = createShuffledIconIds();
        icons.add(0, 2131230882);
        icons.add(0, 2131230883);
        icons.add(0, 2131230884);
        icons.add(0, 2131230885);
        icons.add(0, 2131230882);
        icons.add(0, 2131230883);
        icons.add(0, 2131230884);
        icons.add(0, 2131230885);
        icons.add(0, 2131230882);
        icons.add(0, 2131230883);
        icons.add(0, 2131230884);
        icons.add(0, 2131230885);
        icons.add(2131230889);
        icons.add(2131230890);

        // The float is 0.01 plus 0 to 0.11 in steps of 0.01; for example, nextInt returning 5
        // gives 0.06. The fourth argument spans 100 to 255 inclusive. A count of zero or less adds
        // nothing.
        for(int i = 0; i < count; ++i) {
            WeatherParticle particle = new WeatherParticle(
                    getContext(),
                    0.01f + random.nextInt(12) / 100.0f,
                    (Integer) icons.get(random.nextInt(icons.size())),
                    random.nextInt(156) + 100, colors[random.nextInt(colors.length)], weatherModel);
            particles.add(particle);
        }
    }

    /**
     * A null model is stored but triggers nothing else. Otherwise the version is bumped and the
     * view fades to alpha 0 over 300 ms before AnimRunnable(this, 0) runs.
     */
    public void setDataWeather(WeatherModel model) {
        weatherModel = model;
        if (model != null) {
            ++dataVersion;
            if (animator.isRunning()) {
                animator.cancel();
            }

            animate().alpha(0.0f).setDuration(300L).withEndAction(new AnimRunnable(this, 0)).start();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Particles are painted in list order, later ones over earlier ones.
        if (!loading) {
            Iterator iterator = particles.iterator();

            while(iterator.hasNext()) {
                WeatherAnimationItem item = (WeatherAnimationItem) iterator.next();
                item.draw(canvas);
            }

        }
    }

}
