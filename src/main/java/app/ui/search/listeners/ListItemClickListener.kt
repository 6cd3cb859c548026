package app.ui.search.listeners

import O0000.o0Oo0ooo.ooO0OOoO.ooOo0000.ooO0OOoO.O0000_2
import O0000.o0Oo0ooo.ooO0OOoO.ooOo0000.ooO0OOoO.o00o0o0O.ooOo0000_2
import android.view.View
import app.city.model.CityEntity
import com.ixdetec.LocationSearchActivity

class ListItemClickListener(
    private val activity: LocationSearchActivity
) : ooOo0000_2 {
    override fun ooO0OOoO(adapter: O0000_2, view: View, position: Int) {
        val city = adapter.ooO0OOoO_4[position]
        activity.saveLocationChoice(city as CityEntity)
    }
}
