/*
 * Lets the superclass measure first, then keeps the width and replaces the height, so the incoming
 * height spec is ignored.
 */
package com.landatro.videotelemensagem.widget

import android.content.Context
import android.support.v7.widget.AppCompatImageView
import android.util.AttributeSet

/**
 * Keeps the 16:9 shape of a video frame: the height follows the measured width.
 */
class RatioImageView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Integer math: a width of 360 gives 3240 / 16 = 202.
        setMeasuredDimension(measuredWidth, measuredWidth * 9 / 16)
    }
}
