/*
 * On click, checks a permission whose name is decoded at run time. If the check passes, it calls
 * requestLocationPermission at once. Otherwise it opens a CachedViewFragment and hands each result
 * it emits to ShowDialogOnResultLambda.
 */
package app.ui.search.listeners

import android.view.View
import app.codec.text.core.impl.StringCodec
import app.permission.request.PermissionChecker2
import com.ixdetec.LocationSearchActivity
import io.reactivex.rxjava3.kotlin.subscribeBy

class PermissionGateClickListener(
    private val activity: LocationSearchActivity,
) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.run {
            if (PermissionChecker2.hasPermission(this, StringCodec.decodeAndDecrypt(byteArrayOf(), 82))) {
                requestLocationPermission()
            } else {
                // Show the dialog first and continue once it reports a result
                CachedViewFragment()
                    .observeResult(supportFragmentManager, "")
                    .subscribeBy(onNext = ShowDialogOnResultLambda(this))
            }
        }
    }
}
