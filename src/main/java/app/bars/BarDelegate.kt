package app.bars

import androidx.fragment.app.Fragment
import app.core.cache.CacheManager

/** The system bars of a fragment: those of the window of its activity. */
class BarDelegate(fragment: Fragment) {
    val bar: CacheManager = CacheManager.with(fragment.requireActivity())
}
