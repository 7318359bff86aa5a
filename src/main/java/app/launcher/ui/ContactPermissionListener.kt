/*
 * Handles the result of a Dexter request for the contacts permission. On grant it hides the
 * contact section's permission prompt and starts loading contacts with a SearchStateListener tied
 * to the owning SearchPanelView. On denial nothing happens, and when a rationale would be shown
 * the request simply continues.
 */
package app.launcher.ui

import android.content.Context
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import util.ViewFinder
import views.ViewUtils

class ContactPermissionListener(
    private val context: Context,
    private val owner: SearchPanelView
) : PermissionListener {

    override fun onPermissionDenied(response: PermissionDeniedResponse) {}

    override fun onPermissionGranted(response: PermissionGrantedResponse) {
        val binding = owner.binding
        val c = binding.contact.tvPermission
        ViewUtils.hide(c)
        val appCtx = context.applicationContext
        ViewFinder.loadContacts(appCtx, SearchStateListener(owner, 2))
    }

    override fun onPermissionRationaleShouldBeShown(
        request: PermissionRequest,
        token: PermissionToken
    ) {
        token.continuePermissionRequest()
    }
}
