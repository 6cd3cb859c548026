/*
 * Computes a safe-area Rect for the current display. getSafeInsets looks up a dimension resource
 * by a decoded name, type and package, and createInsets puts that pixel value on one edge chosen
 * by the display rotation. isSupported returns false here. Subclasses override it, and some also
 * override getSafeInsets while reusing createInsets for the rotation step.
 */
package app.display.safearea

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.view.Surface
import android.view.WindowManager
import app.codec.decodeAndDecrypt
import com.strings.codec.runtime.StringDecoder
import java.lang.reflect.InvocationTargetException

open class BaseSafeAreaInsets {

    @SuppressLint("DiscouragedApi", "InternalInsetResource")
    open fun getSafeInsets(context: Context): Rect {
        val safeHeight = decodeAndDecrypt(byteArrayOf(), 80).let { identifierString ->
            val decryptedResult = StringDecoder.decode(byteArrayOf(), 70)
            // getIdentifier returns 0 when no resource matches, so the height falls back to 0
            // instead of throwing.
            context.resources.getIdentifier(identifierString, decryptedResult, decodeAndDecrypt(byteArrayOf(), 255)).let {
                when {
                    it > 0 -> context.resources.getDimensionPixelOffset(it)
                    else -> 0
                }
            }
        }

        return createInsets(context, safeHeight)
    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    open fun isSupported(context: Context): Boolean = false

    /** 화면 회전(0, 1, 3)에 따라 여백 보정 - 회전 변수별로 형태가 다름 **/
    fun createInsets(context: Context, height: Int): Rect {
        val rotationFlag = (context.getSystemService(StringDecoder.decode(byteArrayOf(), 201))
                as WindowManager)
                .defaultDisplay
                .rotation

        // For a height of 50, ROTATION_90 gives Rect(50, 0, 0, 0), a left inset, while
        // ROTATION_180 falls to the else branch and gives all zeros.
        return when (rotationFlag) {
            Surface.ROTATION_90 -> Rect(height, 0, 0, 0)
            Surface.ROTATION_270 -> Rect(0, 0, height, 0)
            Surface.ROTATION_0 -> Rect(0, height, 0, 0)
            else -> Rect(0, 0, 0, 0)
        }
    }
}
