/*
 * A single function object that runs one of many unrelated callbacks, chosen by the integer opcode
 * fixed when it is built. The payload holds the receiver captured at that time, and the argument
 * given to invoke carries the value the callback reports. Each branch casts both to the types its
 * opcode expects, acts on them, and returns Unit unless it returns a value of its own. Opcodes 6,
 * 8, 12 and 13 return early, and any opcode outside 0 to 14 falls to the final else branch.
 */
package app.home

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import extensions.show
import app.ui.adapter.MixedItemAdapter
import app.item.model.ItemPhone
import app.item.model.ItemShortcut
import app.launcher.ui.ShortcutItemView
import app.util2.LauncherUtils
import extensions.setVisible
import app.launcher.ui.WidgetPanelView
import com.ironsource.x8
import com.fensanor.launcher.launcherOS.ActivityHome
import com.fensanor.launcher.launcherOS.ActivityTest
import com.fensanor.launcher.launcherOS.admob.premium.PremiumLibActivity
import com.fensanor.launcher.launcherOS.custom.ViewShowNumberPhone
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.fragment.ViewShowFragment
import com.fensanor.launcher.launcherOS.service.ServiceNotification
import com.fensanor.launcher.launcherOS.ui.ActivityBadge
import com.fensanor.launcher.launcherOS.ui.ActivitySplash
import com.fensanor.launcher.launcherOS.ui.ActivitySplashHome
import com.fensanor.launcher.launcherOS.view.page.PageCategory

