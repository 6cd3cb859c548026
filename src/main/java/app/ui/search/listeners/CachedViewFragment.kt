/*
 * Wires two views in the layout to switch the search mode: the first selects mode 0, the second
 * mode 1.
 */
package app.ui.search.listeners

import app.ui.base.fragment.BaseFragment
import app.ui.base.util.setOnClick
import app.ui.search.binding.AbstractLogger
import com.cxt.bdjyyb.R

class CachedViewFragment : BaseFragment<AbstractLogger>(R.layout.cok) {

    override fun setupListeners() {
        binding.loadedNames.setOnClick { setSearchMode(0) }
        binding.toggleOn.setOnClick { setSearchMode(1) }
    }
}
