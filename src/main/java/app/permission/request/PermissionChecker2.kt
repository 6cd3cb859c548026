/*
 * Requests runtime permissions for an activity and reports to a PermissionResultCallback. If all
 * are already held, the callback answers at once; otherwise a headless RequestFragment is added,
 * launches the system dialog from onCreate, splits the answer into granted and denied, and removes
 * itself. Callers fill permissions before calling request.
 */
package app.permission.request

import android.content.Context
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import app.permission.PermissionHelper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Asks the user for the permissions listed in [permissions] and tells the callback which were granted. */
class PermissionChecker2(val activity: FragmentActivity) {
    val permissions = mutableListOf<String>()

    fun request(callback: PermissionResultCallback) {
        // A snapshot: later edits to permissions don't touch this request.
        val asked = permissions.toList()
        // An empty list passes, giving onGranted with an empty list and true.
        if (asked.all { hasPermission(activity, it) }) {
            callback.onGranted(asked, true)
            return
        }
        activity.supportFragmentManager.beginTransaction()
            .add(RequestFragment(asked, callback), null)
            .commitNowAllowingStateLoss()
    }

    /** Headless fragment that launches the system request and hands its answer back. */
    class RequestFragment(
        private val asked: List<String>,
        private val callback: PermissionResultCallback
    ) : Fragment() {
        /**
         * Registered in a property initializer, so it happens before the fragment is created, as
         * the Activity Result API requires.
         */
        private val launcher = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val granted = asked.filter { result[it] == true || hasPermission(requireContext(), it) }
            val denied = asked - granted.toSet()
            if (granted.isNotEmpty()) callback.onGranted(granted, denied.isEmpty())
            if (denied.isNotEmpty()) callback.onDenied(denied, granted.isEmpty())
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            launcher.launch(asked.toTypedArray())
        }
    }

    companion object {
        @JvmStatic
        fun hasPermission(context: Context, permission: String): Boolean =
            PermissionHelper.getFirstDeniedPermission(context, arrayOf(permission)).isEmpty()
    }
}
