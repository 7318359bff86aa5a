/*
 * Turns a Dexter multi-permission result into one flag for a BooleanCallback, and shows no
 * rationale, so any request goes straight to its final report.
 */
package app.permission

import android.content.Context
import android.widget.Toast
import app.R

import app.weather.location.BooleanCallback

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

class PermissionsResultListener(
    private val callback: BooleanCallback,
    private val context: Context
) : MultiplePermissionsListener {

    override fun onPermissionRationaleShouldBeShown(
        permissions: List<PermissionRequest>,
        token: PermissionToken
    ) {
        // Continuing at once, with no rationale shown, lets the request run on to
        // onPermissionsChecked.
        token.continuePermissionRequest()
    }

    // The callback receives true when at least one permission was denied.
    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
        if (report.areAllPermissionsGranted()) {
            callback.invoke(false)
        } else {
            // A short toast reports the denial before the callback runs.
            Toast.makeText(context, R.string.error_sensor_permission_denied, Toast.LENGTH_SHORT).show()
            callback.invoke(true)
        }
    }
}
