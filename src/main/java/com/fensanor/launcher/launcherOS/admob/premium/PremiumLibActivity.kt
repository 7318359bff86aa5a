package com.fensanor.launcher.launcherOS.admob.premium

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

    lateinit var binding: ActivityPremiumLibBinding
    lateinit var billingManager: BillingManager

    /**
     * Themes only the price view equal to the argument. A null or unrelated view leaves all three
     * unthemed, and a non-LayoutPrice view throws on the cast.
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
        // Inflated without a parent; the root becomes the content view only after every lookup
        // below succeeds.
        val view = layoutInflater.inflate(2131558437, null, false)

        // Every view the layout must contain; a missing one aborts with its resource name
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        // Some views are looked up only to check they exist and are not kept. A missing one throws
        // before setContentView runs.
        val firstImage = ViewBindings.findChildViewById(view, 2131362071) as ImageView?
            ?: missingView(2131362071)
        ViewBindings.findChildViewById(view, 2131362083) as ImageView? ?: missingView(2131362083)
        ViewBindings.findChildViewById(view, 2131362389) as Space? ?: missingView(2131362389)
        ViewBindings.findChildViewById(view, 2131362417) as NestedScrollView? ?: missingView(2131362417)
        ViewBindings.findChildViewById(view, 2131362491) as TextView? ?: missingView(2131362491)
        val firstText = ViewBindings.findChildViewById(view, 2131362516) as TextView?
            ?: missingView(2131362516)
        val secondText = ViewBindings.findChildViewById(view, 2131362523) as TextView?
            ?: missingView(2131362523)
        ViewBindings.findChildViewById(view, 2131362553) as TextView? ?: missingView(2131362553)
        val firstPrice = ViewBindings.findChildViewById(view, 2131362576) as LayoutPrice?
            ?: missingView(2131362576)
        val priceContainer = ViewBindings.findChildViewById(view, 2131362599) as ConstraintLayout?
            ?: missingView(2131362599)
        val secondPrice = ViewBindings.findChildViewById(view, 2131362602) as LayoutPrice?
            ?: missingView(2131362602)
        val firstItem = ViewBindings.findChildViewById(view, 2131362607) as ViewItem?
            ?: missingView(2131362607)
        val secondItem = ViewBindings.findChildViewById(view, 2131362610) as ViewItem?
            ?: missingView(2131362610)
        val thirdItem = ViewBindings.findChildViewById(view, 2131362622) as ViewItem?
            ?: missingView(2131362622)
        val thirdPrice = ViewBindings.findChildViewById(view, 2131362626) as LayoutPrice?
            ?: missingView(2131362626)

        // The layout root must be a ConstraintLayout or this cast throws.
        val root = view as ConstraintLayout
        binding = ActivityPremiumLibBinding(
            root, firstImage, firstText, secondText, firstPrice, priceContainer,
            secondPrice, firstItem, secondItem, thirdItem, thirdPrice
        )
        setContentView(root)
        // Edge-to-edge drawing was enabled above, so the root needs the insets listener to keep
        // content clear of the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, DispatchTask(10, this))
        val yearPrice = binding.yearPrice as LayoutPrice
        // Year is the selection before any click.
        selectedPrice = yearPrice
        // Each price view's fallback text is the same string as its subtitle.
        yearPrice.fallbackTextId = 2131952144
        with(yearPrice.binding) {
            (titleText as TextView).setText(2131952143)
            (subtitleText as TextView).setText(2131952144)
        }
        val weekPrice = binding.weekPrice as LayoutPrice
        weekPrice.fallbackTextId = 2131952139
        with(weekPrice.binding) {
            (titleText as TextView).setText(2131952138)
            (subtitleText as TextView).setText(2131952139)
        }
        val proPrice = binding.proPrice as LayoutPrice
        proPrice.fallbackTextId = 2131951647
        with(proPrice.binding) {
            (titleText as TextView).setText(2131951848)
            (subtitleText as TextView).setText(2131951647)
        }
        (binding.proPrice as LayoutPrice).applyTheme(true)
        with((binding.firstFeature as ViewItem).binding) {
            (this.first as ImageView).setImageResource(2131231012)
            (this.second as TextView).setText(2131952110)
        }
        with((binding.secondFeature as ViewItem).binding) {
            (this.first as ImageView).setImageResource(2131231001)
            (this.second as TextView).setText(2131952031)
        }
        with((binding.thirdFeature as ViewItem).binding) {
            (this.first as ImageView).setImageResource(2131230978)
            (this.second as TextView).setText(2131951849)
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
        // Listener codes tell the source apart: 0 year, 1 week, 2 pro, 3 close, 4 policy, 5
        // redeem.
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
        // Created before the network check because the online branch uses its client and state
        // listener.
        billingManager = BillingManager(this, false, LazyProviderAction(2, this))
        // Only the stored year price decides which offline branch runs. The week and pro values
        // are read regardless and may be null.
        val year = com.bumptech.glide.d_2.y(this).a.getString("com.fensanor.launcher_year", null)
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val netInfo = cm.activeNetworkInfo
        // activeNetworkInfo is null with no default network; a network still connecting counts as
        // online. Online, the state listener is handed to the billing client and no stored prices
        // are bound here.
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
                AssetTextReader.setViewEnabled(binding.redeemText as TextView, true)
            } else {
                (binding.yearPrice as LayoutPrice).setPrice(null)
                (binding.weekPrice as LayoutPrice).setPrice(null)
                (binding.proPrice as LayoutPrice).setPrice(null)
                AssetTextReader.setViewEnabled(binding.redeemText as TextView, false)
            }
        }
    }
}
