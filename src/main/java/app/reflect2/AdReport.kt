/*
 * Wraps an object, or a Class for static access, and reads, writes and calls its members through
 * reflection, wrapping each result in a new AdReport so calls can be chained. The constructors fix
 * the lookup class and whether access is static, and the companion builds wrappers from class
 * names, values or classes. Field and method lookup first try the public member, inherited ones
 * included, then walk declared members from the lookup class up through its superclasses, and make
 * each found member accessible. call derives parameter types from the runtime classes of its
 * arguments and returns the wrapped receiver for void methods.
 */
package app.reflect2

import java.lang.reflect.AccessibleObject
import java.lang.reflect.Field
import java.lang.reflect.Member
import java.lang.reflect.Method
import java.lang.reflect.Modifier

/**
 * Reflection wrapper around a target instance (or a Class for static access)
 * that provides dynamic method and field access.
 */
class AdReport {
    /**
     * The receiver passed to Field.get/set and Method.invoke, which ignore it for static members;
     * for static access it is the Class itself.
     */
    val target: Any?
    private var targetClass: Class<*>?
    private var staticAccess: Boolean

    // ----- Constructors -----

    constructor(targetClass: Class<*>?) {
        this.targetClass = targetClass
        this.target = targetClass
        // Marks that target holds a Class, so type can cast it back when targetClass is null.
        this.staticAccess = true
    }

    constructor(instance: Any?) {
        // A null instance leaves no lookup class, so later lookups fail on the !! in lookupField
        // or findMethod.
        this.targetClass = instance?.javaClass
        this.target = instance
        this.staticAccess = false
    }

    /**
     * Lets members be looked up on a chosen class rather than the instance's runtime class, such
     * as a superclass that declares a private field.
     */
    constructor(instance: Any?, classType: Class<*>?) {
        this.targetClass = classType
        this.target = instance
        this.staticAccess = false
    }

    // Class used for member lookup: the given class, else the target itself
    // (a Class for static access) or the target's runtime class.
    val type: Class<*>?
        get() = targetClass
            ?: if (staticAccess) target as Class<*> else target?.javaClass

    // ----- Wrapping -----

    companion object ReflectHelper {

        /**
         * Any load failure gives null, so wrapClassName then yields a static wrapper with no
         * lookup class.
         */
        private fun loadClass(className: String): Class<*>? = try {
            Class.forName(className)
        } catch (e: Exception) { null }

        fun wrapClassName(className: String): AdReport = AdReport(loadClass(className))

        fun wrap(value: Any?): AdReport = AdReport(value)

        fun wrapClass(targetClass: Class<*>): AdReport = AdReport(targetClass)

        fun wrapWithType(target: Any?, instanceType: Class<*>): AdReport = AdReport(target, instanceType)

        private fun unwrap(instance: Any?): Any? =
            if (instance is AdReport) instance.target else instance

        private fun argTypes(values: Array<Any?>): Array<Class<*>> {
            val out = ArrayList<Class<*>>()
            // For example, the args ("a", 5, null) give [String, Integer, NullArgMarker], so 5
            // maps to the boxed Integer and not to int.
            for (value in values) out.add(if (value != null) value::class.java else NullArgMarker::class.java)
            return out.toTypedArray()
        }

        private fun <T : AccessibleObject> makeAccessible(input: T): T {
            if (!input.isAccessible) input.isAccessible = true
            if (input is Member &&
                Modifier.isPublic((input as Member).modifiers) &&
                Modifier.isPublic(input.declaringClass.modifiers)
            ) {
                return input
            }
            return input
        }
    }

    // Marker for null arguments in overload signatures.
    inner class NullArgMarker

    // ----- Member resolution -----

    @Throws(Exception::class)
    private fun lookupField(name: String): Field {
        var lookupClass = type
        try {
            // getField finds only public fields, though it includes inherited ones.
            return makeAccessible(lookupClass!!.getField(name))
        } catch (e: Exception) {
            while (true) {
                try {
                    return makeAccessible(lookupClass!!.getDeclaredField(name))
                } catch (e2: Exception) {
                    // Climbs one superclass per failed getDeclaredField; once none is left, the
                    // first failure e is rethrown wrapped.
                    lookupClass = lookupClass?.superclass
                    if (lookupClass == null) throw Exception(e)
                }
            }
        }
    }

    @Throws(Exception::class)
    fun findMethod(name: String, paramTypes: Array<Class<*>>): Method {
        var lookupClass = type
        try {
            return makeAccessible(lookupClass!!.getMethod(name, *paramTypes))
        } catch (e: Exception) {
            while (true) {
                try {
                    return makeAccessible(lookupClass!!.getDeclaredMethod(name, *paramTypes))
                } catch (e2: NoSuchMethodException) {
                    lookupClass = lookupClass?.superclass
                    if (lookupClass == null) throw Exception(e.message)
                }
            }
        }
    }

    // ----- Field operations -----

    @Throws(Exception::class)
    fun <T> getFieldValue(name: String): T {
        // The result is an unchecked cast, and a null field value makes !! throw.
        return wrapField(name).target!! as T
    }

    @Throws(Exception::class)
    private fun wrapField(name: String): AdReport {
        val field = lookupField(name)
        return wrap(field.get(target))
    }

    fun setField(name: String, value: Any?) {
        // AdReport values are unwrapped, so storing a wrapper stores its target.
        lookupField(name).set(target, unwrap(value))
    }

    // ----- Method invocation -----

    fun call(name: String): AdReport = call(name, arrayOf())

    fun call(name: String, args: Array<Any?>): AdReport =
        call(name, ReflectHelper.argTypes(args), args)

    @Throws(Exception::class)
    fun call(name: String, paramTypes: Array<Class<*>>, args: Array<Any?>): AdReport {
        val fallbackClasses = ReflectHelper.argTypes(args)
        val method: Method = try {
            findMethod(name, paramTypes)
        } catch (e: Exception) {
            try {
                findMethod(name, fallbackClasses)
            } catch (e2: Exception) {
                throw Exception(e2)
            }
        }

        return try {
            // A void method returns this receiver's wrapper for chaining, and that receiver is the
            // Class for static access.
            if (method.returnType == Void.TYPE) {
                method.invoke(target, *args)
                wrap(target!!)
            } else {
                wrap(method.invoke(target, *args))
            }
        } catch (e: Exception) {
            // Any invocation failure, including InvocationTargetException from the called method,
            // surfaces wrapped in a plain Exception.
            throw Exception(e)
        }
    }
}
