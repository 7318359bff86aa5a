package app.databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.sdk.myads.LayoutPrice
import com.sdk.myads.ViewItem

/**
 * The premium screen's view binding (PremiumLibActivity): its root, the close button, the policy and
 * purchase texts, the three price cards and their container, and the three feature rows.
 */
class ActivityPremiumLibBinding(
    @JvmField val root: ConstraintLayout,
    @JvmField val closeButton: ImageView,
    @JvmField val policyText: TextView,
    @JvmField val redeemText: TextView,
    @JvmField val proPrice: LayoutPrice,
    @JvmField val priceContainer: ConstraintLayout,
    @JvmField val weekPrice: LayoutPrice,
    @JvmField val firstFeature: ViewItem,
    @JvmField val secondFeature: ViewItem,
    @JvmField val thirdFeature: ViewItem,
    @JvmField val yearPrice: LayoutPrice,
) {
    /** The purchase button, which shows once products are offered. */
    val tvGoPremium: View get() = redeemText
}
