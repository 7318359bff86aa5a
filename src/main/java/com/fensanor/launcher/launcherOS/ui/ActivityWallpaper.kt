package com.fensanor.launcher.launcherOS.ui

import app.R
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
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
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.config.ActivityWallpaperBinding
import app.listeners.WallpaperLoadCallback
import app.listeners.WallpaperResultCallback
import com.fensanor.launcher.launcherOS.ui.wallpaper.item.ItemCategory
import com.google.android.gms.internal.measurement.L1_2
import com.google.android.material.tabs.TabLayout
import com.fensanor.launcher.launcherOS.BaseLibActivity
import com.fensanor.launcher.launcherOS.admob.admob.BannerManager
import com.jalmebex.weather.view.TextCustom
import dialog.LoadingDialog
import kotlinx.coroutines.launch
import androidx.viewbinding.ViewBindings
import wallpaper.WallpaperLoader

/**
 * Lists community wallpapers by category and offers a picker: a picked photo is cropped and becomes the
 * home screen background. On save, it sends a tap to the current wallpaper service and closes.
 */
class ActivityWallpaper : BaseLibActivity() {

    lateinit var binding: ActivityWallpaperBinding

    /**
     * The loader is built on first access from loadData, not when the activity is constructed.
     */
    val lazyLoader = L1_2.f { WallpaperLoader() }
    /** The wallpaper categories: one tab and one page each. */
    val listWallpaper = ArrayList<ItemCategory>()

    lateinit var loadingDialog: LoadingDialog

    /** The photo picked in the gallery is cropped to cropPath (file cropName), then made the background. */
    var cropName: String? = null
    var cropPath: String? = null
    var imageLauncher: ActivityResultLauncher<String>? = null
    var cropLauncher: ActivityResultLauncher<Intent>? = null

    fun loadData() {
        binding.group.visibility = View.GONE
        loadingDialog.show()
        val loader = lazyLoader.value
        val scope = lifecycleScope
        // A null result means the load failed: the group is shown. Loaded categories fill the tabs
        // and pages (WallpaperLoadCallback action 0).
        val callback: (List<ItemCategory>?) -> Unit = { t ->
            if (t == null) {
                loadingDialog.dismiss()
                binding.group.visibility = View.VISIBLE
            } else {
                WallpaperLoadCallback(this, 0).invoke(t)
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
        val view = layoutInflater.inflate(R.layout.activity_wallpaper, null, false)

        // Fails like a generated view binding when a required child view is absent
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // Each required child must exist with the expected type. A missing one throws a
        // NullPointerException naming the resource, and a wrong type throws a ClassCastException.
        val group = ViewBindings.findChildViewById(view, R.id.group_empty) as Group? ?: missingView(R.id.group_empty)
        val backButton = ViewBindings.findChildViewById(view, R.id.im_back) as ImageView? ?: missingView(R.id.im_back)
        val saveButton = ViewBindings.findChildViewById(view, R.id.im_photo) as ImageView? ?: missingView(R.id.im_photo)
        // Looked up only to check that it is present; the view is not kept.
        ViewBindings.findChildViewById(view, R.id.layout_wallpaper_header) as ConstraintLayout? ?: missingView(R.id.layout_wallpaper_header)
        val tabLayout = ViewBindings.findChildViewById(view, R.id.tab_layout_wallpaper) as TabLayout? ?: missingView(R.id.tab_layout_wallpaper)
        ViewBindings.findChildViewById(view, R.id.tv_empty) as TextCustom? ?: missingView(R.id.tv_empty)
        ViewBindings.findChildViewById(view, R.id.tv_title) as TextCustom? ?: missingView(R.id.tv_title)
        ViewBindings.findChildViewById(view, R.id.tv_empty_hint) as TextCustom? ?: missingView(R.id.tv_empty_hint)
        val pickButton = ViewBindings.findChildViewById(view, R.id.tv_pick_photo) as TextCustom? ?: missingView(R.id.tv_pick_photo)
        val bannerManager =
            ViewBindings.findChildViewById(view, R.id.view_banner) as BannerManager? ?: missingView(R.id.view_banner)
        val viewPager = ViewBindings.findChildViewById(view, R.id.view_pager_wallpaper) as ViewPager2? ?: missingView(R.id.view_pager_wallpaper)

        // The inflated root must be a MotionLayout, otherwise this cast throws.
        val root = view as MotionLayout
        binding = ActivityWallpaperBinding(
            root, group, backButton, saveButton, tabLayout, pickButton, bannerManager, viewPager
        )
        setContentView(root)
        BaseLibActivity.applyWindowInsets(binding.root)
        Handler(mainLooper)

        loadingDialog = LoadingDialog(this)

        binding.backButton.setOnClickListener {
            finish()
        }

        binding.pickButton.setOnClickListener {
            // Any failure to start the picker is swallowed, so the tap then does nothing.
            runCatching {
                imageLauncher?.launch("image/*")
            }
        }

        binding.saveButton.setOnClickListener {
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

            // A failed command keeps the screen open.
            finish()
        }

        loadData()

        // Launchers are registered in onCreate, before the activity is STARTED, as activity-result
        // registration requires.
        // A picked photo goes to the crop screen (WallpaperResultCallback action 0); a cancelled pick
        // starts nothing.
        imageLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            WallpaperResultCallback(this, 0).onActivityResult(uri)
        }

        // The cropped photo becomes the background (WallpaperResultCallback action 1).
        cropLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            WallpaperResultCallback(this, 1).onActivityResult(it)
        }

        binding.bannerManager.loadBanner(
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
        binding.bannerManager.destroyAds()
        if (loadingDialog.isShowing) loadingDialog.dismiss()
        imageLauncher?.unregister()
        super.onDestroy()
    }

    /**
     * Ads are paused before super.onPause and resumed after super.onResume.
     */
    override fun onPause() {
        binding.bannerManager.pauseAds()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.bannerManager.resumeAds()
    }
}
