package binding

import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fensanor.launcher.launcherOS.custom.ViewSearchAll
import com.fensanor.launcher.launcherOS.custom.ViewShowNumberPhone
import com.fensanor.launcher.launcherOS.fragment.search.SearchApp
import com.fensanor.launcher.launcherOS.fragment.search.SearchContact
import com.fensanor.launcher.launcherOS.fragment.search.SearchSiri
import com.fensanor.launcher.launcherOS.fragment.search.SearchTopHit

/** The views of search_view (the home search panel) that SearchPanelView and its listeners use. */
class SearchViews(
    val layout: ConstraintLayout,
    val linear: LinearLayout,
    val scroll: ScrollView,
    val app: SearchApp,
    val contact: SearchContact,
    val all: ViewSearchAll,
    val phone: ViewShowNumberPhone,
    val siri: SearchSiri,
    val hit: SearchTopHit
)
