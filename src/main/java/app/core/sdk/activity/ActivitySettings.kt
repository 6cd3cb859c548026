/*
 * Reads one integer from the calling activity's manifest meta-data.
 */
package app.core.sdk.activity

import android.app.Activity
import android.content.pm.PackageManager

/** Per-activity settings: the activity's meta-data in the manifest. */
object ActivitySettings {
    @JvmStatic
    fun getIntValue(activity: Activity, key: String): Int {
        // Each failure gives 0: no meta-data bundle, a missing key, a value of another type, or
        // the package manager not finding the activity.
        return try {
            activity.packageManager.getActivityInfo(activity.componentName, PackageManager.GET_META_DATA)
                .metaData?.getInt(key, 0) ?: 0
        } catch (e: PackageManager.NameNotFoundException) {
            0
        }
    }
}
