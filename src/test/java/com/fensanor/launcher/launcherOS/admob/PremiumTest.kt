/*
 * Tests of the premium purchase screen reached from the MainActivity hub, with products and
 * purchases set on the static BillingClient before the screen connects. openPremium clicks the
 * hub's premium icon, takes the intent it started, pauses the hub and builds PremiumLibActivity
 * from that intent. Each test ends by finishing the premium screen and resuming the hub, or by
 * checking toasts. The @After clears BillingClient so listed products and recorded purchases do
 * not carry into the next test.
 */
package com.fensanor.launcher.launcherOS.admob

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.billing.BillingClient
import com.bumptech.glide.d_2
import com.fensanor.launcher.launcherOS.MainActivity
import com.fensanor.launcher.launcherOS.admob.premium.PremiumLibActivity
import com.sdk.myads.LayoutPrice
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import start.idle
import start.idleUntil
import start.tap

/** The premium screen's store flow, opened from the settings hub, through the billing stand-in. */
@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    /**
     * Set by openPremium, so every test calls openPremium before touching hub; the tests resume it
     * later to see the icon refresh.
     */
    private lateinit var hub: ActivityController<MainActivity>

    @After
    fun clearStore() = BillingClient.clear()

    /** The store's details of a product: a subscription's first pricing phase, or a one-time offer. */
    private fun product(id: String, price: String, subscription: Boolean) = e1.h().apply {
        c = id
        // A subscription gets only offerDetails with one offer and one pricing phase, and any
        // other product gets only oneTimeOffer, so each product carries its price in exactly one
        // place.
        if (subscription) {
            offerDetails = listOf(e1.h.OfferDetails().apply {
                pricingPhases = e1.h.PricingPhases().apply {
                    pricingPhaseList = listOf(e1.h.PricingPhase().apply { formattedPrice = price })
                }
            })
        } else {
            oneTimeOffer = e1.h.OneTimeOffer().apply { formattedPrice = price }
        }
    }

    /** The hub's premium icon opens the premium screen, which connects to the store at once. */
    private fun openPremium(): PremiumLibActivity {
        hub = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        hub.get().findViewById<View>(app.R.id.im_premium).performClick()
        // nextStartedActivity takes the intent off the queue. The hub is then paused so that a
        // later resume() runs its resume path again.
        val intent: Intent = shadowOf(hub.get()).nextStartedActivity
        hub.pause()
        val premium = Robolectric.buildActivity(PremiumLibActivity::class.java, intent).setup().get()
        idle()
        return premium
    }

    /**
     * The shown price is the text of the third view in the LayoutPrice's binding.
     */
    private fun priceText(price: LayoutPrice) = (price.binding.third as TextView).text.toString()

    @Test
    fun offeredPlansArePricedAndAPurchaseTheStoreDoesNotCompleteLeavesTheUserUnpaid() {
        // Products are listed before the screen opens, since the screen connects to the store
        // during setup.
        BillingClient.listProduct(product("com.fensanor.launcher_year", "€19.99", true))
        BillingClient.listProduct(product("com.fensanor.launcher_week", "€1.99", true))
        BillingClient.listProduct(product("com.fensanor.launcher_pro", "€39.99", false))
        val premium = openPremium()
        val binding = premium.binding
        // Prices arrive after the connection, so the wait covers the first and last products
        // listed before all three are asserted.
        idleUntil { priceText(binding.yearPrice) == "€19.99" && priceText(binding.proPrice) == "€39.99" }
        assertEquals("€19.99", priceText(binding.yearPrice))
        assertEquals("€1.99", priceText(binding.weekPrice))
        assertEquals("€39.99", priceText(binding.proPrice))
        assertEquals(View.VISIBLE, binding.tvGoPremium.visibility)
        assertTrue(binding.tvGoPremium.isEnabled)

        binding.weekPrice.performClick()
        // Clicking the week price makes it the selection used when the go-premium button is
        // tapped.
        assertEquals(binding.weekPrice, premium.selectedPrice)
        tap(binding.tvGoPremium)
        idle()
        // the week plan went to the store, which answered "cancelled": no toast, no premium, the ads stay
        assertNull(ShadowToast.getLatestToast())
        assertFalse(d_2.g(premium))
        premium.finish()
        hub.resume()
        // After the hub resumes, its premium icon is still VISIBLE.
        assertEquals(View.VISIBLE, hub.get().findViewById<View>(app.R.id.im_premium).visibility)
    }

    @Test
    fun aPurchaseTheStoreHoldsMakesTheUserPremiumAndTheHubHidesItsPremiumIcon() {
        // Recording the purchase before opening puts it in place when the screen connects at
        // setup.
        BillingClient.recordPurchase("com.fensanor.launcher_year")
        val premium = openPremium()
        idleUntil { d_2.g(premium) }
        assertTrue(d_2.g(premium))
        premium.finish()
        hub.resume()
        // After the hub resumes, its premium icon is GONE.
        assertEquals(View.GONE, hub.get().findViewById<View>(app.R.id.im_premium).visibility)
    }

    @Test
    fun withNothingOfferedTheButtonHidesAndContinueSaysThePriceIsUnavailable() {
        val premium = openPremium()
        val button = premium.binding.tvGoPremium
        // With nothing listed, the button ends up GONE once the store has answered; the wait
        // covers that answer.
        idleUntil { button.visibility == View.GONE }
        assertEquals(View.GONE, button.visibility)
        // performClick runs the listener even on a gone view, which is how the test reaches the
        // unavailable-price toast.
        button.performClick()
        assertEquals(premium.getString(app.R.string.premium_price_unavailable), ShadowToast.getTextOfLatestToast())
        assertFalse(d_2.g(premium))
    }
}
