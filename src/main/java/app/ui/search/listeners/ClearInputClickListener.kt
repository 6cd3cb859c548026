/*
 * On click, turns off the view model's loading state, hides the soft keyboard, and then empties
 * and unfocuses the search input.
 */
package app.ui.search.listeners

import android.view.View
import android.view.inputmethod.InputMethodManager
import app.ui.binding.list.LayoutBindingBase
import com.codec.text.util.StringDecoder
import com.ixdetec.LocationSearchActivity

class ClearInputClickListener(
    private val activity: LocationSearchActivity,
    private val bind: LayoutBindingBase
) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.viewModel.setLoading(false)
        hideKeyboard()
        clearSearchInput()
    }

    private fun hideKeyboard() {
        // The system service named by the decoded string is cast to InputMethodManager.
        val imm = activity.getSystemService(StringDecoder.decrypt(byteArrayOf(), 52))
                as InputMethodManager
        // Flags of 0 put no condition on hiding; the search input's window token identifies the
        // window whose keyboard is hidden.
        imm.hideSoftInputFromWindow(bind.searchInput.windowToken, 0)
    }

    private fun clearSearchInput() {
        bind.searchInput.text.clear()
        bind.searchInput.clearFocus()
    }
}
