package app.core.sdk.bootstrap.reflect

/** Calls a method by name on an object or a class, by reflection. */
class ReflectHelper private constructor(private val type: Class<*>, private val target: Any?, private val result: Any?) {

    fun call(name: String, args: Array<Any?>): ReflectHelper =
        call(name, Array(args.size) { args[it]?.javaClass ?: Any::class.java }, args)

    fun call(name: String, types: Array<Class<*>>, args: Array<Any?>): ReflectHelper {
        val method = findMethod(type, name, types)
        method.isAccessible = true
        return ReflectHelper(type, target, method.invoke(target, *args))
    }

    /** What the last call answered. */
    fun get(): Any? = result

    private fun findMethod(start: Class<*>, name: String, types: Array<Class<*>>): java.lang.reflect.Method {
        var c: Class<*>? = start
        while (c != null) {
            for (m in c.declaredMethods) {
                if (m.name == name && m.parameterTypes.size == types.size &&
                    m.parameterTypes.indices.all { box(m.parameterTypes[it]).isAssignableFrom(box(types[it])) }
                ) {
                    return m
                }
            }
            c = c.superclass
        }
        throw NoSuchMethodException(start.name + "." + name)
    }

    private fun box(c: Class<*>): Class<*> = if (c.isPrimitive) c.kotlin.javaObjectType else c

    companion object {
        @JvmStatic
        fun forName(className: String): ReflectHelper = ReflectHelper(Class.forName(className), null, null)

        @JvmStatic
        fun of(target: Any): ReflectHelper = ReflectHelper(target.javaClass, target, null)
    }
}
