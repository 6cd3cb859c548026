/*
 * Glide bitmap transformation that redraws the source bitmap into a pooled bitmap of the same
 * size, clipped to a rounded rectangle whose four corner radii are set separately. The constructor
 * takes radii in dp. Property initializers and init blocks run in declaration order, so cacheKey
 * is built from the dp values first, and only then are the radii converted to pixels. As a result,
 * transform and equals work in pixels, while the disk cache key holds the dp values.
 */
package app.ui.binding3

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import O0000.codec.strings.crypto.decoder.decodeAndDecrypt
import java.security.MessageDigest

/**
 * 四个角可以独立设参数
 */
class RoundedCornersTransformation(
    context: Context,
    private var topLeft: Float = 0f,
    private var bottomLeft: Float = 0f,
    private var topRight: Float = 0f,
    private var bottomRight: Float = 0f
) :
    BitmapTransformation() {

    private val cacheKey = decodeAndDecrypt(byteArrayOf(), 77) + topLeft + topRight + bottomLeft + bottomRight

    private val keyBytes = cacheKey.toByteArray(Key.CHARSET)

    init {
        topLeft = toPixels(context, topLeft).toFloat()
        topRight = toPixels(context, topRight).toFloat()
        bottomLeft = toPixels(context, bottomLeft).toFloat()
        bottomRight = toPixels(context, bottomRight).toFloat()
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val width = toTransform.width
        val height = toTransform.height
        // The output uses the source width and height, not outWidth/outHeight, and has alpha
        // enabled so the cut-away corners stay transparent.
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        bitmap.setHasAlpha(true)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        paint.isAntiAlias = true
        // The CLAMP shader paints source pixels one to one, because the path exactly covers the
        // bitmap bounds.
        paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        // addRoundRect reads x/y radius pairs clockwise from top-left: top-left, top-right,
        // bottom-right, bottom-left. Each corner gets equal x and y radii, so every corner is a
        // circular arc.
        val radius = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
        val path = Path()
        path.addRoundRect(rectF, radius, Path.Direction.CW)
        canvas.drawPath(path, paint)
        return bitmap
    }

    override fun equals(other: Any?): Boolean {
        return other is RoundedCornersTransformation &&
                topLeft == other.topLeft &&
                topRight == other.topRight &&
                bottomLeft == other.bottomLeft &&
                bottomRight == other.bottomRight
    }

    override fun hashCode(): Int {
        return cacheKey.hashCode() + topLeft.hashCode() + topRight.hashCode() + bottomLeft.hashCode() + bottomRight.hashCode()
    }

    fun toPixels(context: Context, dp: Float): Int {
        // Rounds to the nearest pixel: 5 dp at density 2.75 gives 13.75 + 0.5 = 14.25, which
        // truncates to 14.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    // 添加缓存key
    override fun updateDiskCacheKey(digest: MessageDigest) {
        // Glide mixes these bytes into the disk cache key, so instances built with the same dp
        // radii share cached results.
        digest.update(this.keyBytes)
    }
}
