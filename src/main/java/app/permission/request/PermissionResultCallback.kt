package app.permission.request

/** The answer to a [PermissionChecker2.request]: the permissions granted, then (if any) those refused. */
fun interface PermissionResultCallback {
    fun onGranted(permissions: List<String>, isAllGranted: Boolean)

    fun onDenied(permissions: List<String>, isAllDenied: Boolean) {}
}
