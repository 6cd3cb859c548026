package app.router.core

import app.core.context.AppFacade

/** Finds a service by its interface through the router runtime, optionally by the name it is bound under. */
object ServiceRouter {
    @JvmStatic
    fun <T> build(service: Class<T>): Request<T> = Request(service)

    class Options {
        var path: String = ""
    }

    class Request<T>(val service: Class<T>) {
        val options = Options()

        fun navigation(): T? {
            val locator = AppFacade.forClass(service)
            locator.registry.bindingName = options.path
            return locator.getFirst()
        }
    }
}
