package activityresult

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher

/** The launcher of an activity registered for its result (ActivityResultContracts.StartActivityForResult). */
typealias IntentLauncher = ActivityResultLauncher<Intent>
