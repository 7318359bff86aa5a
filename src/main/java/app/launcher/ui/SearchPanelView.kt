/*
 * Builds the search panel: it inflates the search layout, binds its sections, wires their
 * callbacks, and holds state shared with the other listener classes in this package. The contacts
 * list is a single ArrayList given to both the top-hit and contact sections, so filling it once
 * serves both. Contact taps go through ContactPhoneLoader, and phone and top-hit picks through
 * SearchCallback, and these paths end at contactCallback. SearchStateListener updates ready and
 * clears suppressNextEvent, and uses isAtTop to decide whether a scroll opens the keyboard or
 * closes search. fadeIn resets results and the query text each time the panel appears.
 */
package app.launcher.ui

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.SearchViews
import com.google.android.gms.internal.measurement.B1_2
import app.R
import com.fensanor.launcher.launcherOS.custom.ViewSearchAll
import com.fensanor.launcher.launcherOS.custom.ViewShowNumberPhone
import com.fensanor.launcher.launcherOS.fragment.search.SearchApp
import com.fensanor.launcher.launcherOS.fragment.search.SearchCalculator
import com.fensanor.launcher.launcherOS.fragment.search.SearchContact
import com.fensanor.launcher.launcherOS.fragment.search.SearchHistory
import com.fensanor.launcher.launcherOS.fragment.search.SearchOther
import com.fensanor.launcher.launcherOS.fragment.search.SearchSetting
import com.fensanor.launcher.launcherOS.fragment.search.SearchSiri
import com.fensanor.launcher.launcherOS.fragment.search.SearchTopHit
import com.fensanor.launcher.launcherOS.fragment.search.SearchWeather
import app.drag.HomeLayout
import app.item.model.ItemContact
import scrolleffect.ScrollEffectDecorator as ScrollEffect
import home.HomeController
import section.SearchSection
import app.ui.ClickHandler
import util.ViewFinder
import views.ViewUtils
import app.config.ConfigHolder as ViewWrapper
import app.launcher.ui.TypedWrapper as OverlayCallback

class SearchPanelView(context: Context) : AnimatedPanel(context) {
    /**
     * Built during construction, before the init block runs, so every section is bound there.
     */
    val binding: SearchViews = bindViews(context)

    // Zustand
    var contactCallback: HomeController? = null
    /**
     * SearchStateListener sets this back to true on each type-3 event.
     */
    var ready: Boolean          = true
    /**
     * Starts true, so the first suppressible scroll event from SearchStateListener is swallowed.
     * That listener clears the flag after one use.
     */
    var suppressNextEvent: Boolean  = true
    /**
     * The hit and contact sections hold this same list object, so any change to it is seen by
     * both.
     */
    val contacts: ArrayList<ItemContact> = ArrayList()
    var query = ""

    init {
        // One loader instance serves both the contact and top-hit sections.
        val contactLoader = ContactPhoneLoader(context, this)
        // The panel starts fully transparent until it is faded in.
        setAlpha(0f)
        val linear = binding.linear
        val scroll = binding.scroll
        val all = binding.all
        val contact = binding.contact
        val phone = binding.phone
        val hit = binding.hit
        linear.setOnClickListener(ClickHandler(14, this))
        ScrollEffect(ViewWrapper(10, scroll)).stateListener = SearchStateListener(this, 0)
        scroll.setOnScrollChangeListener(SearchScrollListener(this))
        all.setSearchSuggestResult(OverlayCallback(2, this))
        hit.arrContacts = contacts
        contact.arrContacts = contacts
        contact.setContactResult(contactLoader)
        hit.setContactResult(contactLoader)
        // Mode 0 routes a top-hit pick to binding.all.showResult.
        hit.setCallback(SearchCallback(this, 0))
        // Mode 1 routes a phone pick to contactCallback.
        phone.setCallback(SearchCallback(this, 1))
        // Contacts load at construction only when the check in requestContactPermission passes.
        requestContactPermission()
    }

