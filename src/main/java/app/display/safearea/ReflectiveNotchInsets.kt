/*
 * Gets notch insets through static methods on classes loaded by decoded names from the context's
 * class loader. isSupported calls a no-argument boolean method through hasNotch, which maps a
 * missing class or method to false. getSafeInsets reads a presence flag and a size array, then
 * passes the array's second element, or 0, to createInsets.
 */
package app.display.safearea

import android.content.Context
import android.graphics.Rect
import app.codec.decodeAndDecrypt
import com.strings.codec.runtime.StringDecoder
import java.lang.reflect.InvocationTargetException

/**
 * 노치 기종 리플렉션 형태로 처리
 */
class ReflectiveNotchInsets : BaseSafeAreaInsets() {

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    private fun hasNotch(context: Context): Boolean {
        val notchBeanClass: Class<*> = try {
            context.classLoader.loadClass(StringDecoder.decode(byteArrayOf(), 127))
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            return false
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            return false
        }
        return try {
            notchBeanClass.getMethod(StringDecoder.decode(byteArrayOf(), 219)).invoke(notchBeanClass) as Boolean
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            return false
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            return false
        }
    }

    override fun getSafeInsets(context: Context): Rect {
        var notchWidth = 0
        try {
            val notchBeanClass = context.classLoader.loadClass(StringDecoder.decode(byteArrayOf(), 113))
            val hasNotchInScreen = notchBeanClass.getMethod(decodeAndDecrypt(byteArrayOf(), 138)).invoke(notchBeanClass) as Boolean

            // notchSize is fetched even when no notch is reported. Any exception here or above,
            // including one from an array too short for index 1, is printed and leaves notchWidth
            // at 0.
            val notchSize = notchBeanClass.getMethod(decodeAndDecrypt(byteArrayOf(), 114)).invoke(notchBeanClass) as IntArray

            if (hasNotchInScreen) notchWidth = notchSize[1].toString().toInt()

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return createInsets(context, notchWidth)
    }

    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun isSupported(context: Context) = hasNotch(context)
}
