/*
 * Image view that drops its drawable while detached from a window and restores it on reattach, and
 * that clears its image instead of letting an exception from drawing escape.
 */
package com.evnovo

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.codec.strings.text.cipher.decodeAndDecrypt
import app.util.log.Logger2

class RecyclingImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr) {

    /**
     * Holds the drawable from the last detach; it stays null until the first detach, so the first
     * attach sets nothing.
     */
    private var savedDrawable: Drawable? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Restores the drawable kept on detach unless its bitmap has been recycled meanwhile
        val shouldSet = savedDrawable?.run { !(this is BitmapDrawable && (bitmap == null || bitmap.isRecycled)) }
        // shouldSet is null when nothing was saved, so only an explicit true restores the
        // drawable.
        if (shouldSet == true) {
            setImageDrawable(savedDrawable)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        savedDrawable = drawable
        // Releases the view's hold on the image while it is off screen; the saved copy is checked
        // again on reattach.
        setImageDrawable(null)
    }

    override fun onDraw(canvas: Canvas) {
        try {
            super.onDraw(canvas)
        } catch (e: Exception) {
            Logger2.logError(e, decodeAndDecrypt(byteArrayOf(), 204))
            // Clearing the image leaves nothing to draw, so the next draw does not hit the same
            // failure.
            setImageDrawable(null)
        }
    }
}
