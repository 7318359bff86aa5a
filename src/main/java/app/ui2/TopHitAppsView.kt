/*
 * Shows up to four home items in a row, or hides itself when there are none. The init block
 * inflates the layout, checks that the spacer, title and four item views exist, and stores them in
 * binding and itemViews. It then sizes each item view as a square of HomeLayout.cellSize and marks
 * the first as selected. setTopHitApps fills the slots from a list: a single item also shows its
 * category title, while two or more hide the title and leave unused slots invisible.
 */
package app.ui2

import app.R
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Space
import androidx.viewbinding.ViewBindings
import app.binding.LayoutBinding
import app.drag.HomeLayout
import app.util2.LauncherUtils
import app.views.ViewUtils
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import com.fensanor.launcher.launcherOS.view.BaseView
import com.jalmebex.weather.view.TextCustom

class TopHitAppsView(context: Context) : RelativeLayout(context) {
    val binding: LayoutBinding
    val itemViews: Array<BaseView>

    init {
        val inflater: LayoutInflater = LayoutInflater.from(context)
        // Inflated without attaching and then added explicitly, so the inflated root becomes a
        // child of this layout.
        val view: View = inflater.inflate(R.layout.view_top_hit_apps, this, false)
        this.addView(view)
        val spaceId: Int = R.id.space
        // Required children are looked up one at a time. The first missing one throws
        // NullPointerException naming its resource, so construction fails before binding is
        // assigned. The spacer is only checked, never stored.
        if (ViewBindings.findChildViewById<Space>(view, spaceId) == null) {
            throw NullPointerException(
                "Missing required view with ID: " + view.getResources().getResourceName(spaceId),
            )
        } else {
            val titleId: Int = R.id.tv_category
            val custom: TextCustom? = ViewBindings.findChildViewById<TextCustom>(view, titleId)
            if (custom == null) {
                throw NullPointerException(
                    "Missing required view with ID: " + view.getResources().getResourceName(titleId),
                )
            } else {
                val view1Id: Int = R.id.v0
                val view1: BaseView? = ViewBindings.findChildViewById<BaseView>(view, view1Id)
                if (view1 == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.getResources().getResourceName(view1Id),
                    )
                } else {
                    val view2Id: Int = R.id.v1
                    val view2: BaseView? = ViewBindings.findChildViewById<BaseView>(view, view2Id)
                    if (view2 == null) {
                        throw NullPointerException(
                            "Missing required view with ID: " + view.getResources().getResourceName(view2Id),
                        )
                    } else {
                        val view3Id: Int = R.id.v2
                        val view3: BaseView? = ViewBindings.findChildViewById<BaseView>(view, view3Id)
                        if (view3 == null) {
                            throw NullPointerException(
                                "Missing required view with ID: " + view.getResources().getResourceName(view3Id),
                            )
                        } else {
                            val view4Id: Int = R.id.v3
                            val view4: BaseView? = ViewBindings.findChildViewById<BaseView>(view, view4Id)
                            if (view4 == null) {
                                throw NullPointerException(
                                    "Missing required view with ID: " + view.getResources().getResourceName(view4Id),
                                )
                            } else {
                                // The title TextCustom is passed first; setTopHitApps later reads
                                // it back through binding.imDel.
                                this.binding = LayoutBinding(custom, view1, view2, view3, view4, 8)
                                // itemViews keeps v0 to v3 in slot order for the sizing loop
                                // below.
                                this.itemViews = arrayOf(view1, view2, view3, view4)

                                for (i in 0 until 4) {
                                    val itemView: BaseView = this.itemViews[i]
                                    val layoutParams: ViewGroup.LayoutParams = itemView.getLayoutParams()
                                    layoutParams.width = HomeLayout.cellSize.toInt()
                                    // Height copies width, so each slot is square. toInt() drops
                                    // any fraction of cellSize; for example, 143.8 would give 143.
                                    layoutParams.height = layoutParams.width
                                    itemView.setLayoutParams(layoutParams)
                                }

                                (this.binding.v0 as BaseView).setSelectApp(true)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns slot v0, the one init marks as selected.
     */
    val viewFist: View
        get() {
            return this.binding.v0 as BaseView
        }

    fun setTopHitApps(listItem: List<ItemHome>?) {
        // A null or empty list hides the whole view with gone, so it takes no space in the layout.
        if (listItem != null && !listItem.isEmpty()) {
            ViewUtils.visible(this)
            val v0: BaseView = this.binding.v0 as BaseView
            val title: TextCustom = this.binding.imDel as TextCustom
            val v3: BaseView = this.binding.v3 as BaseView
            val v2: BaseView = this.binding.v2 as BaseView
            val v1: BaseView = this.binding.v1 as BaseView
            // v0 always receives the first item whenever the list is non-empty.
            v0.item = listItem[0]
            // With exactly one item, the other three slots turn invisible but keep their space.
            // The title then shows that item's category name; an item without itemApp passes -1 as
            // its category.
            if (listItem.size == 1) {
                ViewUtils.invisible(v1)
                ViewUtils.invisible(v2)
                ViewUtils.invisible(v3)
                ViewUtils.visible(title)
                val itemApp = listItem[0].itemApp
                title.setText(
                    LauncherUtils.getCategoryName(
                        this.getContext(),
                        if (itemApp != null) itemApp.category else -1,
                    ),
                )
            } else {
                // With two or more items, the title is gone and each further slot shows only if
                // the list has an item at that index. For example, three items fill v0 to v2 and
                // leave v3 invisible.
                ViewUtils.gone(title)
                val item1: ItemHome? = listItem.getOrNull(1)
                if (item1 == null) {
                    ViewUtils.invisible(v1)
                } else {
                    ViewUtils.visible(v1)
                }

                if (item1 != null) {
                    // A slot with no item keeps its previous item; only its visibility changes.
                    v1.item = item1
                }

                val item2: ItemHome? = listItem.getOrNull(2)
                if (item2 == null) {
                    ViewUtils.invisible(v2)
                } else {
                    ViewUtils.visible(v2)
                }

                if (item2 != null) {
                    v2.item = item2
                }

                // Items past index 3 are never shown.
                val item3: ItemHome? = listItem.getOrNull(3)
                if (item3 == null) {
                    ViewUtils.invisible(v3)
                } else {
                    ViewUtils.visible(v3)
                }

                if (item3 != null) {
                    v3.item = item3
                }
            }
        } else {
            ViewUtils.gone(this)
        }
    }
}
