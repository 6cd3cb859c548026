package app.ui.search.listeners

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import app.codec.strings.cipher.impl.StringCipher
import com.ixdetec.PlaceSearchActivity

class SearchVisibilityObserver(
    private val activity: PlaceSearchActivity
) : Observer<Boolean> {
    override fun onChanged(isVisible: Boolean?) {
        updateSearchBarVisibility(isVisible!!)
        if (isVisible) focusAndShowKeyboard()
    }

    private fun updateSearchBarVisibility(isVisible: Boolean) {
        activity.getBinding().content.searchBar.visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    private fun focusAndShowKeyboard() {
        val binding = activity.getBinding()
        binding.content.searchInput.requestFocus()

        val imm = activity.getSystemService(StringCipher.decodeAndDecrypt(byteArrayOf(), 179)) as InputMethodManager
        imm.showSoftInput(binding.content.searchInput, InputMethodManager.SHOW_IMPLICIT)
    }
}
