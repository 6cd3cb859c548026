/*
 * Loads an image from a URL into itself once per URL, waiting until layout so the view's size can
 * set the target dimensions. setImageUrl stores a new URL, clears the one-shot flag and requests
 * layout. The next onLayout claims the flag with compareAndSet and passes the view, URL and size
 * to ImageTransitions.
 */
package app.lifecycle.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.codec.text.decoding.decodeAndDecrypt
import app.crypto.support.ViewDimens
import app.image.transition.ImageTransitions
import java.util.concurrent.atomic.AtomicBoolean

class UrlImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    private var imageUrl: String = ""
    private val loadRequested: AtomicBoolean = AtomicBoolean(false)

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val width = right - left
        val height = bottom - top
        val urlLen = imageUrl.length
        if (urlLen > 0) {
            // compareAndSet lets only one layout pass start a load for the current URL; later
            // passes find the flag already set.
            val acquired = loadRequested.compareAndSet(false, true)
            if (acquired) {
                if (width <= 0 && height <= 0) {
                    // No size yet: load with a default size
                    val dimens = ViewDimens
                    val defaultWidth = dimens.dpToPx(360f)
                    val defaultHeight = dimens.dpToPx(640f)
                    ImageTransitions.instance
                        .transitionViewSimple(this, imageUrl, 0, defaultWidth, defaultHeight)
                } else {
                    // The larger side is used for both target dimensions; for example, a 300x200
                    // view requests 300x300.
                    val maxDimension = maxOf(width, height)
                    ImageTransitions.instance
                        .transitionViewSimple(this, imageUrl, 0, maxDimension, maxDimension)
                }
            }
        }
    }

    fun setImageUrl(url: String) {
        // Setting the same URL again is ignored, so it never starts a second load.
        if (url != imageUrl) {
            imageUrl = url
            loadRequested.set(false)
            requestLayout()
        }
    }

    companion object {
        @JvmField
        val TAG: String = decodeAndDecrypt(byteArrayOf(), 168)
    }
}
