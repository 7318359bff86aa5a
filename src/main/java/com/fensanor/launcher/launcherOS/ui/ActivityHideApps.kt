/*
 * Shows the apps the launcher has hidden, in a vertical list that reads straight from the
 * application's startup manager, with a back button, a banner ad and an empty state. onCreate
 * looks up each required view in turn, builds the binding, wires the adapter and banner, and
 * throws if any view is absent. The later lifecycle callbacks all read that binding, so they rely
 * on onCreate having finished. Banner ads are paused, resumed and destroyed in step with the
 * activity, and the bitmap cache used by the rows is trimmed when the screen goes away.
 */
package com.fensanor.launcher.launcherOS.ui

import app.R
import app.dispatch.SearchBarBinding
import app.ui.adapter.MixedItemAdapter
import app.adapter.CallbackAdapter
import app.home.LauncherSuspendAction
import app.drag.BitmapCache

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.fensanor.launcher.launcherOS.BaseLibActivity
import com.fensanor.launcher.launcherOS.MyApplication
import com.fensanor.launcher.launcherOS.admob.admob.BannerManager
import com.jalmebex.weather.view.TextCustom

import androidx.viewbinding.ViewBindings

import kotlinx.coroutines.launch

import android.os.Bundle
import android.view.View
import android.widget.ImageView

class ActivityHideApps : BaseLibActivity() {
    lateinit var binding: SearchBarBinding
    /**
     * Resolved on first use, so the cast to MyApplication happens only when getMyApplication is
     * first called, during onCreate.
     */
    val applicationLazy: Lazy<MyApplication> = lazy { application as MyApplication }
    /**
     * Bitmap cache handed to the adapter's rows; onDestroy trims it.
     */
    val stateHolder = BitmapCache()
    lateinit var adapter: MixedItemAdapter

    // Only switches to the empty state; the list never grows again on this screen
    fun showEmptyState(isEmpty: Boolean) {
        if (isEmpty) {
            (binding.emptyText as TextCustom).visibility = View.VISIBLE
            (binding.recyclerView as RecyclerView).visibility = View.GONE
            (binding.emptyImage as ImageView).visibility = View.VISIBLE
        }
    }

    fun getMyApplication(): MyApplication {
        return applicationLazy.value
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_hide_apps, null, false)
        // id always holds the view being looked up, so the exception at the end names the first
        // missing one: if rv_hidden_apps is absent, the message carries that resource name.
        var id = R.id.im_back
        val backButton = ViewBindings.findChildViewById(view, R.id.im_back) as ImageView?
        if (backButton != null) {
            id = R.id.rv_hidden_apps
            val recyclerView = ViewBindings.findChildViewById(view, R.id.rv_hidden_apps) as RecyclerView?
            if (recyclerView != null) {
                id = R.id.tv_empty
                val emptyText = ViewBindings.findChildViewById(view, R.id.tv_empty) as TextCustom?
                if (emptyText != null) {
                    id = R.id.tv_title
                    // The title is checked for presence but is not kept in the binding.
                    if ((ViewBindings.findChildViewById(view, R.id.tv_title) as TextCustom?) != null) {
                        id = R.id.view_banner
                        val bannerManager = ViewBindings.findChildViewById(view, R.id.view_banner) as BannerManager?
                        if (bannerManager != null) {
                            id = R.id.im_empty
                            val emptyImage = ViewBindings.findChildViewById(view, R.id.im_empty) as ImageView?
                            if (emptyImage != null) {
                                val root = view as ConstraintLayout
                                binding = SearchBarBinding(root, backButton, recyclerView, emptyText, bannerManager, emptyImage, 2)
                                setContentView(root)
                                BaseLibActivity.applyWindowInsets(binding.root as ConstraintLayout)
                                (binding.backButton as ImageView).setOnClickListener {
                                    finish()
                                }

                                val hiddenApps = getMyApplication().startupManager.appItems
                                // A row's remove button puts the app back on the home screen and
                                // updates this list and its empty state (HideAppClickListener mode 0).
                                // The adapter shows the model's own list, so a removal there is what the row sees.
                                @Suppress("UNCHECKED_CAST")
                                adapter = MixedItemAdapter(stateHolder, hiddenApps as ArrayList<Any>, CallbackAdapter(2, this))

                                (binding.recyclerView as RecyclerView).adapter = adapter
                                (binding.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(this)
                                // Sets the empty state from the list's size at creation; with zero
                                // hidden apps the list is hidden and the empty text and image are
                                // shown.
                                showEmptyState(getMyApplication().startupManager.appItems.isEmpty())
                                // The suspend action runs in lifecycleScope only when something is
                                // listed, and it is cancelled along with the activity's lifecycle.
                                if (getMyApplication().startupManager.appItems.isNotEmpty()) {
                                    lifecycleScope.launch {
                                        LauncherSuspendAction(this@ActivityHideApps, null, 5).invokeSuspend()
                                    }
                                }

                                (binding.bannerManager as BannerManager).loadBanner(this, "au78xdk", "vvdwbpe665epy546", "hidden")
                                return
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    public override fun onDestroy() {
        (binding.bannerManager as BannerManager).destroyAds()
        // Trims the row bitmap cache to -1, below any size it can have, so every cached entry is
        // dropped once the screen is gone.
        stateHolder.cache.trimToSize(-1)
        super.onDestroy()
    }

    public override fun onPause() {
        (binding.bannerManager as BannerManager).pauseAds()
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
        (binding.bannerManager as BannerManager).resumeAds()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
