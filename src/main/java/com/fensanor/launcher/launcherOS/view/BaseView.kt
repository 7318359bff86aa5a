/*
 * Hosts one home-screen item, drawn by an ItemIconView that fills this layout, plus an optional
 * WidgetView sized from HomeLayout rects. Assigning item passes it to the draw view and fixes a
 * wobble amplitude and phase, which applyWobble turns into per-frame rotation and scale. The
 * shared HomeLayout.bottomInset gates behaviour: 0 resets transforms and enables widget touch, and
 * 1 permits wobble. Setting drag overrides both by hiding the view.
 */
package com.fensanor.launcher.launcherOS.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.RelativeLayout
import callbacks.ViewCallbacks
import app.ui.ClickHandler
import com.fensanor.launcher.launcherOS.data.item.ItemHome
import app.ui2.LongClickDispatcher
import app.drag.BitmapCache
import app.drag.HomeLayout
import app.drag.WidgetDrawer
import app.launcher.ui2.ItemIconView
import kotlin.math.PI
import kotlin.math.sin
import launcher.security.RandomHolder
import app.home.MultiTask
import utils.ViewUtils
import widgets.WidgetView

class BaseView(context: Context, attributeSet: AttributeSet?) : RelativeLayout(context, attributeSet) {

    var item: ItemHome? = null
        set(value) {
            field = value
            drawView.item = value

            if (value != null) {
                // Rotation is in degrees, so larger items swing less: span area 4 gives 1.5, above
                // 4 gives 0.9, and anything smaller gives 2.5.
                wobbleAmplitude = when {
                    value.spanArea == 4 -> 1.5f
                    value.spanArea > 4 -> 0.9f
                    else -> 2.5f
                }

                // The draw divided by 100 offsets this item's wobble cycle, so items with
                // different draws move out of step.
                wobblePhase = RandomHolder.defaultSource.randomBelow(100) / 100f
            }
        }

    var widget: WidgetView? = null
    var callbacks: ViewCallbacks? = null

    /**
     * Recorded on ACTION_DOWN in onInterceptTouchEvent, in this view's coordinates.
     */
    var touchX = 0f
    var touchY = 0f

    val drawView = ItemIconView(context)
    /**
     * Phase and amplitude change only when a non-null item is assigned; clearing item keeps the
     * previous values.
     */
    private var wobblePhase = 0f
    private var wobbleAmplitude = 2.5f

    var drag = false
        set(value) {
            field = value
            drawView.dragging = value
            // The field is already set here, because updateDragMode reads drag to choose its
            // branch.
            updateDragMode()

            if (value) {
                alpha = 0f
                ViewUtils.onDragStart(this)
            } else {
                alpha = 1f
                ViewUtils.onDragEnd(this)
            }

            drawView.invalidate()
        }

    init {
        // -1 is MATCH_PARENT, so the draw view fills this layout in both directions.
        addView(
            drawView,
            -1,
            -1
        )

        setOnLongClickListener(LongClickDispatcher(this, 2))
        setOnClickListener(ClickHandler(22, this))
    }

    fun updateDragMode() {
        drawView.refreshLocation()

        when {
            // Here transforms reset and layer type 0 (none) is used; otherwise layer type 2
            // (hardware) backs the per-frame rotation and scale that applyWobble applies.
            HomeLayout.bottomInset == 0 || drag -> {
                rotation = 0f
                scaleX = 1f
                scaleY = 1f
                alpha = if (!drag) 1f else 0f
                setLayerType(0, null)
            }

            else -> {
                setLayerType(2, null)
            }
        }

        // The widget accepts touch only while bottomInset is 0, whatever the drag state.
        widget?.setEnableTouch(HomeLayout.bottomInset == 0)
    }

    fun moveToItem(animated: Boolean) {
        val item = item ?: return
        val position =  HomeLayout.getIconPosition(item)

        // A detached view cannot run the 250 ms animation, so it jumps straight to the position,
        // using x from index 0 and y from index 1.
        if (animated && isAttachedToWindow){
            animate().translationX(position[0]).translationY(position[1]).setDuration(250L).start()
        }
        else {
            translationX = position[0]
            translationY = position[1]
        }
    }

    fun fadeOut(onComplete: Runnable) {
        // onComplete runs at once when the view is detached or already faded to 0.9 alpha or
        // below; otherwise it runs after the 360 ms shrink to 0.3 scale.
        if (!isAttachedToWindow) {
            onComplete.run()
            return
        }

        if (alpha > 0.9f){
            animate().alpha(0f).scaleX(0.3f).scaleY(0.3f).setDuration(360L).withEndAction(onComplete)
                .start()
        } else {
            onComplete.run()
        }
    }

