package app.image.transition

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import app.codec.decodeAndDecrypt
import app.info.ResultCallback
import app.info.StatusResult
import app.info.stub.LazyHolder

class ImageTransitions : LazyHolder<ImageTransition>(), ImageTransition {
    override fun createValue(): ImageTransition {
        return NoAnimationTransition()
    }

    // Convenience: the placeholder resource is passed as the fallback too
    fun applyTransition(view: ImageView, model: Any, placeholderRes: Int = 0, errorRes: Int = 0, width: Int = 0): Boolean {
        val placeholder = placeholderRes
        val fallback = placeholderRes
        return transitionViewDelegate(view, model, placeholder, fallback, errorRes, width)
    }

    // Convenience: the error resource is passed as the fallback too
    fun transitionViewWithSize(view: ImageView, model: Any, placeholderRes: Int = 0, errorRes: Int = 0, width: Int = 0, height: Int = 0): Boolean {
        val placeholder = placeholderRes
        val fallback = errorRes
        return transitionViewFull(view, model, placeholder, fallback, errorRes, width, height)
    }

    // Convenience: the placeholder resource is passed as the fallback too
    fun transitionViewSimple(view: ImageView, model: Any, placeholderRes: Int = 0, errorRes: Int = 0, width: Int = 0): Boolean {
        val placeholder = placeholderRes
        val fallback = placeholderRes
        return transitionViewAlternate(view, model, placeholder, fallback, errorRes, width)
    }

    /**
     * Apply transition using a Context and callback (delegates to underlying implementation).
     */
    override fun transitionWithContext(ctx: Context, model: Any, placeholderRes: Int, errorRes: Int, width: Int, resultCb: ResultCallback<StatusResult<Bitmap>>): Boolean {
        return value.transitionWithContext(ctx, model, placeholderRes, errorRes, width, resultCb)
    }

    /**
     * Apply transition using a Context and callback (delegates to underlying implementation).
     */
    override fun transitionContextAsync(ctx: Context, model: Any, placeholderRes: Int, errorRes: Int, resultCb: ResultCallback<StatusResult<Bitmap>>): Boolean {
        return value.transitionContextAsync(ctx, model, placeholderRes, errorRes, resultCb)
    }

    /**
     * Apply transition using a Context and callback (delegates to underlying implementation).
     */
    override fun transitionContextWithCallback(ctx: Context, model: Any, placeholderRes: Int, errorRes: Int, resultCb: ResultCallback<StatusResult<Bitmap>>): Boolean {
        return value.transitionContextWithCallback(ctx, model, placeholderRes, errorRes, resultCb)
    }

    /**
     * Apply transition to an ImageView (delegates to underlying implementation).
     */
    override fun transitionViewFull(view: ImageView, model: Any, placeholderRes: Int, errorRes: Int, loadingRes: Int, width: Int, height: Int): Boolean {
        return value.transitionViewFull(view, model, placeholderRes, errorRes, loadingRes, width, height)
    }

    /**
     * Apply transition to an ImageView (delegates to underlying implementation).
     */
    override fun transitionViewDelegate(view: ImageView, model: Any, placeholderRes: Int, fallbackRes: Int, errorRes: Int, width: Int): Boolean {
        return value.transitionViewDelegate(view, model, placeholderRes, fallbackRes, errorRes, width)
    }

    /**
     * Apply transition to an ImageView (delegates to underlying implementation).
     */
    override fun transitionViewAlternate(view: ImageView, model: Any, placeholderRes: Int, fallbackRes: Int, errorRes: Int, width: Int): Boolean {
        return value.transitionViewAlternate(view, model, placeholderRes, fallbackRes, errorRes, width)
    }

    companion object {
        val instance: ImageTransitions by lazy { ImageTransitions() }

        @JvmField
        val label: String = decodeAndDecrypt(byteArrayOf(), 245)

        @JvmStatic
        fun get(): ImageTransitions = instance
    }
}
