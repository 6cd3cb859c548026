/*
 * Stores the permission outcome as a boolean preference on PlaceSearchActivity, true when granted
 * and false when denied.
 */
package app.ui.search.listeners

import com.ixdetec.PlaceSearchActivity
import app.permission.request.PermissionResultCallback

class PermissionResultHandler(
    private val viewModel: PlaceSearchActivity
) : PermissionResultCallback {

    override fun onGranted(
        permissions: List<String>,
        allGranted: Boolean
    ) {
        viewModel.saveBooleanPreference(true)
    }

    override fun onDenied(
        permissions: List<String>,
        allGranted: Boolean,
    ) {
        viewModel.saveBooleanPreference(false)
        // After a denial, the activity runs its location permission check again.
        viewModel.checkLocationPermission()
    }
}
