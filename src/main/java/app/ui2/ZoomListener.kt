package app.ui2

import android.view.ScaleGestureDetector
import com.fensanor.launcher.launcherOS.custom.TouchImageView

/**
 * Handles the pinch-to-zoom gesture of a [TouchImageView], which scales its
 * content through a matrix. The scale is clamped between the view's
 * min and max scale.
 */
class ZoomListener(val image: TouchImageView) : ScaleGestureDetector.SimpleOnScaleGestureListener() {

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        var factor = detector.scaleFactor
        val prevScale = image.saveScale
        image.saveScale = image.saveScale * factor

        // The factor is recomputed so the matrix gets only the part that reaches the limit. For
        // example, prev 2.5, max 3 and factor 1.5 gives 3.75, which clamps to 3 with factor 1.2.
        if (image.saveScale > image.maxScale) {
            image.saveScale = image.maxScale
            factor = image.maxScale / prevScale
        } else if (image.saveScale < image.minScale) {
            image.saveScale = image.minScale
            factor = image.minScale / prevScale
        }

        // If either dimension still fits the view, scaling is centred so the content stays
        // centred.
        if (image.origWidth * image.saveScale <= image.viewWidth ||
            image.origHeight * image.saveScale <= image.viewHeight) {
            // content fits — centre-scale around view centre
            image.zoomMatrix!!.postScale(factor, factor, image.viewWidth / 2, image.viewHeight / 2)
        } else {
            // content overflows — scale around the gesture focus point
            image.zoomMatrix!!.postScale(factor, factor, detector.focusX, detector.focusY)
        }

        image.updateTransform()
        // Returning true makes the next scaleFactor relative to this event rather than to the
        // gesture start.
        return true
    }

    override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
        image.mode = 2
        return true
    }
}
