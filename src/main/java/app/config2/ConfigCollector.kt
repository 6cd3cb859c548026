/*
 * Gathers the entries of each ConfigProvider that AppFacade returns into one shared map, filled
 * once when the companion object first loads.
 */
package app.config2

import app.codec.decodeAndDecrypt
import app.core.context.AppFacade
import app.fragment.Log2

class ConfigCollector {
    companion object {
        val configs = HashMap<String, Any>()

        init {
            val list = AppFacade.forClass(ConfigProvider::class.java).getAll()
            for (item in list) {
                // Later providers overwrite earlier entries that share a key.
                configs.putAll(item.getConfig())
            }
            Log2.logWarning(decodeAndDecrypt(byteArrayOf(), 89) + configs.toString())
        }
    }


}