    fun applyWobble(timeA: Float, timeB: Float) {
        when {
            HomeLayout.bottomInset != 1 || drag -> return
            else -> {
                // Example: timeA 0.2 with phase 0.05 gives a quarter cycle, angle π/2, sin 1, so
                // rotation equals the full amplitude. The scale swings by at most 1%.
                val angle = (timeA + wobblePhase) % 1f * PI * 2
                rotation = sin(angle).toFloat() * wobbleAmplitude
                val scale = 1f + sin(((timeB + wobblePhase) % 1f) * PI * 2).toFloat() * 0.01f
                scaleX = scale
                scaleY = scale
            }
        }
    }

    /**
     * Rotation is left as it is; only alpha, scale and translation are restored.
     */
    fun resetTransform() {
        alpha = 1f
        scaleX = 1f
        scaleY = 1f
        translationX = 0f
        translationY = 0f
    }

    fun setDragPosition(offsetX: Float, offsetY: Float) {
        drawView.offsetX = offsetX
        drawView.offsetY = offsetY

        drawView.item?.let {
            // Plain items skip the redraw unless bottomInset is 1; folders and widgets always
            // redraw. Nothing happens when the draw view has no item.
            if (it.itemFolder == null && HomeLayout.bottomInset != 1 && it.itemMyWidget == null) return
            drawView.invalidate()
        }
    }

    fun getViewDrag(): View = drawView

    fun setDrawCaches(
        drawer: WidgetDrawer?,
        bitmapCache: BitmapCache,
        callbacks: ViewCallbacks?
    ) {
        this.callbacks = callbacks
        drawView.drawer = drawer
        drawView.iconLoader = bitmapCache
    }

    fun updateIconSize() {
        val baseRect = HomeLayout.midRect
        // Starts from midRect; span 8 uses rightRect and span 16 uses farRightRect. The work is
        // posted on the widget, so nothing runs without one.
        var targetWidth = baseRect.width()
        var targetHeight = baseRect.height()

        item?.let {
            when (it.spanArea) {
                8 -> {
                    val rect = HomeLayout.rightRect
                    targetWidth = rect.width()
                    targetHeight = rect.height()
                }
                16 -> {
                    val rect = HomeLayout.farRightRect
                    targetWidth = rect.width()
                    targetHeight = rect.height()
                }
            }
        }

        widget?.post(MultiTask(this, targetWidth, targetHeight, 22))
    }

    // Drops the cached label so the next draw measures it again.
    fun redraw() {
        drawView.label = null
        drawView.invalidate()
    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            touchX = event.x
            touchY = event.y
        }

        // The touch point is recorded without changing whether the event is intercepted.
        return super.onInterceptTouchEvent(event)
    }

    fun refreshLayout() {
        // The draw view resets even when there is no widget to lay out.
        drawView.reset()

        val widget = widget ?: return

        // Unlike updateIconSize, a null item or an unlisted span falls back to farRightRect, not
        // midRect.
        val targetRect = when (item?.spanArea) {
            8 -> HomeLayout.rightRect
            16 -> HomeLayout.farRightRect
            4 -> HomeLayout.midRect
            else -> HomeLayout.farRightRect
        }

        // The widget matches the rect's size, is centred horizontally and is pushed down by the
        // rect's top, then its icon size is updated.
        val layoutParams = LayoutParams(targetRect.width().toInt(), targetRect.height().toInt())
        layoutParams.addRule(CENTER_HORIZONTAL)
        layoutParams.setMargins(0, targetRect.top.toInt(), 0, 0)
        widget.layoutParams = layoutParams

        updateIconSize()
    }

    fun getWidgetView(): WidgetView? = widget

    fun setSelectApp(selected: Boolean) {
        drawView.selectApp = selected
    }

    fun setShowLabel(showLabel: Boolean) {
        drawView.showLabel = showLabel
    }

    fun setViewOnBottom(onBottom: Boolean) {
        drawView.onBottom = onBottom
    }

    fun getViewDraw() = drawView

    fun setViewOnPageWidget(pageWidget: Boolean) {
        drawView.pageWidget = pageWidget
        drawView.invalidate()
    }

    /**
     * Read-only alias of item.
     */
    val _itemHome: ItemHome? get() = item
}
