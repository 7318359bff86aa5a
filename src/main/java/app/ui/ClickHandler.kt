/*
 * Routes a click to one of twenty-five actions selected by kind, casting target to the type that
 * action needs. Kinds 0 to 23 each have their own branch, and any other kind falls to the last
 * branch, which treats target as a PageApp. Kind and target are fixed at construction, so they
 * must match: a target of another type makes the cast throw ClassCastException on the first click.
 * Many branches read fields of the target and then call back into it or into a listener it holds,
 * skipping the call when that listener is null.
 */
package app.ui

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.R
import androidx.lifecycle.lifecycleScope
import app.dialog.EditDialog
import app.drag.HomeLayout
import app.holder.WidgetHolder
import app.home.HomeActionListener
import app.home.LauncherSuspendAction
import app.item.model.WidgetGroup
import app.launcher.ui.AppGridPanel
import app.launcher.ui.ContactPermissionListener
import app.launcher.ui.ContactPhoneLoader
import app.launcher.ui.FolderPopupView
import app.launcher.ui.SearchPanelView
import app.launcher.ui.ShortcutItemView
import app.launcher.ui.WidgetSettingView
import app.launcher.ui2.RedrawRunnable
import com.akexorcist.localizationactivity.core.LanguageSetting
import app.textinput.BaseTracker
import app.textinput.PopupController
import app.textinput.SpinnerController
import app.util.ViewUtils
import com.google.android.material.datepicker.l_2
import com.karumi.dexter.Dexter
import com.fensanor.launcher.launcherOS.ActivityTest
import com.fensanor.launcher.launcherOS.custom.ViewDotHome
import com.fensanor.launcher.launcherOS.custom.ViewSearchAll
import com.fensanor.launcher.launcherOS.custom.ViewShowNumberPhone
import com.fensanor.launcher.launcherOS.custom.ViewSwitch
import com.fensanor.launcher.launcherOS.fragment.search.SearchContact
import com.fensanor.launcher.launcherOS.fragment.search.SearchSiri
import com.fensanor.launcher.launcherOS.ui.ActivityBadge
import com.fensanor.launcher.launcherOS.ui.ActivityHideApps
import com.fensanor.launcher.launcherOS.ui.LanguageActivity
import com.fensanor.launcher.launcherOS.ui.onboarding.ObActivity
import com.fensanor.launcher.launcherOS.view.BaseView
import com.fensanor.launcher.launcherOS.view.icon.ViewCategory
import com.fensanor.launcher.launcherOS.view.page.PageApp
import com.jalmebex.weather.view.TextCustom
import kotlinx.coroutines.launch
import java.util.Locale