class DispatchLambda(
  @JvmField val opcode: Int,
  @JvmField val payload: Any?,
) : (Any?) -> Any? {
  /**
   * Fixes the opcode at 15, which no branch names, so invoke always takes the else branch with
   * target as the payload.
   */
  constructor(target: r5.c_2, owner: r5.b_2) : this(15, target)
  override fun invoke(
    arg: Any?,
  ): Any? {
    // Casts are unchecked against the opcode, so a payload or argument of the wrong type throws
    // ClassCastException at the first cast of its branch.
    when (opcode) {
      0 -> {
        val test = payload as ActivityTest
        val granted = arg as Boolean
        test.baseView.refreshLayout()
      }
      1 -> {
        val adapter = payload as MixedItemAdapter
        val text = arg as String
        (adapter.source as Function0<*>?)?.invoke()
        adapter.extra = text
        adapter.notifyDataSetChanged()
      }
      2 -> {
        val activity = payload as PremiumLibActivity
        val products = arg as List<e1.h>
        // The premium button shows and the redeem text is enabled only when at least one product
        // arrives, so an empty list hides and disables both.
        activity.binding.tvGoPremium.setVisible(products.isNotEmpty())
        // Offered prices make it a button, as stored prices do offline.
        textutil.AssetTextReader.setViewEnabled(activity.binding.redeemText, products.isNotEmpty())
        // Products whose ids match none of the cases are ignored. If two products target the same
        // price view, the later one in the list wins.
        for (product in products) {
          when (product.c) {
            "com.fensanor.launcher_pro" -> {
              activity.binding.proPrice.setPrice(product)
            }
            "com.fensanor.launcher_year" -> {
              activity.binding.yearPrice.setPrice(product)
            }
            "com.fensanor.launcher_week" -> {
              activity.binding.weekPrice.setPrice(product)
            }
            "com.fensanor.launcher_three_month" -> {
              activity.binding.proPrice.setPrice(product)
            }
          }
        }
      }
      3 -> {
        val phoneView = payload as ViewShowNumberPhone
        val phone = arg as ItemPhone
        phoneView.showPhone(phone)
      }
      4 -> {
        val popup = payload as ShortcutItemView
        val shortcut = arg as ItemShortcut
        // If the popup has no item, parent view or callback, the branch ends with Unit and the
        // edit page stays as it is.
        val itemHome = popup.item ?: return Unit
        val parentView = popup.parentView ?: return Unit
        val callback = popup.callback ?: return Unit
        val homeCallback = callback as HomeActionListener
        val activity = homeCallback.activity
        activity.hideEditPage(
          DelayedShowTask(activity, shortcut, itemHome, homeCallback, parentView)
        )
      }
      5 -> {
        val fragment = payload as ViewShowFragment
        val bitmap = arg as Bitmap
        val image = fragment.backgroundImage
        val drawable = image.drawable
        // The old bitmap is recycled before the new one is set, which frees its pixels. It must
        // not be drawn anywhere else afterwards.
        if (drawable is BitmapDrawable) {
          drawable.bitmap?.recycle()
        }
        image.setImageBitmap(bitmap)
        image.show()
        image.animate()
            .alpha(1.0f)
            .setDuration(250L)
            .start()
      }
      6 -> {
        return com.ironsource.sdk.controller.v_2.c(
            payload as com.ironsource.sdk.controller.v_2,
            arg as x8,
        )
      }
      7 -> {
        val panel = payload as WidgetPanelView
        val itemHome = arg as ItemHome
        with(
            panel.scope,
        ) {
          // Inside the panel's scope, the item is stored and redrawn first. The host's edit page
          // is then hidden with no follow-up task, and only when a listener is set.
          homeItem = itemHome
          updateItem()
          listener?.let {
            (it.host as ActivityHome).hideEditPage(null)
          }
        }
      }
      8 -> {
        // Runs a wrapped zero-argument function and returns its result, so plain blocks can travel
        // through this same one-argument type.
        val block = payload as () -> Any?
        return block()
      }
      9 -> {
        val activity = payload as ActivityBadge
        val enabled = arg as Boolean
        // Settings open only when the argument is false. The extras name this package's
        // notification service as "package/class" so the listener settings screen can point at it.
        if (!enabled) {
          activity.startActivity(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS").apply {
            Bundle().also {
              it.putString(":settings:fragment_args_key", "${activity.packageName}/${ServiceNotification::class.java.name}")
              putExtra(":settings:fragment_args_key", "${activity.packageName}/${ServiceNotification::class.java.name}")
              putExtra(":settings:show_fragment_args", it)
            }
          })
        }
      }
      10 -> {
        val splash = payload as ActivitySplash
        val height = arg as Int
        // Both splash branches save the reported status bar height under the same
        // "heightStatusBar" key, using the asynchronous apply.
        LauncherUtils.createContextHelper(splash)
            .preferences.edit()
            .putInt("heightStatusBar", height)
            .apply()
      }
      11 -> {
        val splashHome = payload as ActivitySplashHome
        val height = arg as Int
        LauncherUtils.createContextHelper(splashHome)
            .preferences.edit()
            .putInt("heightStatusBar", height)
            .apply()
      }
      12 -> {
        val store = payload as j3.a_2
        val context = arg as Context
        return listOf(
            c0.d_2(
                context,
                store.a_5,
                c0.e_2.a,
                U3.n_2(
                    d0.i_2.a,
                    null,
                    7,
                ),
                d0.h(3, null),
            ),
        )
      }
      13 -> {
        val storage = payload as q3.i_2
        val prefs = arg as e0.b_2
        val countKey = q3.i_2.c
        var count = 0L
        // Only entries whose value is a Set take part. A set containing the value storage.d gives
        // for now is cut down to just that value and counted, and any other set entry is removed.
        // Example: three set entries with two holding today's value store 2 under countKey, while
        // none holding it removes countKey.
        for (entry in prefs.a()) {
          if (entry.value is Set<*>) {
            val key = entry.key as e0.d_2<Set<String>>
            val dates = entry.value as Set<String>
            val today = storage.d(System.currentTimeMillis())
            if (dates.contains(today)) {
              count = 1L + count
              prefs.d(key, setOf(today))
            } else {
              prefs.c(key)
            }
          }
        }
        if (count == 0L) {
          prefs.c(countKey)
        } else {
          prefs.d(countKey, count)
        }
        return null
      }
      14 -> {
        val page = payload as PageCategory
        val query = arg as String
        PageCategory.scrollToLetter(page, query)
      }
      else -> {
        val target = payload as r5.c_2
        val cause = arg as Throwable
        target.e(null)
      }
    }
    return Unit
  }
}
