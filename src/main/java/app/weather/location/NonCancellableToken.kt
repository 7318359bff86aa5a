/*
 * A cancellation token that never reports cancellation and ignores registered listeners, so
 * nothing tied to it is ever cancelled through it.
 */
package app.weather.location

import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.OnTokenCanceledListener

class NonCancellableToken : CancellationToken() {
    override fun isCancellationRequested(): Boolean {
        return false
    }

    override fun onCanceledRequested(onTokenCanceledListener: OnTokenCanceledListener): CancellationToken {
        return this
    }
}
