package com.fensanor.launcher.launcherOS.ui

import app.R
import android.os.Bundle
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.fensanor.launcher.launcherOS.BaseLibActivity
import com.fensanor.launcher.launcherOS.custom.TouchImageView
import dialog.LoadingDialog
import app.binding.ActivityShowWallpaperBinding
import app.listeners.ShowWallpaperClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import androidx.viewbinding.ViewBindings

/**
 * Shows one image from the path in the "type_setting" extra in a TouchImageView, with back and
 * set-as-background buttons.
 */
class ShowWallpaperActivity : BaseLibActivity() {

    lateinit var binding: ActivityShowWallpaperBinding
    lateinit var path: String
    lateinit var loadingDialog: LoadingDialog

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_show_wallpaper, null, false)

        // Fails like a generated view binding when a required child view is absent
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val backButton = ViewBindings.findChildViewById(view, R.id.im_back) as ImageView? ?: missingView(R.id.im_back)
        val photoView =
            ViewBindings.findChildViewById(view, R.id.im_background) as TouchImageView? ?: missingView(R.id.im_background)
        val shareButton = ViewBindings.findChildViewById(view, R.id.im_set_background) as ImageView? ?: missingView(R.id.im_set_background)
        val container =
            ViewBindings.findChildViewById(view, R.id.ll_wallpaper_actions) as ConstraintLayout? ?: missingView(R.id.ll_wallpaper_actions)

        val root = view as ConstraintLayout
        binding = ActivityShowWallpaperBinding(root, backButton, photoView, shareButton, container, 5)
        setContentView(root)

        // Pads the container so it stays clear of the status and navigation bars
        ViewCompat.setOnApplyWindowInsetsListener(binding.container as ConstraintLayout) { v, insets ->
            val bars = insets.getInsets(
                WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars()
            )
            v.setPadding(bars.left, bars.top, bars.right, bars.bottom)
            insets
        }

        // Created before the early return so onDestroy can read it. An uninitialised lateinit
        // would throw there.
        loadingDialog = LoadingDialog(this)
        // A missing or empty extra closes the screen without loading anything.
        path = intent.getStringExtra("type_setting") ?: ""
        if (path.isEmpty()) {
            finish()
            return
        }

        Glide.with(this)
            .load(path)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.photoView as TouchImageView)

        // Back goes back; the other button downloads the image and makes it the home screen background
        // (ShowWallpaperClickListener actions 0 and 1).
        (binding.backButton as ImageView).setOnClickListener(ShowWallpaperClickListener(this, 0))
        (binding.shareButton as ImageView).setOnClickListener(ShowWallpaperClickListener(this, 1))
    }

    /** Where the downloaded image is saved, and the name stored as the background. */
    var filePath: String? = null
    var fileName: String? = null

    override fun onDestroy() {
        // Dismissing a dialog that is still showing avoids leaking its window when the activity
        // goes away.
        if (loadingDialog.isShowing) loadingDialog.dismiss()
        super.onDestroy()
    }
}
