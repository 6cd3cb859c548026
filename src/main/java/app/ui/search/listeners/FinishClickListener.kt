/*
 * Finishes the location search activity whenever the attached view is clicked.
 */
package app.ui.search.listeners

import android.view.View
import com.ixdetec.LocationSearchActivity

class FinishClickListener(
    private val activity: LocationSearchActivity,
) : View.OnClickListener {
    override fun onClick(v: View) = activity.finish()
}