    private fun bindViews(context: Context): SearchViews {
        val view = LayoutInflater.from(context).inflate(R.layout.search_view, this, false)
        addView(view)
        // id tracks the lookup in progress so the exception names the first missing view. The
        // calculator, history, other, setting and weather sections are only checked for presence
        // and are not kept in SearchViews.
        var id = R.id.ll_container
        val linear = ViewFinder.findChildViewById(view, R.id.ll_container) as LinearLayout?
        if (linear != null) {
            id = R.id.scroll_search
            val scroll = ViewFinder.findChildViewById(view, R.id.scroll_search) as ScrollView?
            if (scroll != null) {
                id = R.id.search_app
                val app = ViewFinder.findChildViewById(view, R.id.search_app) as SearchApp?
                if (app != null) {
                    id = R.id.search_calculator
                    if ((ViewFinder.findChildViewById(view, R.id.search_calculator) as SearchCalculator?) != null) {
                        id = R.id.search_contact
                        val contact = ViewFinder.findChildViewById(view, R.id.search_contact) as SearchContact?
                        if (contact != null) {
                            id = R.id.search_history
                            if ((ViewFinder.findChildViewById(view, R.id.search_history) as SearchHistory?) != null) {
                                id = R.id.search_other
                                if ((ViewFinder.findChildViewById(view, R.id.search_other) as SearchOther?) != null) {
                                    id = R.id.view_search
                                    val all = ViewFinder.findChildViewById(view, R.id.view_search) as ViewSearchAll?
                                    if (all != null) {
                                        id = R.id.search_setting
                                        if ((ViewFinder.findChildViewById(view, R.id.search_setting) as SearchSetting?) != null) {
                                            id = R.id.view_show_number_phone
                                            val phone = ViewFinder.findChildViewById(view, R.id.view_show_number_phone) as ViewShowNumberPhone?
                                            if (phone != null) {
                                                id = R.id.search_siri
                                                val siri = ViewFinder.findChildViewById(view, R.id.search_siri) as SearchSiri?
                                                if (siri != null) {
                                                    id = R.id.search_top_hit
                                                    val hit = ViewFinder.findChildViewById(view, R.id.search_top_hit) as SearchTopHit?
                                                    if (hit != null) {
                                                        id = R.id.view_weather
                                                        if ((ViewFinder.findChildViewById(view, R.id.view_weather) as SearchWeather?) != null) {
                                                            return SearchViews(
                                                                view as ConstraintLayout, linear, scroll, app,
                                                                contact, all, phone, siri, hit
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    fun isAtTop(): Boolean {
        // Returns true while the top of binding.all lies above 90% of the screen height. With
        // screenHeight 2000 the threshold is 1800, so a top at 1500 gives true and one at 1900
        // gives false.
        val arr = intArrayOf(0, 0)
        binding.all.getLocationOnScreen(arr)
        return arr[1] < HomeLayout.screenHeight * 0.9f
    }

    override fun fadeIn() {
        if (!shown) {
            setShow(true)
            val r = binding
            // With bgBlur 0 the panel gets a semi-transparent black backdrop. Otherwise the
            // background is fully transparent.
            if (HomeLayout.setting.bgBlur == 0) {
                r.layout.setBackgroundColor(Color.parseColor("#90000000"))
            } else {
                r.layout.setBackgroundColor(0)
            }
            val f = r.all
            val linear = r.linear
            // Each showing starts with no result and an empty search field.
            f.showResult(null, null)
            (r.all as ViewSearchAll).binding.edtSearch.setText("")
            ViewUtils.makeVisible(this)
            // Only children of linear that are SearchSection are refreshed, and other children are
            // skipped.
            for (i in 0 until linear.getChildCount()) {
                (linear.getChildAt(i) as? SearchSection)?.refresh()
            }
        }
    }

    fun requestContactPermission() {
        val context = getContext()
        // Loads contacts only when B1_2.e returns true for the contacts permission string. Nothing
        // else happens here when it returns false.
        if (B1_2.e(context, "android.permission.READ_CONTACTS")) {
            ViewFinder.loadContacts(getContext().applicationContext, SearchStateListener(this, 1))
        }
    }
}
