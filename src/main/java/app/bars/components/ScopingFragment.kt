package app.bars.components

import androidx.fragment.app.Fragment

/**
 * Fragment that sets up the system bars while it is shown: [initSystemBars] runs each time it
 * becomes visible (resumed and not hidden), when [systemBarsEnabled].
 */
abstract class ScopingFragment : Fragment() {

    open fun initSystemBars() {}

    open fun systemBarsEnabled(): Boolean = true

    override fun onResume() {
        super.onResume()
        if (!isHidden) applySystemBars()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isResumed) applySystemBars()
    }

    private fun applySystemBars() {
        if (systemBarsEnabled() && activity != null) initSystemBars()
    }
}
