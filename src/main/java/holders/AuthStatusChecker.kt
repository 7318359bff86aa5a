package holders

import android.view.View
import android.widget.EditText
import android.widget.ImageView

/** Views of search_all: the query field, its clear button and the suggestion drawn over the field. */
class AuthStatusChecker(
    val edtSearch: EditText,
    val imClear: ImageView,
    val suggest: View,
    val kind: Int
)
