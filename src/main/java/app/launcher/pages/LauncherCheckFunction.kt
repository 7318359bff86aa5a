/*
 * Checks a value according to kind: an ItemPage is tested for no items, kinds 1 and 2 give fixed
 * false and true, Resources are tested for night mode, and any other kind filters a coroutine
 * context element.
 */
package app.launcher.pages

import android.content.res.Configuration
import android.content.res.Resources
import app.callback.BooleanCallback
import kotlin.coroutines.CoroutineContext.Element
import kotlinx.coroutines.ThreadContextElement
import com.fensanor.launcher.launcherOS.data.item.ItemPage

class LauncherCheckFunction(val kind: Int) : BooleanCallback  {

	@Suppress("USELESS_IS_CHECK", "unused")
	override fun invoke(value: Any?): Any? {
		when (kind) {
			0 -> {
				val p = value as ItemPage
				return p.arrItem.isEmpty()
			}

			1 -> return false
			2 -> return true
			3 -> {
				val r = value as Resources
				// Masking uiMode keeps only the night bits, so both UI_MODE_NIGHT_NO and
				// UI_MODE_NIGHT_UNDEFINED give false.
				return (r.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
			}

			else -> {
				// Any other kind returns the element only when it is a ThreadContextElement, otherwise
				// null.
				val d = value as Element?
				return if (d is ThreadContextElement<*>) d else null
			}
		}
	}
}
