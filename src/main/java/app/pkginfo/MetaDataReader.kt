/*
 * Reads values from the app's own manifest meta-data through PackageManager and remembers each one
 * it finds in a process-wide map keyed by name. getMetaData wraps loadMetaData and turns a null
 * result into its default.
 */
package app.pkginfo

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

import java.util.HashMap

object MetaDataReader {

    /**
     * Only found values are stored, so a missing key is looked up in PackageManager again on every
     * call. The plain HashMap has no locking.
     */
    private val metaDataCache = HashMap<String, String>(8)

    fun getMetaData(context: Context, key: String, defaultValue: String = ""): String {
        return loadMetaData(context, key, defaultValue) ?: defaultValue
    }

    private fun getCachedValue(key: String): String? {
        return metaDataCache[key]
    }

    fun loadMetaData(context: Context, key: String, defaultValue: String?): String? {
        val cached = getCachedValue(key)
        if (cached != null) {
            return cached
        }

        try {
            val appInfo: ApplicationInfo = context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
            val metaData = appInfo.metaData
            if (metaData != null) {
                // Any bundle value type is stringified, e.g. an integer 5 becomes "5". A null
                // bundle or missing key falls through to defaultValue.
                val value = metaData[key]?.toString()
                if (value != null) {
                    metaDataCache[key] = value
                    return value
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return defaultValue
    }
}
