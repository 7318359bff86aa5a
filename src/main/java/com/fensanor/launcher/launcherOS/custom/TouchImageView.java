package com.fensanor.launcher.launcherOS.custom;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import app.touch.TouchListener;
import app.ui2.ZoomListener;

/**
 * An image that fits the view and can be zoomed by pinching (ZoomListener) and panned by
 * dragging (TouchListener kind 1) through its image matrix.
 */
public class TouchImageView extends AppCompatImageView {
    /** The zoom and pan of the image. */
    public Matrix matrix = new Matrix();
    /** 0 idle, 1 dragging, 2 zooming. */
    public int mode = 0;
    public final PointF last = new PointF();
    public final PointF start = new PointF();
    public float minScale = 1f;
    public float maxScale = 3f;
    /** Zoom relative to the fitted image. */
    public float saveScale = 1f;
    public float viewWidth;
    public float viewHeight;
    /** Size of the image fitted into the view, before zoom. */
    public float origWidth;
    public float origHeight;
    public ScaleGestureDetector scaleDetector;
    public GestureDetector gestureDetector;
    private final float[] values = new float[9];
    private int oldMeasuredWidth;
    private int oldMeasuredHeight;

    public TouchImageView(Context context) {
        super(context);
        init(context);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setClickable(true);
        scaleDetector = new ScaleGestureDetector(context, new ZoomListener(this));
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
        setImageMatrix(matrix);
        setScaleType(ScaleType.MATRIX);
        setOnTouchListener(new TouchListener(1, this));
    }

    /** The matrix the pinch changes; the same as matrix. */
    public Matrix getZoomMatrix() {
        return matrix;
    }

    public float getScale() {
        return saveScale;
    }

    public float getContentWidth() {
        return origWidth;
    }

    public float getContentHeight() {
        return origHeight;
    }

    /** Keeps the image inside the view after a pinch, then shows the new matrix. */
    public void updateTransform() {
        fixTranslation();
        setImageMatrix(matrix);
        invalidate();
    }

    /** Moves the image back so that no empty space shows on a side it could cover. */
    public void fixTranslation() {
        matrix.getValues(values);
        float transX = values[Matrix.MTRANS_X];
        float transY = values[Matrix.MTRANS_Y];
        float fixX = fixTrans(transX, viewWidth, origWidth * saveScale);
        float fixY = fixTrans(transY, viewHeight, origHeight * saveScale);
        if (fixX != 0f || fixY != 0f) {
            matrix.postTranslate(fixX, fixY);
        }
    }

    private static float fixTrans(float trans, float viewSize, float contentSize) {
        float minTrans;
        float maxTrans;
        if (contentSize <= viewSize) {
            minTrans = 0f;
            maxTrans = viewSize - contentSize;
        } else {
            minTrans = viewSize - contentSize;
            maxTrans = 0f;
        }
        if (trans < minTrans) return -trans + minTrans;
        if (trans > maxTrans) return -trans + maxTrans;
        return 0f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        if ((oldMeasuredWidth == viewWidth && oldMeasuredHeight == viewHeight) || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        oldMeasuredWidth = (int) viewWidth;
        oldMeasuredHeight = (int) viewHeight;
        if (saveScale == 1f) {
            // Fits the image into the view, centred.
            Drawable drawable = getDrawable();
            if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                oldMeasuredWidth = 0;
                oldMeasuredHeight = 0;
                return;
            }
            int bmWidth = drawable.getIntrinsicWidth();
            int bmHeight = drawable.getIntrinsicHeight();
            float scale = Math.min(viewWidth / bmWidth, viewHeight / bmHeight);
            matrix.setScale(scale, scale);
            float redundantYSpace = viewHeight - scale * bmHeight;
            float redundantXSpace = viewWidth - scale * bmWidth;
            matrix.postTranslate(redundantXSpace / 2f, redundantYSpace / 2f);
            origWidth = viewWidth - redundantXSpace;
            origHeight = viewHeight - redundantYSpace;
            setImageMatrix(matrix);
        }
        fixTranslation();
    }
}
