package app.rx.support

import app.permission.PermissionHelper
import androidx.fragment.app.Fragment

/** Permission requests made on behalf of [fragment]; [source] is the item a request stream starts from. */
class DateFormatter(private val fragment: Fragment) {

    fun isGranted(permission: String): Boolean =
        PermissionHelper.getFirstDeniedPermission(fragment.requireContext(), arrayOf(permission)).isEmpty()

    fun request(permissions: Array<String>) {
        fragment.requestPermissions(permissions, REQUEST_CODE)
    }

    companion object {
        private const val REQUEST_CODE = 42
        val source = Any()
    }
}
