package androidx.fragment.app

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

/**
 * The activity-result contracts of the screens, by kind. 1 picks a file of a MIME type: the input
 * is the MIME type (such as image/png), the result the picked Uri, or null when cancelled. 3 starts an
 * activity: the input is its Intent, the result the ActivityResult.
 */
class S_2(private val kind: Int) : ActivityResultContract<Any?, Any?>() {
    override fun createIntent(context: Context, input: Any?): Intent = when (kind) {
        1 -> Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType(input as String)
        else -> input as Intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Any? = when (kind) {
        1 -> if (resultCode == Activity.RESULT_OK) intent?.data else null
        else -> ActivityResult(resultCode, intent)
    }
}
