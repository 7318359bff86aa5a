/*
 * Builds a premium screen: onCreate inflates the layout by hand, checks that each required view
 * exists, wraps them in ActivityPremiumLibBinding and fills three price options and three feature
 * rows with fixed strings and icons. Clicks on the prices, close, policy and redeem views all go
 * to PremiumClickListener instances told apart by an integer code. selectPrice records the chosen
 * option and re-themes all three. With a network up, the billing manager's client is handed its
 * state listener; offline, prices stored under the product keys are shown instead.
 */
package com.fensanor.launcher.launcherOS.admob.premium

import app.R
import app.databinding.ActivityPremiumLibBinding

import app.home.LazyProviderAction

import billing.BillingManager

import androidx.core.view.ViewCompat

import callback.EmojiCallback

import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView

import androidx.activity.enableEdgeToEdge
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.akexorcist.localizationactivity.ui.LocalizationActivity
import com.sdk.myads.LayoutPrice
import com.sdk.myads.ViewItem

import androidx.viewbinding.ViewBindings

import app.ui.DispatchTask

import listener.PremiumClickListener

import textutil.AssetTextReader


class PremiumLibActivity : LocalizationActivity() {

    companion object {
        const val NONE = 0
    }

    @JvmField
    var selectedPrice: LayoutPrice? = null

