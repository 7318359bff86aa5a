package com.fensanor.launcher.launcherOS.ui

import activityresult.IntentLauncher
import android.app.WallpaperManager
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.S_2
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.config.ActivityWallpaperBinding
import com.google.android.gms.internal.measurement.L1_2
import com.google.android.material.tabs.TabLayout
import com.fensanor.launcher.launcherOS.BaseLibActivity
import com.fensanor.launcher.launcherOS.admob.admob.BannerManager
import com.jalmebex.weather.view.TextCustom
import dialog.LoadingDialog
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings as ViewLookup
import wallpaper.WallpaperLoader

/**
 * Lists community wallpapers and offers a picker. On save, it sends a tap to the current wallpaper
 * service, marks video wallpaper as enabled, refreshes the widget and closes.
 */
class ActivityWallpaper : BaseLibActivity() {

    lateinit var binding: ActivityWallpaperBinding

    /**
     * The loader is built on first access from loadData, not when the activity is constructed.
     */
    val lazyLoader = L1_2.f { WallpaperLoader() }
    val items = ArrayList<Any>()

    lateinit var loadingDialog: LoadingDialog

    var imageLauncher: IntentLauncher? = null
    lateinit var wallpaperLauncher: IntentLauncher

    fun loadData() {
        (binding.group as Group).visibility = View.GONE
        loadingDialog.show()
        val loader = lazyLoader.value
        val scope = lifecycleScope
        // A null result means the load failed: the group is shown and items keep their previous
        // contents. A non-null result replaces the list rather than appending, so repeated loads
        // never duplicate entries.
        val callback: (List<Any>?) -> Unit = { t ->
            loadingDialog.dismiss()
            (binding.group as Group).visibility = if (t == null) View.VISIBLE else View.GONE

            if (t != null) {
                items.clear()
                items.addAll(t)
            }
        }
        // Runs in lifecycleScope, so the coroutine is cancelled when the activity is destroyed and
        // the callback then never runs. onDestroy dismisses the dialog in that case.
        scope.launch {
            callback(loader.loadFromCommunity())
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(2131558441, null, false)

        // Fails like a generated view binding when a required child view is absent
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // Each required child must exist with the expected type. A missing one throws a
        // NullPointerException naming the resource, and a wrong type throws a ClassCastException.
        val group = ViewLookup.findChildViewById(view, 2131361948) as Group? ?: missingView(2131361948)
        val backButton = ViewLookup.findChildViewById(view, 2131362071) as ImageView? ?: missingView(2131362071)
        val saveButton = ViewLookup.findChildViewById(view, 2131362092) as ImageView? ?: missingView(2131362092)
        // Looked up only to check that it is present; the view is not kept.
        ViewLookup.findChildViewById(view, 2131362129) as ConstraintLayout? ?: missingView(2131362129)
        val tabLayout = ViewLookup.findChildViewById(view, 2131362424) as TabLayout? ?: missingView(2131362424)
        ViewLookup.findChildViewById(view, 2131362512) as TextCustom? ?: missingView(2131362512)
        ViewLookup.findChildViewById(view, 2131362545) as TextCustom? ?: missingView(2131362545)
        ViewLookup.findChildViewById(view, 2131362547) as TextCustom? ?: missingView(2131362547)
        val pickButton = ViewLookup.findChildViewById(view, 2131362549) as TextCustom? ?: missingView(2131362549)
        val bannerManager =
            ViewLookup.findChildViewById(view, 2131362580) as BannerManager? ?: missingView(2131362580)
        val viewPager = ViewLookup.findChildViewById(view, 2131362643) as ViewPager2? ?: missingView(2131362643)

        // The inflated root must be a MotionLayout, otherwise this cast throws.
        val root = view as MotionLayout
        binding = ActivityWallpaperBinding(
            root, group, backButton, saveButton, tabLayout, pickButton, bannerManager, viewPager
        )
        setContentView(root)
        BaseLibActivity.applyWindowInsets(binding.root)
        Handler(mainLooper)

        loadingDialog = LoadingDialog(this)

        (binding.backButton as ImageView).setOnClickListener {
            finish()
        }

        (binding.pickButton as TextCustom).setOnClickListener {
            // Any failure to start the picker is swallowed, so the tap then does nothing.
            runCatching {
                val intent =
                    Intent(this@ActivityWallpaper, ActivityPickYoutubeWallpaper::class.java)
                startActivity(intent)
            }
        }

        (binding.saveButton as ImageView).setOnClickListener {
            val sets =
                runCatching {
                    // Sends the tap at the centre of the root, e.g. (540, 1200) for a 1080x2400
                    // root, using the root's window token. Any exception makes the result false.
                    WallpaperManager.getInstance(this).sendWallpaperCommand(
                        binding.root.windowToken,
                        WallpaperManager.COMMAND_TAP,
                        binding.root.width / 2,
                        binding.root.height / 2,
                        0,
                        null
                    )
                }.isSuccess

            if (!sets) {
                Toast.makeText(this, "Set wallpaper error!", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The setting is written only after the command succeeded. A failed command leaves it
            // unchanged and keeps the screen open.
            SettingUtil.putBoolean(
                this@ActivityWallpaper,
                SettingUtil.KEY_IS_ENABLE_VIDEO_WALLPAPER,
                true
            )
            AppWidgetUtil.updateAppWidget(this@ActivityWallpaper)
            finish()
        }

        loadData()

        // Launchers are registered in onCreate, before the activity is STARTED, as activity-result
        // registration requires.
        imageLauncher = registerForActivityResult(S_2(1)) { uri ->
            val intent = Intent(
                this@ActivityWallpaper,
                ActivityShowWallpaperLocal::class.java
            )
            intent.putExtra(
                ActivityShowWallpaperLocal.EXTRA_CUSTOM_WALLPAPER, uri
            )
            startActivity(intent)
        }

        wallpaperLauncher = registerForActivityResult(S_2(3)) {
            // A null result, such as a cancelled pick, starts nothing.
            it?.let { customWallpaper ->
                val intent =
                    Intent(this@ActivityWallpaper, ActivityShowWallpaper::class.java)
                intent.putExtra(
                    ActivityShowWallpaper.EXTRA_CUSTOM_WALLPAPER, customWallpaper
                )
                startActivity(intent)
            }
        }

        (binding.bannerManager as BannerManager).loadBanner(
            this,
            "au78xdk",
            "0yqn3utotqsfr7ze",
            "wallpaper"
        )
    }

    var pendingUrl: String? = null
    var pendingTitle: String? = null

    /**
     * The banner, the dialog window and imageLauncher are released before super.onDestroy.
     */
    override fun onDestroy() {
        (binding.bannerManager as BannerManager).destroyAds()
        if (loadingDialog.isShowing) loadingDialog.dismiss()
        imageLauncher?.unregister()
        super.onDestroy()
    }

    /**
     * Ads are paused before super.onPause and resumed after super.onResume.
     */
    override fun onPause() {
        (binding.bannerManager as BannerManager).pauseAds()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        (binding.bannerManager as BannerManager).resumeAds()
    }
}
