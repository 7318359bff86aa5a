/*
 * Runs one of several deferred actions when invoked with no argument, with kind choosing the
 * action and target cast to the type it needs. Some kinds act and return Unit: entering edit mode,
 * hiding the search keyboard and querying billing products. Others build and return an object,
 * such as a native ad manager, a city-time adapter or the MyApplication instance. The billing
 * branch sorts product IDs by type and starts one product-details query for subscriptions and one
 * for in-app products.
 */
package app.home

import app.adapter.CallbackAdapter
import app.ads.NativeAdManager
import app.billing.BillingClient
import app.launcher.ui.ParamsBuilder
import app.launcher.ui.SearchPanelView
import app.launcher.ui.WidgetSettingView
import app.onboarding.OnboardingPageFragment
import app.premium.BillingResultCallback
import app.product.ProductBuilder
import app.ui.adapter.CityTimeAdapter
import com.google.android.gms.internal.play_billing.r_2
import com.fensanor.launcher.launcherOS.MainActivity
import com.fensanor.launcher.launcherOS.MyApplication
import com.fensanor.launcher.launcherOS.admob.premium.PremiumLibActivity
import com.fensanor.launcher.launcherOS.ui.ActivityChangeIcon
import com.fensanor.launcher.launcherOS.ui.ActivityHideApps

class LazyProviderAction(
    val kind: Int,
    val target: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                (target as HomeActionListener).enterEditMode()
                return Unit
            }

            1 -> {
                val activity = target as MainActivity
                return NativeAdManager(
                    activity,
                    "YOUR_APP_KEY",
                    "main",
                )
            }

            2 -> {
                val activity = target as PremiumLibActivity
                val billingManager = activity.billingManager
                val productIds = arrayOf(
                    "com.fensanor.launcher_year",
                    "com.fensanor.launcher_week",
                    "com.fensanor.launcher_pro",
                )
                // This one callback takes the empty result when the client is not ready and is
                // also handed to both queries below.
                val onProductsLoaded = DispatchLambda(2, activity)
                val client = billingManager.client as BillingClient
                if (!client.isReady()) {
                    // With no ready client no query is made; the callback gets an empty list at
                    // once.
                    onProductsLoaded.invoke(emptyList<Any>())
                } else {
                    val subscriptions = ArrayList<Any?>()
                    val inAppProducts = ArrayList<Any?>()
                    for (productId in productIds) {
                        // Only the pro ID is a one-time in-app product; the year and week IDs are
                        // queried as subscriptions.
                        if (productId == "com.fensanor.launcher_pro") {
                            val product = ProductBuilder(20, false)
                            product.productId = productId
                            product.productType = "inapp"
                            inAppProducts.add(product.build())
                        } else {
                            val product = ProductBuilder(20, false)
                            product.productId = productId
                            product.productType = "subs"
                            subscriptions.add(product.build())
                        }
                    }
                    val subscriptionParams = ParamsBuilder(7, false)
                    subscriptionParams.setProductList(subscriptions)
                    // The query is refused with an exception when the product list was left null.
                    if ((subscriptionParams.productList as r_2?) == null) {
                        throw IllegalArgumentException("Product list must be set to a non empty list.")
                    }
                    client.queryProductDetails(
                        subscriptionParams.build(),
                        BillingResultCallback(billingManager, onProductsLoaded, 0),
                    )
                    val inAppParams = ParamsBuilder(7, false)
                    inAppParams.setProductList(inAppProducts)
                    if ((inAppParams.productList as r_2?) == null) {
                        throw IllegalArgumentException("Product list must be set to a non empty list.")
                    }
                    client.queryProductDetails(
                        inAppParams.build(),
                        BillingResultCallback(billingManager, onProductsLoaded, 1),
                    )
                }
                return Unit
            }

            3 -> {
                val settingView = target as WidgetSettingView
                return CityTimeAdapter(
                    settingView.widgets,
                    CallbackAdapter(6, settingView),
                )
            }

            4 -> {
                val view = target as SearchPanelView
                view.binding.all.hideSearchKeyboard()
                return Unit
            }

            5 -> {
                // The cast throws if the application object is not MyApplication.
                val activity = target as ActivityChangeIcon
                return activity.application as MyApplication
            }

            6 -> {
                val activity = target as ActivityHideApps
                return activity.application as MyApplication
            }

            else -> {
                val fragment = target as OnboardingPageFragment
                // A fragment with no attached context returns null, and no ad manager is created
                // or loaded.
                val adManager = fragment.context?.let {
                    NativeAdManager(
                        it,
                        "YOUR_APP_KEY",
                        if (fragment.pageType == 0) "ob_1" else "ob_4",
                    ).also { manager -> manager.loadAd() }
                }
                return adManager
            }
        }
    }
}
