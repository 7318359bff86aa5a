package common

import android.view.ViewTreeObserver
import android.widget.ScrollView
import touch.EncodeState

/**
 * Ties the weather header to the tile scroll: as the tiles scroll up over the header, the large
 * temperature block fades out and the one-line temperature fades in.
 */
class HeaderScrollLink(val scrollView: ScrollView, val header: EncodeState) : ViewTreeObserver.OnScrollChangedListener {

    init {
        scrollView.viewTreeObserver.addOnScrollChangedListener(this)
    }

    override fun onScrollChanged() {
        val y = scrollView.scrollY.toFloat()
        val height = if (header.heightHeader > 0) header.heightHeader else header.root.height
        if (height <= 0) return
        // Fully faded after scrolling half the header height.
        val fraction = (y * 2 / height).coerceIn(0f, 1f)
        header.viewTemp.alpha = 1f - fraction
        header.tvThisTemp.alpha = fraction
    }
}
