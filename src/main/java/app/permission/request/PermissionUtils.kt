/*
 * Static helpers for permission lists: membership by equality and copying an array into an
 * ArrayList.
 */
package app.permission.request

object PermissionUtils {
    @JvmStatic
    fun contains(permissions: List<String>, permission: String): Boolean = permissions.any { it == permission }

    @JvmStatic
    fun toArrayList(permissions: Array<String>): ArrayList<String> = ArrayList(permissions.asList())
}
