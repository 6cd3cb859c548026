/*
 * Resolves safe-area insets from a dimension resource and falls back to the base lookup when that
 * value is 0. Support is decided by comparing a system property with a decoded expected value.
 * getSystemProperty reads the property by reflection on a class whose name is decoded once into
 * propsClassName when the object is built.
 */
package app.display.safearea

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import app.codec.decodeAndDecrypt
import com.strings.codec.runtime.StringDecoder

/**
 * 세이프 에리어 처리 시 시스템 프로퍼티와 리소스 조회를 함께 병행
 * 리소스 값을 얻지 못하면 기존의 기본 메서드 호출로 처리
 */
class PropertyResourceInsets : BaseSafeAreaInsets() {

    private val propsClassName = decodeAndDecrypt(byteArrayOf(), 2)

    override fun getSafeInsets(context: Context): Rect {
        val safeWidth = decodeAndDecrypt(byteArrayOf(), 232).let { identifierString ->
            context.resources.getIdentifier(identifierString, StringDecoder.decode(byteArrayOf(), 19), decodeAndDecrypt(byteArrayOf(), 93)).let {
                when {
                    // getDimensionPixelSize rounds a nonzero dimension up to at least one pixel,
                    // unlike the getDimensionPixelOffset call in the base class.
                    it > 0 -> context.resources.getDimensionPixelSize(it)
                    else -> 0
                }
            }
        }

        return when (safeWidth) {
            // A zero width, whether from a missing resource or a zero-valued one, defers to the
            // base class resource lookup.
            0 -> super.getSafeInsets(context)
            else -> createInsets(context, safeWidth) // 0이 아니라면 정상 데이터 출력
        }

    }

    @SuppressLint("PrivateApi")
    fun getSystemProperty(key: String, defaultValue: String): String {
        try {
            val propsClass = Class.forName(propsClassName)
            return propsClass.getMethod(StringDecoder.decode(byteArrayOf(), 43), String::class.java, String::class.java).invoke(propsClass, key, defaultValue) as String
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Throwable) {
            // 실패 시 기본값 반환
        }
        // Any failure, such as a missing class or method, ends here and returns defaultValue.
        return defaultValue
    }

    override fun isSupported(context: Context): Boolean = getSystemProperty(StringDecoder.decode(byteArrayOf(), 91), decodeAndDecrypt(byteArrayOf(), 171)) == StringDecoder.decode(byteArrayOf(), 123)
}
