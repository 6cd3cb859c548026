/*
 * Reports support by calling a static boolean method that takes an int, found by reflection on a
 * class named by a decoded string. It is called once with flag 32 and once with flag 8.
 * querySystemFlag turns a missing class or method into false. Exceptions thrown by invoke
 * propagate as declared.
 */
package app.display.safearea

import android.annotation.SuppressLint
import android.content.Context
import app.codec.decodeAndDecrypt
import com.strings.codec.runtime.StringDecoder
import java.lang.reflect.InvocationTargetException

/**
 * 노치 커스텀 기종의 리플렉션 형태 처리
 */
class ReflectiveFlagInsets : BaseSafeAreaInsets() {

    @SuppressLint("PrivateApi")
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    private fun querySystemFlag(flag: Int): Boolean {
        val flipClass: Class<*> = try {
            Class.forName(StringDecoder.decode(byteArrayOf(), 144))
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            return false
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            return false
        }

        return try {
            flipClass.getMethod(decodeAndDecrypt(byteArrayOf(), 223), Int::class.java).invoke(flipClass, flag) as Boolean
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            false
        } catch (e: NoSuchMethodException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * 커스텀 형태 Flag 유무 체크 메서드
     */
    @Throws(IllegalAccessException::class, InvocationTargetException::class)
    override fun isSupported(context: Context): Boolean {
        // `or` does not short-circuit, so both flags are always queried, and the result is true if
        // either query returns true.
        return querySystemFlag(32) or querySystemFlag(8)
    }
}
