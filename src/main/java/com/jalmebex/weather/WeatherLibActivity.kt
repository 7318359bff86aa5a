/*
 * Hosts the weather screen: onCreate binds the animated background and the weather view into an
 * ActionBinding, wraps the root in a ViewState and calls loadWeather on a LocationLoader with a
 * WeatherLoadCallback built on this activity. The other lifecycle hooks read that binding, so they
 * rely on onCreate having completed.
 */
package com.jalmebex.weather

import app.R
import android.os.Bundle
import android.view.WindowManager
import android.widget.RelativeLayout
import callback.WeatherLoadCallback
import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.bumptech.glide.f_2
import com.google.android.gms.internal.play_billing.m0_2
import com.jalmebex.weather.view.ViewAnimBg
import com.jalmebex.weather.view.ViewWeather
import databinding.ActionBinding
import app.weather.location.LocationLoader
import app.ui.ViewState
import androidx.viewbinding.ViewBindings

class WeatherLibActivity : LocalizationActivity() {
    lateinit var binding : ActionBinding
    lateinit var backgroundManager : ViewState
    private val helper = LocationLoader()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        m0_2.z(window, false)
        // Bind the layout's views by hand; a missing view aborts with its resource name
        val view = layoutInflater.inflate(R.layout.activity_weather_lib, null, false)
        // id always names the view being looked up, so the exception reports the first one absent;
        // with the background found but view_weather missing, it reports view_weather.
        var id = R.id.view_anim_weather
        val viewAnimWeather = ViewBindings.findChildViewById(view, R.id.view_anim_weather) as ViewAnimBg?
        if (viewAnimWeather != null) {
            id = R.id.view_weather
            val viewWeather = ViewBindings.findChildViewById(view, R.id.view_weather) as ViewWeather?
            if (viewWeather != null) {
                val root = view as RelativeLayout
                binding = ActionBinding(root, viewAnimWeather, viewWeather, 20)
                setContentView(root)
                f_2.i(this)
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                backgroundManager = ViewState(binding.rooot as RelativeLayout, 0)
                helper.loadWeather(this, true, WeatherLoadCallback(this))
                // This return is the only exit that avoids the throw below, which runs only when a
                // lookup came back null.
                return
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroy() {
        (binding.viewAnimWeather as ViewAnimBg).particles.forEach { it.release() }
        helper.dismissDialogs()
        super.onDestroy()
    }

    override fun onPause() {
        val animBg = binding.viewAnimWeather as ViewAnimBg
        // The isRunning checks keep the animator from being cancelled twice or restarted while it
        // runs; the background pauses while the screen is hidden.
        if (animBg.animator.isRunning) animBg.animator.cancel()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        val animBg = binding.viewAnimWeather as ViewAnimBg
        if (!animBg.animator.isRunning) animBg.animator.start()
    }
}
