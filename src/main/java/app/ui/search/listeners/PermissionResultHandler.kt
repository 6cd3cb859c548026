package app.ui.search.listeners

import com.ixdetec.PlaceSearchActivity
import app.permission.callback.PermissionResultCallback

class PermissionResultHandler(
    private val viewModel: PlaceSearchActivity
) : PermissionResultCallback {

    override fun onPermissionGranted(
        permissions: List<String>,
        allGranted: Boolean
    ) {
        viewModel.saveBooleanPreference(true)
    }

    override fun onPermissionDenied(
        permissions: List<String>,
        allGranted: Boolean,
    ) {
        viewModel.saveBooleanPreference(false)
        viewModel.checkLocationPermission()
    }
}