class ClickHandler(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // the weather view does nothing on click
            }
            1 -> {
                val local11: ActivityTest = target as ActivityTest
                // lifecycleScope ties the launched coroutine to the activity's lifecycle, so the
                // suspend action is cancelled if the activity is destroyed before it finishes.
                local11.lifecycleScope.launch { LauncherSuspendAction(1, local11).invokeSuspend() }
            }
            2 -> {
                val local9: ViewDotHome = target as ViewDotHome
                // The tap fires only when not animating and touchX lies between pillLeft and
                // pillLeft + pillWidth, both ends included. For example, 100 and 50 accept 100
                // through 150.
                if (!local9.animating && local9.pillLeft <= local9.touchX && local9.touchX <= local9.pillLeft + local9.pillWidth) {
                    local9.clickCallback?.invoke()
                }
            }
            3 -> ((target as ViewSearchAll).binding.edtSearch).setText("")
            4 -> (target as ViewShowNumberPhone).showPhone(null)
            5 -> {
                // Every tap flips enabled and sets animating, but the animator is started only
                // when it is idle, so a tap during a run changes enabled without restarting the
                // animation.
                val local10: ViewSwitch = target as ViewSwitch
                local10.animating = true
                local10.enabled = !local10.enabled
                if (!local10.animator.isRunning) {
                    local10.animator.start()
                }
            }
            6 -> {
                val local8: PopupController = target as PopupController
                // With no input attached the tap does nothing; otherwise the text is cleared in
                // place and refresh runs afterwards.
                if (local8.input != null) {
                    local8.input!!.text?.clear()
                    local8.refresh()
                }
            }
            7 -> {
                val local7: SpinnerController = target as SpinnerController
                local7.reset()
            }
            8 -> {
                val local6: BaseTracker = target as BaseTracker
                if (local6.textField != null) {
                    // The caret is saved before the swap between a password mask and plain text
                    // (null) and is restored afterwards. getSelectionEnd returns -1 when there is
                    // no selection, and the check below skips that case.
                    val local16 = local6.textField!!.getSelectionEnd()
                    if (local6.textField!!.transformationMethod is PasswordTransformationMethod) {
                        local6.textField!!.transformationMethod = null
                    } else {
                        local6.textField!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    if (local16 >= 0) {
                        local6.textField!!.setSelection(local16)
                    }
                    local6.refresh()
                }
            }
            9 -> (target as EditDialog).cancel()
            10 -> (target as AppGridPanel).itemLoader?.openPage(-1)
            11 -> {
                val local5: WidgetSettingView = target as WidgetSettingView
                // Kinds 11, 12 and 13 each call clearPending on a listener held by the target, but
                // only when it is non-null; for 11 and 13 that object must also be a
                // HomeActionListener or the cast throws.
                if (local5.pageResult != null) {
                    (local5.pageResult as HomeActionListener).clearPending()
                }
            }
            12 -> {
                val local4: FolderPopupView = target as FolderPopupView
                if (local4.listener != null) {
                    local4.listener!!.clearPending()
                }
            }
            13 -> {
                val local3: ShortcutItemView = target as ShortcutItemView
                if (local3.callback != null) {
                    (local3.callback as HomeActionListener).clearPending()
                }
            }
            14 -> {
                val local2: SearchPanelView = target as SearchPanelView
                // The keyboard is hidden on every tap, but clearPending runs only when the panel
                // is not at its top and contactCallback is set.
                local2.binding.all.hideSearchKeyboard()
                if (!local2.isAtTop()) {
                    if (local2.contactCallback != null) {
                        local2.contactCallback!!.clearPending()
                    }
                }
            }
            15 -> {
                val local15: l_2<*> = target as l_2<*>
                local15.k()
            }
            16 -> {
                // When contactResult is set it must be a ContactPhoneLoader; Dexter then checks
                // READ_CONTACTS and passes the result to a ContactPermissionListener built from
                // the loader's context and owner.
                val local14: SearchContact = target as SearchContact
                if (local14.contactResult != null) {
                    val local1: ContactPhoneLoader = local14.contactResult as ContactPhoneLoader
                    val context = local1.context
                    Dexter.withContext(context)
                        .withPermission("android.permission.READ_CONTACTS")
                        .withListener(ContactPermissionListener(context, local1.owner)).check()
                }
            }
            17 -> {
                val local13: SearchSiri = target as SearchSiri
                // The old value of showing is kept in local17 before the flip, so the branch below
                // acts on the previous state. From not showing, slots 4 to 7 are shown unless
                // their item is null; from showing, all four are hidden. itemViews must hold at
                // least eight views.
                val local17 = local13.showing
                val local18 = local13.binding
                val local19 = local13.itemViews
                local13.showing = !local13.showing
                if (!local17) {
                    (local18.view as TextCustom).setText(R.string.see_all)
                    for (i in 4..7) {
                        ViewUtils.setHidden(local19[i], local19[i].item == null)
                    }
                } else {
                    (local18.view as TextCustom).setText(R.string.see_less)
                    for (i1 in 4..7) {
                        ViewUtils.hide(local19[i1])
                    }
                }
            }
            18 -> {
                val local0: WidgetHolder = target as WidgetHolder
                // The holder's key is used as the index into the section's sortedItems, and the
                // group found there goes to the section listener with null as the second argument.
                val local20 = local0.section
                val local21 = local20.listener
                val local22 = local20.sortedItems
                val local23 = local0.key()
                // The shown groups must hold a WidgetGroup at this holder's position, or the cast
                // throws.
                val local24 = local22.get(local23) as WidgetGroup
                local21.onItemClick(local24, null)
            }
            // Kinds 19 and 20 route through the OnBackPressedDispatcher, so registered back
            // callbacks get the press before the default handling.
            19 -> (target as ActivityBadge).onBackPressedDispatcher.onBackPressed()
            20 -> (target as ActivityHideApps).onBackPressedDispatcher.onBackPressed()
            21 -> {
                val local25 = target as LanguageActivity
                // The chosen language comes from the adapter's extra, which must be a String or
                // the cast throws.
                val first = local25.adapterLanguage.extra as String
                val controller = local25.languageController()
                val locale = Locale(first)
                // If no locale has been saved yet, LanguageSetting's default is stored and used as
                // the current one; otherwise the saved locale is used.
                var defaultLocale = LanguageSetting.defaultLocale(local25)
                val versionLocale = LanguageSetting.savedLocale(local25)
                if (versionLocale == null) LanguageSetting.saveLocale(local25, defaultLocale) else defaultLocale = versionLocale
                // Locales are compared by their toString forms, so saving and refresh happen only
                // on a change; for example, picking "fr" while "fr" is current skips both.
                if (locale.toString() != defaultLocale.toString()) {
                    LanguageSetting.saveLocale(controller.context, locale)
                    controller.refresh()
                }
                // The activity always finishes, and ObActivity is started first only when
                // startFromSplash is set.
                if (local25.startFromSplash) {
                    local25.startActivity(Intent(local25, ObActivity::class.java))
                }
                local25.finish()
            }
            22 -> {
                val local32 = target as BaseView
                // When bottomInset is 1 and the touch lies in topLeftRect, the item is selected.
                // Otherwise, including bottomInset 1 with the touch elsewhere, the item's spanArea
                // picks the rect that must contain the touch before bindPageItem is called.
                if (HomeLayout.bottomInset == 1 && HomeLayout.topLeftRect.contains(local32.touchX, local32.touchY)) {
                    if (local32.callbacks != null) {
                        local32.callbacks!!.onPageItemSelected(local32, local32.item)
                    }
                } else {
                    // spanArea 16 maps to farRightRect, 2 to leftRect, 4 to midRect and 8 to
                    // rightRect, while any other value or a null item falls back to mainRect. For
                    // example, spanArea 4 binds only when the touch is inside midRect.
                    val local33 = local32.item?.spanArea
                    val local1 = if (local33 == 16) HomeLayout.farRightRect
                    else if (local33 == 2) HomeLayout.leftRect
                    else if (local33 == 4) HomeLayout.midRect
                    else if (local33 == 8) HomeLayout.rightRect
                    else HomeLayout.mainRect
                    if (local1.contains(local32.touchX, local32.touchY)) {
                        if (local32.callbacks != null) {
                            local32.callbacks!!.bindPageItem(local32, local32.item)
                        }
                    }
                }
            }
            23 -> {
                val local26 = target as ViewCategory
                // A touch whose y is greater than the view's width is ignored, so only touches
                // with y up to the width reach the slots.
                val outside = local26.touchY > local26.width
                val local27 = local26.items
                if (outside) {
                } else {
                    // In mode 100, a view that is not yet drawn asks the style to authenticate
                    // with a RedrawRunnable of kind 4 and stops there, so no slot is tapped.
                    if (local26.mode == 100) {
                        if (!local26.drawn) {
                            if (local26.style != null) {
                                (local26.style as HomeActionListener).authenticate(RedrawRunnable(local26, 4))
                            }
                            return
                        }
                    }
                    // Slots 0 to 2 follow one pattern. Each takes the item at the slot's index
                    // from items, or else the item at that index on the folder's first page, and
                    // taps it through the style if either exists. Each slot returns after a hit,
                    // so one tap reaches at most one slot.
                    if (local26.slot0.contains(local26.touchX, local26.touchY)) {
                        val local36 = local27.firstOrNull()
                        var local2 = if (local36 == null) {
                            val local54 = local26.folder?.getPages()?.let { it.firstOrNull() }
                            local54?.getArrItem()?.let { it.firstOrNull() }
                        } else {
                            local36
                        }
                        if (local2 != null) {
                            if (local26.style != null) {
                                (local26.style as HomeActionListener).onItemTap(local26, local2)
                            }
                        }
                        return
                    }
                    if (local26.slot1.contains(local26.touchX, local26.touchY)) {
                        val local37 = local27.getOrNull(1)
                        var local3 = if (local37 == null) {
                            val local55 = local26.folder?.getPages()?.let { it.firstOrNull() }
                            local55?.getArrItem()?.let { it.getOrNull(1) }
                        } else {
                            local37
                        }
                        if (local3 != null) {
                            if (local26.style != null) {
                                (local26.style as HomeActionListener).onItemTap(local26, local3)
                            }
                        }
                        return
                    }
                    if (local26.slot2.contains(local26.touchX, local26.touchY)) {
                        val local38 = local27.getOrNull(2)
                        var local4 = if (local38 == null) {
                            val local56 = local26.folder?.getPages()?.let { it.firstOrNull() }
                            local56?.getArrItem()?.let { it.getOrNull(2) }
                        } else {
                            local38
                        }
                        if (local4 != null) {
                            if (local26.style != null) {
                                (local26.style as HomeActionListener).onItemTap(local26, local4)
                            }
                        }
                        return
                    }
                    // In mode -3, slot 3 taps the fourth item the way the slots above do; in any
                    // other mode it opens the category instead.
                    if (local26.slot3.contains(local26.touchX, local26.touchY)) {
                        if (local26.mode == -3) {
                            val local39 = local27.getOrNull(3)
                            var local5 = if (local39 == null) {
                                val local57 = local26.folder?.getPages()?.let { it.firstOrNull() }
                                local57?.getArrItem()?.let { it.getOrNull(3) }
                            } else {
                                local39
                            }
                            if (local5 != null) {
                                if (local26.style != null) {
                                    (local26.style as HomeActionListener).onItemTap(local26, local5)
                                }
                            }
                            return
                        }
                        // items is shown when it has more than three entries; otherwise the
                        // folder's first page is used if it holds more than three. With three
                        // items and a three-item page, nothing happens. folder must be non-null
                        // here because its name is read with !!.
                        if (local27.size > 3) {
                            if (local26.style != null) {
                                (local26.style as HomeActionListener).showCategory(local26, local26.folder!!.name, local27)
                            }
                        } else {
                            val local58 = local26.folder?.getPages()?.let { it.firstOrNull() }
                            if ((local58?.getArrItem()?.size ?: 0) > 3) {
                                if (local26.style != null) {
                                    (local26.style as HomeActionListener).showCategory(
                                        local26,
                                        local26.folder!!.name,
                                        local26.folder?.getPages()?.let { it.firstOrNull() }?.getArrItem()!!
                                    )
                                }
                            }
                        }
                    }
                }
            }
            else -> {
                // Any kind outside 0 to 23 lands here; edit mode is exited only when bottomInset
                // is 1 and pageResult is set, and pageResult must then be a HomeActionListener.
                val local34 = target as PageApp
                if (HomeLayout.bottomInset == 1 && local34.pageResult != null) {
                    (local34.pageResult as HomeActionListener).exitEditMode()
                }
            }
        }
    }
}
