/*
 * Reacts to a Boolean value by showing or hiding the spillDeferredH view in the search layout;
 * when shown, it also focuses the search input and opens the keyboard for it.
 */
package app.ui.search.listeners

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import app.ui.binding.list.SearchBinding
import com.ixdetec.LocationSearchActivity
import com.strings.codec.util.StringDecoder

class SearchVisibilityObserver2(
    private val fragment: LocationSearchActivity,
) : Observer<Any> {
    override fun onChanged(t: Any) =
        fragment.run {
            val show = t as Boolean
            (binding as SearchBinding).layout.spillDeferredH.apply {
                visibility = if (show) View.VISIBLE else View.GONE
            }
            // Hiding only changes visibility and leaves focus and keyboard unchanged; focus is
            // requested first so the keyboard targets the input, and 1 is the SHOW_IMPLICIT flag.
            if (show) {
                (binding as SearchBinding).layout.searchInput.requestFocus()
                // Open the keyboard when the search is shown
                val text = (binding as SearchBinding).layout.searchInput
                (getSystemService(StringDecoder.decode(byteArrayOf(), 82)) as InputMethodManager).showSoftInput(text, 1)
            }
        }
}
