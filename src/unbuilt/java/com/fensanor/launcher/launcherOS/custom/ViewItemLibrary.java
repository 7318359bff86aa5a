/*
 * Draws a square translucent tile holding a label and up to seven app icons, and records which
 * quarter of the tile a touch lands in. Callers fill arrApps through setArrApps or setItemPage and
 * pick a layout with setMode and setLock; onDraw then shows a lock glyph, a 2x2 grid of the first
 * four icons, or drawItems' large cells plus small icons packed into the bottom-right cell.
 * onTouchEvent recomputes the same cell geometry, so touchedCorner indexes the cells the icons
 * occupy. setMode and setCategory do not redraw.
 */
package com.fensanor.launcher.launcherOS.custom;

import listener.ClickListenerHost;

import kotlin.jvm.internal.Intrinsics;

import callback.OnItemLibraryClickListener;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fensanor.launcher.launcherOS.data.item.ItemHome;
import com.fensanor.launcher.launcherOS.data.item.ItemPage;
import com.fensanor.launcher.launcherOS.data.item.app.ItemFolder;
import com.fensanor.launcher.launcherOS.item.ItemSetting;

import java.util.ArrayList;
import java.util.List;

public final class ViewItemLibrary extends View
{
    /**
     * Reused for every bitmap drawn, so after onDraw it holds only the bounds of the last icon.
     */
    public final RectF rect = new RectF();
    /**
     * Fresh default settings; its light flag picks a white or a black background in onDraw.
     */
    public final ItemSetting itemSetting = new ItemSetting();
    public int category;
    /**
     * Raw list cast to ItemHome when iterated; each item's indexOf position decides its cell, so
     * an item listed twice takes the cell of its first occurrence. Null or empty means only
     * background and label are drawn.
     */
    public ArrayList arrApps;
    public String label;
    /**
     * Starts true in the constructor, so in mode 1 the glyph shows until setLock(false).
     */
    public boolean locked;
    public OnItemLibraryClickListener onItemLibraryClick;
    public final Paint paint;
    /**
     * Matches the mode the constructor starts with.
     */
    public static final int DEFAULT_MODE = 0;

    // The first items are drawn as large cells; later ones as small icons packed into the bottom-right cell.
    public final void drawItems(Canvas canvas) {
        ArrayList arrayList = this.arrApps;
        if (arrayList == null || arrayList.isEmpty()) return;
        // For a 390-pixel-wide view: margin 30, gap 26, cellSize (390-26-60)/2 = 152, so cells
        // start at 30 and 208 and end at 182 and 360, leaving a margin on the far side too.
        float margin = (float)this.getWidth() / 13.0F;
        float gap = (float)this.getWidth() / 15.0F;
        float inner = this.getWidth() - gap;
        float innerWithoutMargins = inner - 2.0F * margin;
        float cellSize = innerWithoutMargins / 2.0F;
        for (ItemHome itemHome : (ArrayList<ItemHome>) this.arrApps) {

            ArrayList arrayList1;
            float left2;
            float top2;
            float right2;
            int index = this.arrApps.indexOf(itemHome);
            // At most seven icons: indices 0-2 are large cells and 3-6 become the small icons.
            if (index == 7) return;

            // Index 3 gets a full cell only when the list has exactly four items; otherwise it
            // becomes the first small icon.
            if (index < 3 || (index == 3 && (arrayList1 = this.arrApps) != null && arrayList1.size() == 4))
            {
                float left, top, right, bottom;
                Bitmap bitmap;
                // Skipped items leave their cell empty; later items keep their own cells because
                // position comes from the index.
                if (itemHome.getIcon() == null || (bitmap = itemHome.getIcon()) == null || bitmap.isRecycled()) continue;
                // index%2 picks the column and index/2 the row, so index 2 lands at left 30, top
                // 208 in the 390-pixel example.
                left = margin + (float) (index % 2) * (cellSize + gap);
                top = margin + (float) (index / 2) * (cellSize + gap);
                right = left + cellSize;
                bottom = top + cellSize;
                this.rect.set(left, top, right, bottom);
            } else {

                if (itemHome.getIcon() == null) continue;
                // Four small icons share the bottom-right cell with half a margin between them:
                // with cellSize 152 and margin 30, smallSize is (152-15)/2 = 68.5 and origin 208,
                // so index 4 spans 291.5 to 360 horizontally.
                final float smallSize = (cellSize - margin / 2.0F) / 2.0F;
                final float origin = margin + cellSize + gap;
                final float left1 = (float) ((index - 3) % 2) * (margin / 2.0F + smallSize) + origin;
                final float top1 = (float) ((index - 3) / 2) * (margin / 2.0F + smallSize) + origin;
                left2 = left1 + smallSize;
                top2 = top1 + smallSize;
                right2 = left1;
                final float bottom2 = top1;
                // Whatever the names, the arguments are left1, top1, left1+smallSize,
                // top1+smallSize.
                this.rect.set(right2, bottom2, left2, top2);
            }

            // setFlags replaces all flags: bitmap filtering (2) is on only while the icon is
            // scaled into rect, then anti-aliasing (1) alone is restored for text.
            this.paint.setFlags(2);
            canvas.drawBitmap(itemHome.getIcon(), null, this.rect, this.paint);
            this.paint.setFlags(1);
        }
    }

