package monitor

import android.content.Context
import android.net.ConnectivityManager
import app.network.NetworkCallbackAdapter

/**
 * Network monitor of the home screen: holds the ConnectivityManager and the network callback (NetworkCallbackAdapter
 * kind 7) that the activity registers in onStart and unregisters in onStop. When a network becomes available the
 * callback runs [action].
 */
class ImageCallback(context: Context, val action: Function0<Any?>) {
    val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val networkCallback = NetworkCallbackAdapter(7, this)
}
