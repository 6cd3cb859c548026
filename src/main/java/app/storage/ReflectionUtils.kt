/*
 * Reads a declared field or calls a declared static method by name, forcing it accessible; any
 * exception, including a missing member, yields null.
 */
package app.storage

object ReflectionUtils {

    fun <T> getField(obj: Any?, clazz: Class<*>, fieldName: String): T? {
        try {
            val field = clazz.getDeclaredField(fieldName).also { it.isAccessible = true }
            // With T erased, as? does not check the type, so a mismatch fails later, where the
            // caller uses the value.
            return field.get(obj) as? T
        } catch (e: Exception) {
            return null
        }
    }

    fun <T> callStatic(clazz: Class<*>, methodName: String, paramTypes: Array<Class<*>?>, vararg args: Any?): T? {
        try {
            val method = clazz.getDeclaredMethod(methodName, *paramTypes).also { it.isAccessible = true }
            return method.invoke(null, *args) as? T
        } catch (e: Exception) {
            return null
        }
    }
}
