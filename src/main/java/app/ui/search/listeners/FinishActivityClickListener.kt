/*
 * Finishes the place search activity on click, whichever view was clicked.
 */
package app.ui.search.listeners

import android.view.View
import com.ixdetec.PlaceSearchActivity

class FinishActivityClickListener(
    private val activity: PlaceSearchActivity
) : View.OnClickListener {
    override fun onClick(v: View?) = activity.finish()
}
