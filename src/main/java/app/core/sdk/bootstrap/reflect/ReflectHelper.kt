package app.core.sdk.bootstrap.reflect

import app.reflect2.AdReport

/** Calls a method by name on an object or a class, by reflection, through the first commit's [AdReport]. */
class ReflectHelper private constructor(private val report: AdReport) {

    fun call(name: String, args: Array<Any?>): ReflectHelper = ReflectHelper(report.call(name, args))

    fun call(name: String, types: Array<Class<*>>, args: Array<Any?>): ReflectHelper =
        ReflectHelper(report.call(name, types, args))

    /** What the last call answered. */
    fun get(): Any? = report.target

    companion object {
        @JvmStatic
        fun forName(className: String): ReflectHelper = ReflectHelper(AdReport.wrapClassName(className))

        @JvmStatic
        fun of(target: Any): ReflectHelper = ReflectHelper(AdReport.wrap(target))
    }
}
