package app.bars

import androidx.fragment.app.FragmentManager

/** Finds or adds the headless [BarFragment] that keeps a fragment's [BarDelegate] under a tag. */
class BarRetriever private constructor() {

    val tag: String = BarRetriever::class.java.name + "."

    fun getRequestFragment(manager: FragmentManager, tag: String): BarFragment {
        (manager.findFragmentByTag(tag) as? BarFragment)?.let { return it }
        val fragment = BarFragment()
        manager.beginTransaction().add(fragment, tag).commitNowAllowingStateLoss()
        return fragment
    }

    object Holder {
        @JvmField
        val INSTANCE = BarRetriever()
    }
}
