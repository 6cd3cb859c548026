/*
 * Turns a tapped city row into a saved place and closes the hosting activity; the row's CityInfo
 * fields are copied into a PlaceInfo before saving.
 */
package app.city.viewmodel

import android.view.View
import app.data.config.ConfigRepository
import app.data.entity.CityInfo
import app.gradient.adapter.item.BaseItemAdapter
import app.gradient.adapter.item.listener.OnItemClickListener
import app.location.model.PlaceInfo

class ItemClickListener(private val fragment: SelectionFragment) : OnItemClickListener {
    override fun onItemClick(adapter: BaseItemAdapter<*, *>, view: View, position: Int) {
        // In select mode a tap does nothing, so no place is saved and the screen stays open.
        if (fragment.adapter.isSelectMode()) return
        (adapter.items.get(position) as CityInfo)
            .let {
                PlaceInfo(it.name, it.code, it.province, it.country, it.latitude, it.longitude)
            }
            .let {
                ConfigRepository.instance.saveConfig(it)
                fragment.requireActivity().finish()
            }
    }
}
