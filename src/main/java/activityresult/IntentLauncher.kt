package activityresult

import androidx.activity.result.ActivityResultLauncher

/** The launcher of a registered activity-result contract (see androidx.fragment.app.S_2). */
typealias IntentLauncher = ActivityResultLauncher<Any?>
