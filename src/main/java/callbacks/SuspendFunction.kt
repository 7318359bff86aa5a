package callbacks

import android.graphics.LinearGradient

/** Receives the two shine gradients built for one widget rect: the fill first, then the stroke. */
typealias SuspendFunction = (LinearGradient, LinearGradient) -> Unit
