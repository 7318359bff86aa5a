/*
 * Shows a price block made of one icon, four text fields and an unused spacer, all found in an
 * inflated layout. The init block collects the required children into binding and fails on the
 * first one that is missing. applyTheme swaps the icon, background and text color. bindPrice and
 * setPrice both write a "/"-prefixed period label, chosen by product id, into binding.fourth, the
 * price into binding.third and the fallbackTextId text into binding.second. When there is no
 * price, either one shows a fixed string resource in binding.second instead. setPrice also stores
 * the ModelTypeToken it receives.
 */
package com.sdk.myads

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import e1.h as ModelTypeToken
import androidx.viewbinding.ViewBindings
import holder.ViewSlots

class LayoutPrice(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {
    /**
     * Slot mapping: first is the ImageView, and second through fifth are the TextViews in the
     * order passed to the constructor. The methods below cast each slot back to that type.
     */
    val binding: ViewSlots

    /**
     * Set by setPrice, including back to null; it is not read elsewhere here.
     */
    var productDetails: ModelTypeToken? = null
    /**
     * String resource shown in binding.second whenever a price is bound, so it should be assigned
     * before bindPrice or setPrice runs.
     */
    var fallbackTextId = 0

    init {
        // With this as the root, the inflated children are attached to this view and the returned
        // view is this view.
        val view = View.inflate(context, 2131558511, this)
        binding = run {
            // Always holds the id currently being checked, so the exception below names the first
            // child that was not found.
            var id = 2131362075
            val iconView = ViewBindings.findChildViewById(view, 2131362075) as ImageView?
            if (iconView != null) {
                id = 2131362389
                // The Space must exist, but it is not passed on to the binding.
                if (ViewBindings.findChildViewById(view, 2131362389) as Space? != null) {
                    id = 2131362499
                    val noteView = ViewBindings.findChildViewById(view, 2131362499) as TextView?
                    if (noteView != null) {
                        id = 2131362527
                        val priceView = ViewBindings.findChildViewById(view, 2131362527) as TextView?
                        if (priceView != null) {
                            id = 2131362544
                            val periodView = ViewBindings.findChildViewById(view, 2131362544) as TextView?
                            if (periodView != null) {
                                id = 2131362545
                                val titleView = ViewBindings.findChildViewById(view, 2131362545) as TextView?
                                if (titleView != null) {
                                    // This cast holds because the inflate root is this
                                    // ConstraintLayout.
                                    view as ConstraintLayout
                                    return@run ViewSlots(iconView, noteView, priceView, periodView, titleView, 0)
                                }
                            }
                        }
                    }
                }
            }
            // Reached only if any lookup returns null; getResourceName turns the id into a
            // readable name for the message.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }

    /**
     * Dark mode uses black text and the first icon and background pair; light mode uses white text
     * and the second pair. All four text slots change together.
     */
    fun applyTheme(isDarkTheme: Boolean) {
        if (isDarkTheme) {
            (binding.first as ImageView).setImageResource(2131230951)
            setBackgroundResource(2131231069)
            (binding.fifth as TextView).setTextColor(Color.BLACK)
            (binding.second as TextView).setTextColor(Color.BLACK)
            (binding.third as TextView).setTextColor(Color.BLACK)
            (binding.fourth as TextView).setTextColor(Color.BLACK)
        } else {
            (binding.first as ImageView).setImageResource(2131230993)
            setBackgroundResource(2131231070)
            (binding.fifth as TextView).setTextColor(Color.WHITE)
            (binding.second as TextView).setTextColor(Color.WHITE)
            (binding.third as TextView).setTextColor(Color.WHITE)
            (binding.fourth as TextView).setTextColor(Color.WHITE)
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindPrice(
        id: String,
        price: String?,
    ) {
        // A null price changes only binding.second, so earlier period and price texts stay on
        // screen.
        if (price != null) {
            (binding.fourth as TextView).text = "/${context.getString(
                when (id) {
                    "com.fensanor.launcher_three_month" -> 2131952083
                    "com.fensanor.launcher_month" -> 2131951902
                    "com.fensanor.launcher_year" -> 2131952143
                    else -> 2131951848
                }
            )
            }"
            (binding.third as TextView).text = price
            (binding.second as TextView).setText(fallbackTextId)
        } else {
            (binding.second as TextView).setText(2131951764)
        }
    }

    /**
     * Same suffix rules as bindPrice. For example, an id of the year product gets "/" plus that
     * product's string, and an unknown id gets "/" plus the default string.
     */
    fun setPrice(productDetails: ModelTypeToken?) {
        this.productDetails = productDetails
        if (productDetails != null) {
            // Null and empty both fall through to purchaseOffer() below.
            val offerDetails = productDetails.offerDetails
            val id = productDetails.productId
            (binding.fourth as TextView).text = "/${context.getString(
                when (id) {
                    "com.fensanor.launcher_three_month" -> 2131952083
                    "com.fensanor.launcher_month" -> 2131951902
                    "com.fensanor.launcher_year" -> 2131952143
                    else -> 2131951848
                }
            )
            }"



            // Only the first offer is used, and from it only the first pricing phase.
            if (offerDetails != null && offerDetails.isNotEmpty()) {
                val offerDetail = offerDetails[0]
                // If the first offer has no phases, binding.third keeps whatever it showed before.
                if (offerDetail.pricingPhases.pricingPhaseList.isNotEmpty()) {
                    (binding.third as TextView).text =
                        offerDetail.pricingPhases.pricingPhaseList[0]
                            .formattedPrice
                }
            } else {
                // If purchaseOffer() also returns null, no price is written, but binding.second
                // still switches to fallbackTextId.
                if (productDetails.purchaseOffer() != null) {
                    val price = productDetails.purchaseOffer()!!
                    (binding.third as TextView).text = price.formattedPrice
                }
            }
            (binding.second as TextView).setText(fallbackTextId)
        } else {
            (binding.second as TextView).setText(2131951764)
        }
    }
}
