/*
 * Acts as a spacer whose height matches the top system window inset. onApplyWindowInsets copies
 * the insets into insetRect and requests a new layout when the stored top differs from the current
 * measured height. onMeasure then reports the offered width and that top as the height, so the
 * view stays 0 pixels tall until insets arrive.
 */
package com.web.inset

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.WindowInsets
import com.util.text.codec.StringDecoder
import lib.crypto.text.strings.impl.StringCipher
import app.util.log.Logger2

class InsetView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {

    private val insetRect = Rect()

    companion object {
        @JvmField
        val TAG = StringDecoder.decode(byteArrayOf(), 55)
    }



    private fun measureWith(measureSpec: Int, default: (mode: Int, size: Int) -> Int): Int {
        val mode = MeasureSpec.getMode(measureSpec)
        val size = MeasureSpec.getSize(measureSpec)
        return default(mode, size)
    }



    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        // The insets are captured only once.
        if (insetRect.top > 0) {
            return insets
        }
        insetRect.apply {
            left = insets.systemWindowInsetLeft
            top = insets.systemWindowInsetTop
            right = insets.systemWindowInsetRight
            bottom = insets.systemWindowInsetBottom
        }
        Logger2.debug(StringDecoder.decode(byteArrayOf(), 174) + insetRect + StringDecoder.decode(byteArrayOf(), 44) + hashCode()
                + StringCipher.decodeAndDecrypt(byteArrayOf(), 97) + insets.isConsumed)

        // For example, a view measured at 0 that receives a top inset of 63 requests layout, and
        // the next onMeasure makes it 63 pixels tall. The insets are returned as received.
        if (insetRect.top != measuredHeight) {
            requestLayout()
        }
        return insets
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Full offered width; the height is the captured top inset.
        MeasureSpec.getMode(widthMeasureSpec)
        // The width mode is ignored. With a width spec of EXACTLY 1080 and a top inset of 63, the
        // result is 1080 x 63, and AT_MOST or UNSPECIFIED specs use their size as given.
        val myWidth = MeasureSpec.getSize(widthMeasureSpec)

        MeasureSpec.getMode(widthMeasureSpec)
        MeasureSpec.getSize(widthMeasureSpec)
        setMeasuredDimension(myWidth, insetRect.top)
    }
}
