/*
 * Used as a result callback: only result code 1 requests location permission, then stores a new
 * dialog on the activity and shows it.
 */
package app.ui.search.listeners

import com.codec.text.util.StringDecoder
import com.ixdetec.LocationSearchActivity

class ShowDialogOnResultLambda(
    private val fragment: LocationSearchActivity
) : (Int) -> Unit {
    override fun invoke(resultCode: Int) {
        if (resultCode == 1) {
            checkPermissionAndShowDialog()
        }
    }

    private fun checkPermissionAndShowDialog() {
        fragment.requestLocationPermission()
        fragment.loadingDialog = items()
        // The ?. call skips showing if the stored dialog is null; the decoded string is the tag.
        fragment.loadingDialog?.show(
            fragment.supportFragmentManager,
            StringDecoder.decrypt(byteArrayOf(), 132)
        )
    }
}