    public final OnItemLibraryClickListener getOnItemLibraryClick() {
        return this.onItemLibraryClick;
    }

    public final void setOnItemLibraryClick(final OnItemLibraryClickListener onItemLibraryClick) {
        this.onItemLibraryClick = onItemLibraryClick;
    }

    public final int getCategory() {
        return this.category;
    }

    public final int getMode() {
        return this.mode;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        // setColor resets alpha, so setAlpha has to follow it for the translucent background.
        paint.setColor(itemSetting.light ? -1 : -16777216);
        float width = (float) getWidth() / 8.0F;
        paint.setAlpha(110);
        // The bottom edge is getWidth(), not getHeight(), so the background stays square whatever
        // the view's height.
        canvas.drawRoundRect(0.0F, 0.0F, (float) getWidth(), (float) getWidth(), width, width, paint);
        if (label != null) {
            // setColor makes the paint opaque again, so the label is drawn at full alpha, centered
            // by the constructor's CENTER alignment, with its baseline width/50 above the bottom.
            paint.setColor(-1);
            String labelText = label;
            Intrinsics.checkNotNull(labelText);
            canvas.drawText(labelText, (float) getWidth() / 2.0F, (float) getHeight() - (float) getWidth() / 50.0F, paint);
        }


        // Mode 1 shows the glyph or drawItems; other modes fall to default, where a four-item list
        // or mode 0 gives the 2x2 grid, mode 2 with another size uses drawItems, and any other
        // mode draws no icons.
        switch (mode) {

            case 1:
                if (this.locked) {
                    // Locked: draw the lock glyph centered instead of the apps
                    float fontSize = this.paint.getTextSize();
                    // Glyph size is 11% of the width; the saved size is put back so the label
                    // keeps its size on the next draw.
                    this.paint.setTextSize((float) this.getWidth() * 11.0f / 100.0f);
                    this.paint.setColor(-1);
                    canvas.drawText("\udbc0\udef0", (float) this.getWidth() / 2.0f, (float) this.getHeight() / 2.0f, paint);
                    this.paint.setTextSize(fontSize);
                }
                else {
                    ArrayList arrayList = this.arrApps;

                    // Nothing follows the switch, so returning here only skips the icons.
                    if (arrayList == null || arrayList.isEmpty()) return;

                    this.drawItems(canvas);
                }
                break;

            default:
                ArrayList arrayList = this.arrApps;

                // True only when the list is not exactly four items and mode is not 0; a five-item
                // list in mode 2 goes to drawItems, while in mode 0 it gets the grid of its first
                // four.
                if ((arrayList == null || arrayList.size() != 4) &&  this.mode != 0) {

                    if (this.mode == 2)
                        this.drawItems(canvas);
                }
                else {

                    final ArrayList arrayList2 = this.arrApps;

                    if (arrayList2 == null || arrayList2.isEmpty()) return;

                    // 2x2 grid of equally sized icons
                    final float margin = this.getWidth() / 13.0f;
                    final float gap = this.getWidth() / 15.0f;
                    final float inner = this.getWidth() - gap;
                    final float cellSize = (inner - 2.0f * margin) / 2.0f;

                    for (final ItemHome itemHome : (ArrayList<ItemHome>) this.arrApps) {
                        final int index2 = this.arrApps.indexOf(itemHome);
                        // Items past the fourth are never drawn in this layout.
                        if (index2 == 4) return;

                        Bitmap bitmap;
                        if (itemHome.getIcon() == null || (bitmap = itemHome.getIcon()) == null || bitmap.isRecycled()) continue;

                        final float left3 = margin + (float) (index2 % 2) * (cellSize + gap);
                        final float top3 = margin + (float) (index2 / 2) * (cellSize + gap);
                        this.rect.set(left3, top3, left3 + cellSize, top3 + cellSize);
                        this.paint.setFlags(2);
                        canvas.drawBitmap(itemHome.getIcon(), null, this.rect, this.paint);
                        this.paint.setFlags(1);
                    }
                }

                break;
        }

    }

