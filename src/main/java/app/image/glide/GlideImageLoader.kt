/*
 * Loads images with Glide in two ways: as a Drawable straight into an ImageView, or as a Bitmap
 * handed to a ResultCallback. Each public override passes a lambda to loadDrawable or loadBitmap,
 * and that lambda sets the size and a crop mode on the request before the load starts. The crop
 * mode is circle crop plus rounded corners, center crop, or fit center. View loads also get
 * placeholder and error images through applySizeAndPlaceholders. Every override returns true as
 * soon as the request is started, so the return value says nothing about whether the image loaded.
 */
package app.image.glide

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import app.codec.Base64DecoderKt
import app.image.transition.ImageTransition
import app.info.ResultCallback
import app.info.StatusResult
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cxt.bdjyyb.R

/**
 * Has no fields, so nothing is shared between calls.
 */
class GlideImageLoader: ImageTransition {

    /**
     * Builds the request from the view's context, lets the caller's lambda configure it, then
     * turns off animation and starts the load into the view. Any setup must happen inside the
     * lambda, because into() starts the request. The same builder is passed as both lambda
     * arguments.
     */
    private fun loadDrawable(
        imageView: ImageView,
        model: Any,
        block: (RequestBuilder<Drawable>, RequestBuilder<Drawable>) -> Unit
    ) {
        val requestManager = Glide.with(imageView.context)
        val builder: RequestBuilder<Drawable> = requestManager.load(model)
        block(builder, builder)
        builder.dontAnimate()
        builder.into(imageView)
    }

    /**
     * The size override applies only when both dimensions are positive, so a 300x0 request keeps
     * Glide's own sizing. A resource id of 0 falls back to R.mipmap.default_image, so a
     * placeholder and an error image are always set.
     */
    private fun applySizeAndPlaceholders(
        builder: RequestBuilder<*>,
        width: Int,
        height: Int,
        placeholderResId: Int,
        errorResId: Int
    ) {
        if (width > 0 && height > 0) {
            builder.override(width, height)
        }
        if (placeholderResId != 0) {
            builder.placeholder(placeholderResId)
        } else {
            builder.placeholder(R.mipmap.default_image)
        }
        if (errorResId != 0) {
            builder.error(errorResId)
        } else {
            builder.error(R.mipmap.default_image)
        }
    }

    /**
     * Loads into a CustomTarget that has no view, so the result reaches the caller only through
     * callback. That callback gets either a success result or a failure message.
     */
    private fun loadBitmap(
        context: Context,
        model: Any,
        callback: ResultCallback<StatusResult<Bitmap>>,
        block: (RequestBuilder<Bitmap>, RequestBuilder<Bitmap>) -> Unit
    ) {
        val requestManager = Glide.with(context)
        val builder: RequestBuilder<Bitmap> = requestManager.asBitmap().load(model)
        block(builder, builder)
        builder.into(object : CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {
                // Nothing is held that needs releasing.
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                // On failure the callback gets a result built by StatusResult.create with a
                // decoded message, not a bitmap.
                callback.accept(StatusResult.create(message = Base64DecoderKt.decodeAndDecrypt(
                    byteArrayOf(), 205)))
            }

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // The bitmap is passed on unchanged, and the transition argument is ignored.
                callback.accept(StatusResult.success(resource))
            }
        })
    }

    override fun transitionWithContext(
        context: Context,
        model: Any,
        radius: Int,
        width: Int,
        height: Int,
        callback: ResultCallback<StatusResult<Bitmap>>
    ): Boolean {
        // The radius goes to RoundedCorners as given. For example, width 200 and height 200 set an
        // override of 200x200.
        loadBitmap(context, model, callback) { builder, _ ->
            if (width > 0 && height > 0) {
                builder.override(width, height)
            }
            builder.circleCrop()
            builder.transform(RoundedCorners(radius))
        }
        // Returns before the bitmap arrives, so the real outcome comes later through callback.
        return true
    }

    override fun transitionContextAsync(
        context: Context,
        model: Any,
        width: Int,
        height: Int,
        callback: ResultCallback<StatusResult<Bitmap>>
    ): Boolean {
        loadBitmap(context, model, callback) { builder, _ ->
            if (width > 0 && height > 0) {
                builder.override(width, height)
            }
            builder.centerCrop()
        }
        return true
    }

    override fun transitionContextWithCallback(
        context: Context,
        model: Any,
        width: Int,
        height: Int,
        callback: ResultCallback<StatusResult<Bitmap>>
    ): Boolean {
        loadBitmap(context, model, callback) { builder, _ ->
            if (width > 0 && height > 0) {
                builder.override(width, height)
            }
            builder.fitCenter()
        }
        return true
    }

    override fun transitionViewFull(
        imageView: ImageView,
        model: Any,
        radius: Int,
        placeholderResId: Int,
        errorResId: Int,
        width: Int,
        height: Int
    ): Boolean {
        // Uses the same circle-crop and rounded-corner setup as transitionWithContext, but shows
        // the result in the view with placeholder and error images.
        loadDrawable(imageView, model) { builder, _ ->
            applySizeAndPlaceholders(builder, width, height, placeholderResId, errorResId)
            builder.circleCrop()
            builder.transform(RoundedCorners(radius))
        }
        return true
    }

    override fun transitionViewDelegate(
        imageView: ImageView,
        model: Any,
        placeholderResId: Int,
        errorResId: Int,
        width: Int,
        height: Int
    ): Boolean {
        loadDrawable(imageView, model) { builder, _ ->
            applySizeAndPlaceholders(builder, width, height, placeholderResId, errorResId)
            builder.centerCrop()
        }
        return true
    }

    override fun transitionViewAlternate(
        imageView: ImageView,
        model: Any,
        placeholderResId: Int,
        errorResId: Int,
        width: Int,
        height: Int
    ): Boolean {
        loadDrawable(imageView, model) { builder, _ ->
            applySizeAndPlaceholders(builder, width, height, placeholderResId, errorResId)
            builder.fitCenter()
        }
        return true
    }
}
