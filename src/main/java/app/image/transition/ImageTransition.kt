/*
 * Declares six ways to load an image model, and each answers whether a load started. Three deliver
 * a Bitmap wrapped in a StatusResult to a callback. The other three load straight into an
 * ImageView, with placeholder and error resources plus a fallback or loading resource and sizes.
 */
package app.image.transition

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import app.info.ResultCallback
import app.info.StatusResult

/** Loads an image model into a view, or into a bitmap handed to a callback; answers whether a load started. */
interface ImageTransition {
    /**
     * The only bitmap variant that also takes a target width.
     */
    fun transitionWithContext(ctx: Context, model: Any, placeholderRes: Int, errorRes: Int, width: Int, resultCb: ResultCallback<StatusResult<Bitmap>>): Boolean

    fun transitionContextAsync(ctx: Context, model: Any, placeholderRes: Int, errorRes: Int, resultCb: ResultCallback<StatusResult<Bitmap>>): Boolean

    fun transitionContextWithCallback(ctx: Context, model: Any, placeholderRes: Int, errorRes: Int, resultCb: ResultCallback<StatusResult<Bitmap>>): Boolean

    /**
     * The only variant taking both a width and a height, plus a separate loading resource.
     */
    fun transitionViewFull(view: ImageView, model: Any, placeholderRes: Int, errorRes: Int, loadingRes: Int, width: Int, height: Int): Boolean

    fun transitionViewDelegate(view: ImageView, model: Any, placeholderRes: Int, fallbackRes: Int, errorRes: Int, width: Int): Boolean

    fun transitionViewAlternate(view: ImageView, model: Any, placeholderRes: Int, fallbackRes: Int, errorRes: Int, width: Int): Boolean
}