    // Records which of the four cells was touched (4 when none)
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        float margin = (float)this.getWidth() / 13.0F;
        float gap = (float)this.getWidth() / 15.0F;
        float inner = this.getWidth() - gap;
        float cellSize = (inner - 2.0F * margin) / 2.0F;
        // far is the right and bottom edge of the second column and row, so the four rectangles
        // match the large cells: 30-182 and 208-360 on each axis in the 390-pixel example.
        float far = this.getWidth() - margin;
        RectF rect1 = new RectF();
        rect1.set(margin, margin, margin + cellSize, margin + cellSize);
        if ((rect1.contains(event.getX(), event.getY()))) {
            this.touchedCorner = 0;
            return super.onTouchEvent(event);
        }
        rect1.set(far - cellSize, margin, far, margin + cellSize);
        if ((rect1.contains(event.getX(), event.getY()))) {
            this.touchedCorner = 1;
            return super.onTouchEvent(event);
        }
        rect1.set(margin, far - cellSize, margin + cellSize, far);
        if ((rect1.contains(event.getX(), event.getY()))) {
            this.touchedCorner = 2;
            return super.onTouchEvent(event);
        }
        rect1.set(far - cellSize, far - cellSize, far, far);
        if ((rect1.contains(event.getX(), event.getY()))) {
            this.touchedCorner = 3;
            return super.onTouchEvent(event);
        }
        // Touches in the margins or in the gap between cells end up here.
        this.touchedCorner = 4;
        // touchedCorner is overwritten on every event, so when the click listener fires it
        // reflects the final touch position.
        return super.onTouchEvent(event);
    }

    public final void setArrApps(final ArrayList<ItemHome> arrSuggest) {
        Intrinsics.checkNotNullParameter(arrSuggest, "arrSuggest");
        // The list is kept by reference, so later changes by the caller show on the next redraw.
        this.arrApps = arrSuggest;
        this.invalidate();
    }

    public final void setCategory(final int category) {
        this.category = category;
    }

    public final void setItemPage(final ItemHome itemHome) {
        Intrinsics.checkNotNullParameter(itemHome, "itemHome");
        this.label = itemHome.getLabel();
        // Only a folder with at least one page replaces arrApps; otherwise the previous apps stay
        // while the label changes.
        if (itemHome.getFolder() != null) {
            final ItemFolder folder = itemHome.getFolder();
            List<ItemPage> list = null;
            if (folder!=null) {
                list = folder.getPages();
            }

            if (list != null && !list.isEmpty()) {
                final ItemFolder folder2 = itemHome.getFolder();
                Intrinsics.checkNotNull(folder2);
                this.arrApps = folder2.getPages().get(0).getApps();
            }
        }
        this.invalidate();
    }

    public final void setLabel(final String label) {
        Intrinsics.checkNotNullParameter(label, "label");
        this.label = label;
        this.invalidate();
    }

    public final void setLock(final boolean locked) {
        this.locked = locked;
        this.invalidate();
    }

    public final void setMode(final int mode) {
        // No invalidate here, so set the mode before a call that redraws, such as setArrApps or
        // setLock.
        this.mode = mode;
    }

    public ViewItemLibrary(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        label = null;
        paint = new Paint(1);
        arrApps = null;
        touchedCorner = 4;
        mode = 0;
        locked = true;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(-1);
        paint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/SF-Pro-Display-Medium.otf"));
        // Label text size is 3% of the screen width, 32.4 pixels on a 1080-pixel screen.
        paint.setTextSize((float)getResources().getDisplayMetrics().widthPixels * 3.0F / 100);
        this.setOnClickListener(new ClickListenerHost(this, 1));

    }

    /**
     * 0-3 are the top-left, top-right, bottom-left and bottom-right cells and 4 is outside all of
     * them; starts at 4.
     */
    public int touchedCorner;
    /**
     * Read only by onDraw; values other than 0, 1 and 2 show icons only for four-item lists.
     */
    public int mode;
}
