/*
 * Holds a lazily created AppConfig, taken as the first match from AppFacade on first access and
 * then reused.
 */
package app.service

import app.config2.AppConfig
import app.core.context.AppFacade

class ServiceHolder {
    companion object {
        val serviceLazy = lazy {
            val locator = AppFacade.forClass(AppConfig::class.java)
            if ("".isNotEmpty()) {
                locator.registry.bindingName = ""
            }
            locator.getFirst()
        }
    }
}
