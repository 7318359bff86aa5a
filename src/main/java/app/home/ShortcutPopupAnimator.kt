/*
 * Shows the long-press shortcut popup for a home item. A builder first fills the shortcut list and
 * renders the item's bitmap on a background dispatcher. The function then resumes on the caller's
 * dispatcher, where an enlarged copy of the item is laid over its place on screen. The shortcut
 * list is placed above or below that copy and aligned left, right or centre, depending on where
 * the item sits. Both views scale up from a smaller size over 250 ms before the popup container is
 * shown.
 */
package app.home

import android.graphics.Bitmap
import android.graphics.RectF
import android.view.animation.OvershootInterpolator
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import app.drag.HomeLayout
import app.item.model.ItemShortcut
import com.fensanor.launcher.launcherOS.ActivityHome
import app.R
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.view.BaseView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.widget.ImageView
import com.fensanor.launcher.launcherOS.custom.ViewShortcut
import kotlin.jvm.internal.Ref

object ShortcutPopupAnimator {
    suspend fun animateShortcutPopup(
        activity: ActivityHome,
        item: ItemHome,
        view: BaseView
    ) {
        var bitmapItem: Bitmap? = null
        val arrShortcut = ArrayList<ItemShortcut>()

        val appItem = item.itemApp
        // The view writes after this block run on whatever dispatcher called the function, so it
        // must be called from the main thread.
        withContext(Dispatchers.Default) {
            // Fills arrShortcut with the app's shortcuts and renders the popup icon
            val bitmapRef = Ref.ObjectRef<Bitmap?>()
            ContextMenuBuilder(activity, appItem, arrShortcut, item, view, bitmapRef).build()
            bitmapItem = bitmapRef.element
        }

        val showItem = activity.shortcutPopup
        // The builder must have filled bitmapRef, or this throws NullPointerException.
        val bitmap = bitmapItem!!
        val scope = activity.lifecycleScope
        showItem.scope = scope
        showItem.icon = bitmap
        showItem.parentView = view
        showItem.item = item

        // The popup's view pair must hold the image first and the shortcut list second, or these
        // casts throw.
        val backgroundImage = showItem.views.first as ImageView
        val viewShortcut = showItem.views.second as ViewShortcut

        val rlParams = backgroundImage.layoutParams as RelativeLayout.LayoutParams

        val spanArea = item.spanArea

        val rect: RectF
        val cachedWidth: Float
        val cachedHeight: Float

        // spanArea picks the layout rect and the enlargement factor. Any value other than 1, 2, 4
        // or 8 uses farRightRect. Example: a 100×100 mainRect becomes 115×115.
        if (spanArea == 1) {
            rect = HomeLayout.mainRect
            val scaledWidth = rect.width() * 1.15f
            val scaledHeight = rect.height() * 1.15f
            cachedWidth = scaledWidth
            cachedHeight = scaledHeight
        } else if (spanArea == 2) {
            rect = HomeLayout.leftRect
            val scaledWidth = rect.width() * 1.15f
            val scaledHeight = rect.height() * 1.15f
            cachedWidth = scaledWidth
            cachedHeight = scaledHeight
        } else if (spanArea == 4) {
            rect = HomeLayout.midRect
            val scaledWidth = rect.width() * 1.1f
            val scaledHeight = rect.height() * 1.1f
            cachedWidth = scaledWidth
            cachedHeight = scaledHeight
        } else if (spanArea == 8) {
            rect = HomeLayout.rightRect
            val scaledWidth = rect.width() * 1.08f
            val scaledHeight = rect.height() * 1.08f
            cachedWidth = scaledWidth
            cachedHeight = scaledHeight
        } else {
            rect = HomeLayout.farRightRect
            val scaledWidth = rect.width() * 1.08f
            val scaledHeight = rect.height() * 1.08f
            cachedWidth = scaledWidth
            cachedHeight = scaledHeight
        }

        backgroundImage.setImageBitmap(bitmap)
        backgroundImage.pivotX = cachedWidth / 2.0f
        backgroundImage.pivotY = cachedHeight / 2.0f

        rlParams.width = cachedWidth.toInt()
        rlParams.height = cachedHeight.toInt()

        val location = IntArray(2)
        view.getLocationInWindow(location)
        // Centres the enlarged image on the original rect in window coordinates. Example: a window
        // x of 0, rect.left 40 and width 100 scaled to 115 gives 40 − 7.5 = 32.5, truncated to 32.
        val marginLeft = (location[0] + rect.left - (cachedWidth - rect.width()) / 2.0f).toInt()
        val marginTop = (location[1] + rect.top - (cachedHeight - rect.height()) / 2.0f).toInt()
        rlParams.setMargins(marginLeft, marginTop, 0, 0)

        backgroundImage.layoutParams = rlParams
        // 0.86956525 is 1/1.15, so a 115-px image starts at 100 px and matches the item's size. A
        // 1.1-scaled 110-px image starts at about 95.7 px.
        backgroundImage.scaleX = 0.86956525f
        backgroundImage.scaleY = 0.86956525f
        backgroundImage
            .animate()
            .scaleX(1.0f)
            .scaleY(1.0f)
            .alpha(1.0f)
            .setDuration(250L)
            .start()

        val shortcutParams = viewShortcut.layoutParams as RelativeLayout.LayoutParams
        // The popup views are reused between shows, so rules left from the previous placement are
        // cleared before new ones are added.
        shortcutParams.removeRule(RelativeLayout.ABOVE)
        shortcutParams.removeRule(RelativeLayout.ALIGN_START)
        shortcutParams.removeRule(RelativeLayout.ALIGN_END)
        shortcutParams.removeRule(RelativeLayout.BELOW)
        shortcutParams.removeRule(RelativeLayout.CENTER_HORIZONTAL)

        val margin = showItem.getResources().getDimensionPixelSize(R.dimen.screen_inset)

        // Sizes are scaled from a 1284-px reference width. For a 1080-px screen the width is 630,
        // and each row is 132·1080/1284 = 111.03, truncated to 111 before multiplying. Three
        // shortcuts give a height of 333, and none give 0.
        shortcutParams.width = (HomeLayout.screenWidth * 750 / 1284f).toInt()
        shortcutParams.height = arrShortcut.size * (132 * HomeLayout.screenWidth / 1284f).toInt()

                    // When the item's centre lies below mid-screen, the list goes above the image
                    // with its pivot at the bottom edge, so it grows toward the item.
                    if (rect.centerY() + location[1] > HomeLayout.screenHeight / 2.0f) {
                        // === Popup phía trên ===
                        shortcutParams.addRule(RelativeLayout.ABOVE, backgroundImage.getId())
                        shortcutParams.setMargins(0, 0, 0, margin)
                        viewShortcut.setTranslationY(marginTop.toFloat())
                        viewShortcut.setPivotY(shortcutParams.height.toFloat())
                    } else {
                        // === Popup phía dưới ===
                        shortcutParams.addRule(RelativeLayout.BELOW, backgroundImage.getId())
                        shortcutParams.setMargins(0, margin, 0, 0)
                        viewShortcut.setTranslationY(0.0f)
                        viewShortcut.setPivotY(0.0f)
                    }

        // A 10-px band on each side of the horizontal centre counts as centred. Otherwise the list
        // aligns to the image's nearer edge, and the pivot sits on that edge.
        if (rect.centerX() + location[0] > HomeLayout.screenWidth / 2.0f + 10.0f) {
            shortcutParams.addRule(RelativeLayout.ALIGN_END, backgroundImage.getId())
            //  popup chèn phía bên phải
            viewShortcut.setPivotX(shortcutParams.width.toFloat())
        }else if (rect.centerX() + location[0] < HomeLayout.screenWidth / 2.0f - 10.0f) {
            shortcutParams.addRule(RelativeLayout.ALIGN_START, backgroundImage.getId())
            //  popup chèn phía bên trái
            viewShortcut.setPivotX(0.0f)
        } else {
            shortcutParams.addRule(RelativeLayout.CENTER_HORIZONTAL)
            // chèn mặc định vào giữa
            viewShortcut.setPivotX(shortcutParams.width / 2.0f)
        }

        viewShortcut.setArrShortcut(arrShortcut)
        viewShortcut.setLayoutParams(shortcutParams)
        // The list starts at zero scale and overshoots slightly to full size, in the same 250 ms
        // as the image.
        viewShortcut.setScaleX(0.0f)
        viewShortcut.setScaleY(0.0f)

        viewShortcut
            .animate()
            .scaleX(1.0f)
            .scaleY(1.0f)
            .setInterpolator(OvershootInterpolator(0.95f))
            .setDuration(250L)
            .start()

        activity.binding.showFragment.show(activity.shortcutPopup, true)
    }
}
