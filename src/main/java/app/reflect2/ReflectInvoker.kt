package app.reflect2

import app.codec.decodeAndDecrypt
import app.util.log.Logger2
import com.app.strings.codec.StringDecoder

// Reflective access to the methods and fields of a bound class.
class ReflectInvoker {

    // The class whose members are looked up; set by create().
    private var targetClass: Class<*>? = null

    companion object InvokerFactory {
        private val label: String = decodeAndDecrypt(byteArrayOf(), 106)

        // Create an invoker bound to the supplied class.
        fun create(c: Class<*>): ReflectInvoker = ReflectInvoker().also { it.targetClass = c }
    }

    // Call a method by name with the supplied arguments and a receiver.
    // Returns the method's result, or null if it failed.
    fun <T> call(
        receiver: Any? = null,
        name: String,
        args: Array<Any>,
    ): T? {
        return try {
            val method = findMethod(name, argTypes(args))
            (method?.invoke(receiver, *args) as? T)
        } catch (e: Exception) {
            Logger2.log(decodeAndDecrypt(byteArrayOf(), 225), StringDecoder.decode(byteArrayOf(), 231) + e.message)
            null
        }
    }

    // Read a field by name and return its (cast) value, or null on failure.
    fun <T> getFieldValue(receiver: Any? = null, name: String): T? {
        return try {
            val field = findField(name)
            (field?.get(receiver) as? T)
        } catch (e: Exception) {
            Logger2.log(decodeAndDecrypt(byteArrayOf(), 10), decodeAndDecrypt(byteArrayOf(), 111) + e.message)
            null
        }
    }

    // Look up a declared (or public) method by name and parameter types.
    private fun findMethod(name: String, params: Array<Class<*>>): java.lang.reflect.Method? {
        return try {
            targetClass!!.getDeclaredMethod(name, *params).apply { isAccessible = true }
        } catch (e: Exception) {
            try {
                targetClass!!.getMethod(name, *params).apply { isAccessible = true }
            } catch (e2: Exception) {
                e2.printStackTrace()
                null
            }
        }
    }

    // Look up a declared (or public) field by name.
    private fun findField(name: String): java.lang.reflect.Field? {
        return try {
            targetClass!!.getDeclaredField(name).apply { isAccessible = true }
        } catch (e: Exception) {
            try {
                targetClass!!.getField(name).apply { isAccessible = true }
            } catch (e2: Exception) {
                e2.printStackTrace()
                null
            }
        }
    }

    // Map runtime argument values to their parameter classes.
    private fun argTypes(args: Array<Any>): Array<Class<*>> {
        return args.map { it::class.java }.toTypedArray()
    }
}
