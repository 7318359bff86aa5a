package com.fensanor.launcher.launcherOS.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar

/**
 * The settings slider. Inside a scroll view it keeps the scroll view from taking the drag while the thumb is
 * held ([setMyScrollView]); its changes go to the listener given to [setOnSeekBarChange].
 */
class ViewSeekbar(context: Context, attrs: AttributeSet?) : SeekBar(context, attrs) {
    private var scrollView: MyScrollView? = null
    private var listener: OnSeekBarChangeListener? = null

    init {
        super.setOnSeekBarChangeListener(object : OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                listener?.onProgressChanged(seekBar, progress, fromUser)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                scrollView?.setDisableTouch(true)
                listener?.onStartTrackingTouch(seekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                scrollView?.setDisableTouch(false)
                listener?.onStopTrackingTouch(seekBar)
            }
        })
    }

    fun setMyScrollView(scrollView: MyScrollView) {
        this.scrollView = scrollView
    }

    fun setOnSeekBarChange(listener: OnSeekBarChangeListener) {
        this.listener = listener
    }
}
