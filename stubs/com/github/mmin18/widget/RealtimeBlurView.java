// Stand-in for com.github.mmin18.widget.RealtimeBlurView (com.github.mmin18:realtimeblurview, which no
// registry serves; the launcher used a build with setvRoot and the flags p and q). A view that shows a
// blurred copy of what lies behind it inside a root view, tinted with an overlay colour. Only the members
// the launcher calls, plus the View plumbing that makes the blur work.
package com.github.mmin18.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public class RealtimeBlurView extends View {
    /** The blurred picture must be rebuilt before the next draw. */
    public boolean p;
    /**
     * The root the picture is taken from is not this view's own window root, so the picture is
     * rebuilt whenever that root is about to draw.
     */
    public boolean q;

    private static int capturing;

    private final float downsample = 4f;
    private final int blurRadius;
    private int overlayColor = 0xAAFFFFFF;
    private ViewGroup vRoot;
    private Bitmap picture;
    private Bitmap blurred;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect src = new Rect();
    private final Rect dst = new Rect();
    private final int[] rootLocation = new int[2];
    private final int[] ownLocation = new int[2];

    private final ViewTreeObserver.OnPreDrawListener preDraw = new ViewTreeObserver.OnPreDrawListener() {
        @Override
        public boolean onPreDraw() {
            if ((p || q) && isShown() && capture()) {
                p = false;
                invalidate();
            }
            return true;
        }
    };

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        blurRadius = Math.max(1, Math.round(10 * context.getResources().getDisplayMetrics().density / downsample));
    }

    /** The view whose drawing is blurred; by default the window's root view. */
    public void setvRoot(ViewGroup root) {
        if (vRoot != null && isAttachedToWindow()) vRoot.getViewTreeObserver().removeOnPreDrawListener(preDraw);
        vRoot = root;
        p = true;
        if (isAttachedToWindow()) root.getViewTreeObserver().addOnPreDrawListener(preDraw);
        invalidate();
    }

    /** The colour drawn over the blurred picture (0 draws nothing over it). */
    public void setOverlayColor(int color) {
        if (overlayColor != color) {
            overlayColor = color;
            invalidate();
        }
    }

    private View root() {
        return vRoot != null ? vRoot : getRootView();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        root().getViewTreeObserver().addOnPreDrawListener(preDraw);
        p = true;
    }

    @Override
    protected void onDetachedFromWindow() {
        root().getViewTreeObserver().removeOnPreDrawListener(preDraw);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        p = true;
    }

    /** Draws the root into a small bitmap at this view's place and blurs it; true when it changed. */
    private boolean capture() {
        View root = root();
        int w = getWidth(), h = getHeight();
        if (w == 0 || h == 0 || root == this) return false;
        int sw = Math.max(1, (int) (w / downsample)), sh = Math.max(1, (int) (h / downsample));
        if (picture == null || picture.getWidth() != sw || picture.getHeight() != sh) {
            picture = Bitmap.createBitmap(sw, sh, Bitmap.Config.ARGB_8888);
        }
        root.getLocationInWindow(rootLocation);
        getLocationInWindow(ownLocation);
        Canvas canvas = new Canvas(picture);
        picture.eraseColor(0);
        canvas.scale(1f / downsample, 1f / downsample);
        canvas.translate(rootLocation[0] - ownLocation[0], rootLocation[1] - ownLocation[1]);
        capturing++;
        try {
            root.draw(canvas);
        } finally {
            capturing--;
        }
        Bitmap next = blur(picture, blurRadius);
        boolean changed = blurred == null || !blurred.sameAs(next);
        blurred = next;
        return changed;
    }

    @Override
    public void draw(Canvas canvas) {
        // While a picture is taken, blur views leave themselves out of it.
        if (capturing > 0) return;
        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (blurred != null) {
            src.set(0, 0, blurred.getWidth(), blurred.getHeight());
            dst.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(blurred, src, dst, paint);
        }
        if (overlayColor != 0) canvas.drawColor(overlayColor);
    }

    // Three passes of a box blur in each direction, close to a Gaussian blur.
    private static Bitmap blur(Bitmap source, int r) {
        int w = source.getWidth(), h = source.getHeight();
        int[] px = new int[w * h];
        int[] tmp = new int[w * h];
        source.getPixels(px, 0, w, 0, 0, w, h);
        for (int pass = 0; pass < 3; pass++) {
            box(px, tmp, w, h, r, true);
            box(tmp, px, w, h, r, false);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(px, 0, w, 0, 0, w, h);
        return out;
    }

    private static void box(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w, len = horizontal ? w : h, window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int a = 0, red = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                int c = src[index(line, clamp(i, len), w, horizontal)];
                a += c >>> 24; red += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
            }
            for (int i = 0; i < len; i++) {
                dst[index(line, i, w, horizontal)] = ((a / window) << 24) | ((red / window) << 16) | ((g / window) << 8) | (b / window);
                int out = src[index(line, clamp(i - r, len), w, horizontal)];
                int in = src[index(line, clamp(i + r + 1, len), w, horizontal)];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }

    private static int index(int line, int i, int w, boolean horizontal) {
        return horizontal ? line * w + i : i * w + line;
    }
}
