/*
 * Builds one of two results for a PageCategory, chosen by kind. Kind 0 returns a HomeItemAdapter
 * built from the category's bitmapCache, which must be non-null, and a HomeMultiAction with
 * argument 3. Any other kind marks the category initialized and returns Unit.
 */
package app.launcher.page

import app.home.HomeMultiAction
import app.ui.adapter.HomeItemAdapter
import com.fensanor.launcher.launcherOS.view.page.PageCategory

class CategoryPageAction(val category: PageCategory, val kind: Int) : () -> Any? {
     override fun invoke(): Any? {
         val category = category
        when (kind) {
            0 -> {
                val bitmapCache = category.bitmapCache!!
                val action = HomeMultiAction(3, category)
                return HomeItemAdapter(bitmapCache, action)
            }
            else -> {
                category.initialized = true
                return Unit
            }
        }
    }
}
