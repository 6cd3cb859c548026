/*
 * Resets the search panel on click: sets the CityViewModel loading flag to false, hides the
 * keyboard for the search input, then empties the field and removes its focus.
 */
package app.ui.search.listeners

import android.view.View
import android.view.inputmethod.InputMethodManager
import app.ui.binding.list.LayoutBindingBase
import app.city.viewmodel2.CityViewModel
import com.ixdetec.PlaceSearchActivity
import com.strings.codec.util.StringDecoder

class ClearSearchClickListener(
    private val viewModel: PlaceSearchActivity,
    private val holder: LayoutBindingBase,
) : View.OnClickListener {
    override fun onClick(v: View) {
        viewModel.run { (this.viewModel as CityViewModel).setLoading(false) }
        // The keyboard is hidden through the input's window token before the text is cleared.
        holder.run { (viewModel.getSystemService(StringDecoder.decode(byteArrayOf(), 24)) as InputMethodManager).hideSoftInputFromWindow(searchInput.windowToken, 0) }
        holder.searchInput.text.clear()
        holder.searchInput.clearFocus()
    }
}
