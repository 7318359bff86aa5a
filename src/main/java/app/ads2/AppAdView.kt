/*
 * Shows an advertised app as a bottom-anchored dialog with its name, icon and two buttons. The
 * constructor inflates the layout and binds all seven child views up front, failing at
 * construction if any is absent. onCreate then attaches that bound root to the dialog's container,
 * fills the texts, loads the cover through Glide and wires both buttons to AdButtonClickListener,
 * which calls back into this dialog.
 */
package app.ads2

import app.R
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.config.ActivityWallpaperBinding
import app.dialog.BaseDialog
import com.bumptech.glide.Glide
import com.fensanor.launcher.launcherOS.admob.item.ItemAppAds
import com.jalmebex.weather.view.TextCustom

internal class AppAdView(
    context: Context, val appAd: ItemAppAds
) : BaseDialog(context) {

    private val binding: ActivityWallpaperBinding

    init {
        // Inflated without a parent, so the root's own layout params are dropped; onCreate
        // supplies them when adding it to the container.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_app_ad, null, false)
        // id of the first required view that is not found
        var missingId = R.id.im_app_ad
        var bound: ActivityWallpaperBinding? = null
        // Each lookup sets missingId before the next one, so a gap still names the view that
        // failed; e.g. if tv_greeting is absent, the exception names tv_greeting and the checks
        // nested below it never run.
        val icon = ViewBindings.findChildViewById(view, R.id.im_app_ad) as ImageView?
        if (icon != null) {
            missingId = R.id.tv_open_app_ad
            val openButton = ViewBindings.findChildViewById(view, R.id.tv_open_app_ad) as TextCustom?
            if (openButton != null) {
                missingId = R.id.tv_cancel
                val cancelButton = ViewBindings.findChildViewById(view, R.id.tv_cancel) as TextCustom?
                if (cancelButton != null) {
                    missingId = R.id.tv_greeting
                    val message = ViewBindings.findChildViewById(view, R.id.tv_greeting) as TextCustom?
                    if (message != null) {
                        missingId = R.id.tv_title
                        val title = ViewBindings.findChildViewById(view, R.id.tv_title) as TextCustom?
                        if (title != null) {
                            missingId = R.id.v1
                            val topLine = ViewBindings.findChildViewById<View>(view, R.id.v1)
                            if (topLine != null) {
                                missingId = R.id.v2
                                val bottomLine = ViewBindings.findChildViewById<View>(view, R.id.v2)
                                if (bottomLine != null) {
                                    // The root cast throws ClassCastException if the layout's top
                                    // element is not a ConstraintLayout.
                                    bound = ActivityWallpaperBinding(
                                        view as ConstraintLayout, icon, openButton, cancelButton,
                                        message, title, topLine, bottomLine
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        binding = bound ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setGravity(Gravity.BOTTOM)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        container.addView(binding.root, -1, -2)
        binding.title.text = appAd.getName()
        binding.message.text = "Download ${appAd.getName()} to use."
        Glide.with(context)
            .load(appAd.getCover().replace("www.dropbox", "dl.dropboxusercontent"))
            .into(binding.icon)
        // Mode 0 dismisses this dialog; mode 1, like any non-zero mode, opens the store page.
        binding.cancelButton.setOnClickListener(
            AdButtonClickListener(this, 0)
        )
        binding.openButton.setOnClickListener(
            AdButtonClickListener(this, 1)
        )
    }

}
