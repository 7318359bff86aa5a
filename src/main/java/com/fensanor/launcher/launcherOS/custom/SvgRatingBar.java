/*
 * Rebuilds the rating bar's progress drawable so that a single star image, including a vector one,
 * repeats across the bar instead of stretching. The constructor passes the inherited progress
 * drawable through createTiledDrawable and installs the result. createTiledDrawable walks a
 * LayerDrawable layer by layer. Vector layers are rasterized by toBitmapDrawable, and bitmap
 * layers become rounded shapes painted with a repeating shader. The first bitmap met is kept in
 * sourceBitmap, and onMeasure later reads it to size the bar.
 */
package com.fensanor.launcher.launcherOS.custom;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.VectorDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatRatingBar;

public class SvgRatingBar extends AppCompatRatingBar {
    public Bitmap sourceBitmap;

    public SvgRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Drawable tiledDrawable = createTiledDrawable(getProgressDrawable(), false);
        // The cast requires the inherited progress drawable to be a LayerDrawable, since only that
        // branch of createTiledDrawable returns one.
        setProgressDrawable((LayerDrawable) tiledDrawable);
    }

    private Shape getDrawableShape() {
        // set round rect
        float r = 5;
        // Eight values give an x and y radius for each of the four corners; the null inset and
        // inner radii make the shape solid.
        float[] roundedCorners = new float[]{r, r, r, r, r, r, r, r};
        return new RoundRectShape(roundedCorners, null, null);
    }

    public final Drawable createTiledDrawable(Drawable drawable, boolean mask) {
        Drawable newDrawable = drawable;
        if (drawable instanceof LayerDrawable) {
            LayerDrawable layerDrawable = (LayerDrawable) drawable;

            int numberOfLayers = layerDrawable.getNumberOfLayers();
            Drawable[] listOfDrawable = new Drawable[numberOfLayers];

            for (int i = 0; i < numberOfLayers; i++) {
                int numberOfLayerId = layerDrawable.getId(i);
                Drawable numberOfLayerDrawable = layerDrawable.getDrawable(i);
                // Only the progress and secondaryProgress layers are masked, so the background
                // layer always shows the full row of stars while the filled layers are clipped.
                Drawable tiledDrawableResult = createTiledDrawable(numberOfLayerDrawable,
                        numberOfLayerId == android.R.id.progress
                                || numberOfLayerId == android.R.id.secondaryProgress);
                listOfDrawable[i] = tiledDrawableResult;
            }

            LayerDrawable resultLayer = new LayerDrawable(listOfDrawable);
            // Layer ids are copied onto the new LayerDrawable because ProgressBar finds its
            // progress layers by these ids; without them rating changes would not reach the clip
            // drawables.
            for (int i = 0; i < numberOfLayers; i++) {
                int id = layerDrawable.getId(i);
                resultLayer.setId(i, id);
            }
            newDrawable = resultLayer;
        } else if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            Bitmap bitmap = bitmapDrawable.getBitmap();
            // Only the first bitmap encountered is kept; later layers never overwrite it.
            if (sourceBitmap == null){
                sourceBitmap = bitmap;
            }
            Shape shape = getDrawableShape();
            ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
            // REPEAT on x tiles one star image across the whole width; CLAMP on y extends the edge
            // pixels if the view is taller than the bitmap.
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT,
                    Shader.TileMode.CLAMP);
            shapeDrawable.getPaint().setShader(shader);
            // Copying the color filter keeps any tint that was set on the original bitmap layer.
            shapeDrawable.getPaint().setColorFilter(bitmapDrawable.getPaint().getColorFilter());

            if (mask) {
                // ClipDrawable with START gravity reveals the tiled stars from the start edge in
                // proportion to its level, which the progress bar sets from the rating.
                return new ClipDrawable(shapeDrawable, Gravity.START, ClipDrawable.HORIZONTAL);
            } else {
                return shapeDrawable;
            }
        } else if (drawable instanceof VectorDrawable) {
            // A vector drawable is not a BitmapDrawable, so it is rasterized first and then sent
            // back through the bitmap branch.
            BitmapDrawable  bitmapDrawable = toBitmapDrawable(drawable);
            return createTiledDrawable(bitmapDrawable, mask);
        } else if (drawable instanceof VectorDrawableCompat) {
            BitmapDrawable bitmapDrawable = toBitmapDrawable(drawable);
            return createTiledDrawable(bitmapDrawable, mask);
        }
        // Reached for a rebuilt LayerDrawable, or for any other drawable type, which is returned
        // unchanged.
        return newDrawable;
    }

    public final BitmapDrawable toBitmapDrawable(Drawable drawable) {
        // The drawable needs positive intrinsic width and height, because Bitmap.createBitmap
        // rejects zero or negative sizes.
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return new BitmapDrawable(getResources(), bitmap);
    }

    @Override
    public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (sourceBitmap != null) {
            // The preferred width is one tile per star, e.g. a 48 px tile with 5 stars asks for
            // 240 px, which resolveSizeAndState then fits to the parent's spec; the height from
            // super is kept.
            int exactWidth = (sourceBitmap.getWidth()) * getNumStars();
            setMeasuredDimension(View.resolveSizeAndState(exactWidth, widthMeasureSpec, 0),
                    getMeasuredHeight());
        }
    }
}
