/*
 * Paints a backdrop from the WidgetDrawer given to setMyDrawManager: white first, then the
 * drawer's shaderPaint when it has a shader, then a dark tint unless the drawer's setting is
 * light. With no drawer, nothing beyond the default View drawing happens.
 */
package com.fensanor.launcher.launcherOS.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import app.drag.WidgetDrawer

class ViewBgBlur : View {
    var drawManager: WidgetDrawer? = null


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }

    fun setMyDrawManager(drawManager: WidgetDrawer) {
        this.drawManager = drawManager
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        this.drawManager?.let {
            // The layer is opened here so that restoreToCount(n) pops exactly this layer and
            // nothing the caller saved.
            val n = canvas.saveLayer(null, null)
            canvas.drawColor(Color.WHITE)
            if (it.shaderPaint.shader != null) {
                canvas.drawPaint(it.shaderPaint)
            }
            // dark overlay on top of the background
            if (!it.itemSetting.light) canvas.drawColor(Color.parseColor("#30000000"))
            canvas.restoreToCount(n)
        }
    }
}