    /**
     * Both lateinit properties are assigned in onCreate; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityPremiumLibBinding
    lateinit var billingManager: BillingManager

    /**
     * Themes exactly the option equal to view as selected and the other two as not; tapping week
     * gives year false, week true, pro false. A null view clears the selection and unthemes all
     * three, and a view that is not a LayoutPrice throws ClassCastException.
     */
    fun selectPrice(view: View?) {
        selectedPrice = view as LayoutPrice?
        val yearPrice = binding.yearPrice as LayoutPrice
        yearPrice.applyTheme(yearPrice == view)
        val weekPrice = binding.weekPrice as LayoutPrice
        weekPrice.applyTheme(weekPrice == view)
        val proPrice = binding.proPrice as LayoutPrice
        proPrice.applyTheme(proPrice == view)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        // Inflated with no parent and not attached, so the views can be checked before
        // setContentView.
        val view = layoutInflater.inflate(R.layout.activity_premium, null, false)

        // Every view the layout must contain; a missing one aborts with its resource name
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val firstImage = ViewBindings.findChildViewById(view, R.id.im_back) as ImageView?
            ?: missingView(R.id.im_back)
        // The results of this and the other unassigned lookups are discarded; the calls only make
        // a missing view fail early.
        ViewBindings.findChildViewById(view, R.id.im_premium_header) as ImageView? ?: missingView(R.id.im_premium_header)
        ViewBindings.findChildViewById(view, R.id.space) as Space? ?: missingView(R.id.space)
        ViewBindings.findChildViewById(view, R.id.scroll_settings) as NestedScrollView? ?: missingView(R.id.scroll_settings)
        ViewBindings.findChildViewById(view, R.id.tv_premium_title) as TextView? ?: missingView(R.id.tv_premium_title)
        val firstText = ViewBindings.findChildViewById(view, R.id.tv_policy) as TextView?
            ?: missingView(R.id.tv_policy)
        val secondText = ViewBindings.findChildViewById(view, R.id.tv_redeem) as TextView?
            ?: missingView(R.id.tv_redeem)
        ViewBindings.findChildViewById(view, R.id.tv_premium_subtitle) as TextView? ?: missingView(R.id.tv_premium_subtitle)
        val firstPrice = ViewBindings.findChildViewById(view, R.id.view_price_pro) as LayoutPrice?
            ?: missingView(R.id.view_price_pro)
        val priceContainer = ViewBindings.findChildViewById(view, R.id.layout_prices) as ConstraintLayout?
            ?: missingView(R.id.layout_prices)
        val secondPrice = ViewBindings.findChildViewById(view, R.id.view_price_week) as LayoutPrice?
            ?: missingView(R.id.view_price_week)
        val firstItem = ViewBindings.findChildViewById(view, R.id.view_feature_1) as ViewItem?
            ?: missingView(R.id.view_feature_1)
        val secondItem = ViewBindings.findChildViewById(view, R.id.view_feature_2) as ViewItem?
            ?: missingView(R.id.view_feature_2)
        val thirdItem = ViewBindings.findChildViewById(view, R.id.view_feature_3) as ViewItem?
            ?: missingView(R.id.view_feature_3)
        val thirdPrice = ViewBindings.findChildViewById(view, R.id.view_price_year) as LayoutPrice?
            ?: missingView(R.id.view_price_year)

        // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
        val root = view as ConstraintLayout
        // The constructor takes the views positionally, so the argument order here must match its
        // parameters.
        binding = ActivityPremiumLibBinding(
            root, firstImage, firstText, secondText, firstPrice, priceContainer,
            secondPrice, firstItem, secondItem, thirdItem, thirdPrice
        )
        setContentView(root)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, DispatchTask(10, this))
        val yearPrice = binding.yearPrice as LayoutPrice
        // Year starts as the selected option, so a purchase click before any selectPrice call
        // still has a price.
        selectedPrice = yearPrice
        // Each option's fallback text is the same note string shown as its subtitle.
        yearPrice.fallbackTextId = R.string.premium_year_note
        with(yearPrice.binding) {
            (titleText as TextView).setText(R.string.premium_year)
            (subtitleText as TextView).setText(R.string.premium_year_note)
        }
        val weekPrice = binding.weekPrice as LayoutPrice
        weekPrice.fallbackTextId = R.string.premium_week_note
        with(weekPrice.binding) {
            (titleText as TextView).setText(R.string.premium_week)
            (subtitleText as TextView).setText(R.string.premium_week_note)
        }
        val proPrice = binding.proPrice as LayoutPrice
        proPrice.fallbackTextId = R.string.premium_lifetime_note
        with(proPrice.binding) {
            (titleText as TextView).setText(R.string.premium_lifetime)
            (subtitleText as TextView).setText(R.string.premium_lifetime_note)
        }
        (binding.proPrice as LayoutPrice).applyTheme(true)
        // Each feature row gets its icon through first and its text through second.
        with((binding.firstFeature as ViewItem).binding) {
            (this.first as ImageView).setImageResource(R.drawable.ic_feature_1)
            (this.second as TextView).setText(R.string.premium_feature_1)
        }
        with((binding.secondFeature as ViewItem).binding) {
            (this.first as ImageView).setImageResource(R.drawable.ic_feature_2)
            (this.second as TextView).setText(R.string.premium_feature_2)
        }
        with((binding.thirdFeature as ViewItem).binding) {
            (this.first as ImageView).setImageResource(R.drawable.ic_feature_3)
            (this.second as TextView).setText(R.string.premium_feature_3)
        }
        (binding.yearPrice as LayoutPrice).setOnClickListener(
            PremiumClickListener(
                this,
                0
            )
        )
        (binding.weekPrice as LayoutPrice).setOnClickListener(
            PremiumClickListener(
                this,
                1
            )
        )
        (binding.proPrice as LayoutPrice).setOnClickListener(
            PremiumClickListener(
                this,
                2
            )
        )
        // Codes 0 to 5 go to year, week, pro, close, policy and redeem; the listener is shared, so
        // these numbers must stay in step with it.
        binding.closeButton.setOnClickListener(PremiumClickListener(this, 3))
        // Redeem starts disabled; stored prices (offline) or offered ones (DispatchLambda 2) enable it.
        AssetTextReader.setViewEnabled(binding.redeemText as TextView, false)
        (binding.policyText as TextView).setOnClickListener(
            PremiumClickListener(
                this,
                4
            )
        )
        (binding.redeemText as TextView).setOnClickListener(
            PremiumClickListener(
                this,
                5
            )
        )
        // Must be built before the connectivity check, which reads its client and state listener
        // in the online branch.
        billingManager = BillingManager(this, false, LazyProviderAction(2, this))
        // Only the year key is read here; a null value is taken to mean no prices were ever
        // stored.
        val year = com.bumptech.glide.d_2.y(this).a.getString("com.fensanor.launcher_year", null)
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // activeNetworkInfo is null when no network is active, which counts as offline.
        val netInfo = cm.activeNetworkInfo
        if (netInfo != null && netInfo.isConnectedOrConnecting) {
            (billingManager.client as e1.a_2).d(billingManager.stateListener as EmojiCallback)
        } else {
            // Offline: show the prices stored in preferences, if any
            if (year != null) {
                (binding.yearPrice as LayoutPrice).bindPrice(
                    "com.fensanor.launcher_year",
                    com.bumptech.glide.d_2.y(this).a.getString("com.fensanor.launcher_year", null)
                )
                (binding.weekPrice as LayoutPrice).bindPrice(
                    "com.fensanor.launcher_week",
                    com.bumptech.glide.d_2.y(this).a.getString("com.fensanor.launcher_week", null)
                )
                (binding.proPrice as LayoutPrice).bindPrice(
                    "com.fensanor.launcher_pro",
                    com.bumptech.glide.d_2.y(this).a.getString("com.fensanor.launcher_pro", null)
                )
                // Redeem is enabled only in this branch; in the online branch it stays disabled
                // here.
                AssetTextReader.setViewEnabled(binding.redeemText as TextView, true)
            } else {
                (binding.yearPrice as LayoutPrice).setPrice(null)
                (binding.weekPrice as LayoutPrice).setPrice(null)
                (binding.proPrice as LayoutPrice).setPrice(null)
                // With nothing stored, all three options get a null price and redeem stays
                // disabled.
                AssetTextReader.setViewEnabled(binding.redeemText as TextView, false)
            }
        }
    }
}
