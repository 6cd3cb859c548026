/*
 * Shows or removes the search bar from each Boolean it receives, and on true also focuses the
 * search input and asks for the keyboard.
 */
package app.ui.search.listeners

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.Observer
import app.codec.strings.cipher.impl.StringCipher
import com.ixdetec.PlaceSearchActivity

class SearchVisibilityObserver(
    private val activity: PlaceSearchActivity
) : Observer<Boolean> {
    override fun onChanged(isVisible: Boolean) {
        updateSearchBarVisibility(isVisible)
        if (isVisible) focusAndShowKeyboard()
    }

    private fun updateSearchBarVisibility(isVisible: Boolean) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        activity.binding.layout.spillDeferredH.visibility =
            if (isVisible) View.VISIBLE else View.GONE
    }

    private fun focusAndShowKeyboard() {
        val binding = activity.binding
        // Focus comes first because the keyboard is requested for this input.
        binding.layout.searchInput.requestFocus()

        val imm = activity.getSystemService(StringCipher.decodeAndDecrypt(byteArrayOf(), 179)) as InputMethodManager
        imm.showSoftInput(binding.layout.searchInput, InputMethodManager.SHOW_IMPLICIT)
    }
}
