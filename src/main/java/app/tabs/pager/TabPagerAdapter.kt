/*
 * Feeds BaseCardService entries to a ViewPager2 as fragments, with one page per entry in items,
 * which update replaces as a whole.
 */
package app.tabs.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.tabs.base.BaseCardService

class TabPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private val items = ArrayList<BaseCardService>()

    override fun createFragment(position: Int): Fragment {
        // Reuses the fragment the service has cached and creates a new one only when none is
        // cached.
        return items[position].getCachedFragment() ?: items[position].createFragment()
    }

    override fun getItemCount(): Int = items.size

    fun getList(): List<BaseCardService> = items

    fun update(newItems: List<BaseCardService>?) {
        items.clear()
        // A null or empty list leaves the pager with no pages.
        if (!newItems.isNullOrEmpty()) {
            items.addAll(newItems)
        }
        notifyDataSetChanged()
    }
}
