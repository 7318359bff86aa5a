package databinding

import android.widget.Space
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fensanor.launcher.launcherOS.custom.MyScrollView
import com.fensanor.launcher.launcherOS.custom.ViewAlphabet
import com.fensanor.launcher.launcherOS.custom.ViewSearch
import com.fensanor.launcher.launcherOS.view.icon.ViewCategory
import com.github.mmin18.widget.RealtimeBlurView

/**
 * The views of the app library page (view_page_category) that PageCategory and its listeners use.
 */
class CipherState(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val searchFull: ConstraintLayout,
    @JvmField val allAppRecyclerView: RecyclerView,
    @JvmField val space1: Space,
    @JvmField val allAppsScrollView: MyScrollView,
    @JvmField val viewAlphabet: ViewAlphabet,
    @JvmField val category3: ViewCategory,
    @JvmField val category2: ViewCategory,
    @JvmField val categoryMinus3: ViewCategory,
    @JvmField val category5: ViewCategory,
    @JvmField val category100: ViewCategory,
    @JvmField val category7: ViewCategory,
    @JvmField val categoryMinus1: ViewCategory,
    @JvmField val category1: ViewCategory,
    @JvmField val search: ViewSearch,
    @JvmField val category6: ViewCategory,
    @JvmField val category0: ViewCategory,
    @JvmField val categoryMinus2: ViewCategory,
    @JvmField val category4: ViewCategory,
    @JvmField val blurView: RealtimeBlurView,
) {
    /** The search field above the categories; it follows half of an overscroll pull. */
    @JvmField val headerView: ViewSearch = search
    /** The full-screen layer with the A-Z list, faded in by pulling the categories down. */
    @JvmField val overlayView: ConstraintLayout = searchFull
    /** The letter index beside the A-Z list. */
    @JvmField val letterView: ViewAlphabet = viewAlphabet
    /** The scrolling category grid. */
    @JvmField val scrollView: MyScrollView = allAppsScrollView
}
