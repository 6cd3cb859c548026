/*
 * Closes the location search activity when any view it is attached to is clicked.
 */
package app.ui.search.listeners

import android.view.View
import com.ixdetec.LocationSearchActivity

class CloseActivityClickListener(
    private val activity: LocationSearchActivity
) : View.OnClickListener {
    override fun onClick(v: View?) = activity.finish()
}
