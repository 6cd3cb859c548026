package app.rx.support

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import android.content.pm.PackageManager

/** Permission requests made on behalf of [fragment]; [source] is the item a request stream starts from. */
class DateFormatter(private val fragment: Fragment) {

    fun isGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(fragment.requireContext(), permission) == PackageManager.PERMISSION_GRANTED

    fun request(permissions: Array<String>) {
        fragment.requestPermissions(permissions, REQUEST_CODE)
    }

    companion object {
        private const val REQUEST_CODE = 42
        val source = Any()
    }
}
