/*
 * Finds the first permission in a list that the app has not been granted.
 */
package app.permission

import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

object PermissionHelper {
    /**
     * 查找第一个未授权的权限
     */
    fun getFirstDeniedPermission(context: Context, permissions: Array<out String>): String {
        // Returns an empty string, not null, when all are granted or the array is empty.
        return permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }.firstOrNull() ?: ""
    }
}
