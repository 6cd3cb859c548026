/*
 * Sets a 24dp top margin on the header, then fills the side, content and footer containers with
 * child fragments looked up in FragmentRegistry. Both steps run in onFirstResume, header first,
 * and each slot is filled only when its lookup returns a fragment. The view model comes from the
 * hosting activity, so the same SpeechViewModel instance is shared with that activity's other
 * fragments. Views found by id are cached in a map that is emptied when the view is destroyed.
 */
package app.fragment.tabs

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import app.codec.decodeAndDecrypt
import app.fragment.FragmentLoader
import app.fragment.tabs.binding.TabContainerBinding
import app.service.binding.ActivityResolver
import app.service.binding.RouteFactory as LifecycleBinder
import app.ui.base2.BaseFragment
import app.ui.fragment.FragmentRegistry
import app.core.ui.viewmodel.BaseViewModel
import viewmodel.SpeechViewModel
import com.text.codec.core.StringDecoder
import com.cxt.bdjyyb.R

/**
 * Container fragment: sets a 24dp top margin on the header and attaches
 * child fragments from FragmentRegistry into the side, content and footer slots.
 */
class TabContainerFragment : BaseFragment<TabContainerBinding, BaseViewModel>(R.layout.q22) {

    override fun initViews() {}

    override fun createViewModel(): BaseViewModel {
        // The provider is scoped to requireActivity(), not to this fragment, so the model outlives
        // this fragment's views.
        return ViewModelProvider(requireActivity())[SpeechViewModel::class.java]
    }

    override fun onFirstResume() {
        val vb = binding
        setupHeader(vb)
        attachFragments(vb)
    }

    override fun isLightStatusBar(): Boolean = true

    override fun onInitData() {}

    private fun setupHeader(vb: TabContainerBinding) {
        val headerLayout = vb.headerLayout

        // Converts 24dp to pixels and rounds to nearest: density 2.75 gives 66.5, truncated to 66.
        // A null layoutParams throws, and the cast fails if the parent's params carry no margins.
        val adjustTopMargin: () -> Unit = {
            val params = vb.headerLayout.layoutParams
            if (params == null) throw NullPointerException(decodeAndDecrypt(byteArrayOf(), 139))
            val marginParams = params as ViewGroup.MarginLayoutParams
            val statusBarHeight = (24 * FragmentLoader.getApplication().resources.displayMetrics.density + 0.5f).toInt()
            marginParams.topMargin = statusBarHeight
        }
        // The margin lambda is not run here; it is handed to LifecycleBinder.bind with this
        // fragment's lifecycle and the header view.
        LifecycleBinder.bind(lifecycle, LifecycleBinder.sessionId, LifecycleBinder.tag, ActivityResolver(headerLayout), 1, AbstractLogger(adjustTopMargin))
    }

    private fun attachFragments(vb: TabContainerBinding) {
        // A null lookup leaves that container empty instead of failing.
        val sideFragment = FragmentRegistry.getFragment(decodeAndDecrypt(byteArrayOf(), 174))
        if (sideFragment != null) {
            FragmentLoader.attachFragment(childFragmentManager, vb.sideLayout.id, sideFragment)
        }

        val contentFragment = FragmentRegistry.getFragment(StringDecoder.decode(byteArrayOf(), 143))
        if (contentFragment != null) {
            FragmentLoader.attachFragment(childFragmentManager, vb.contentLayout.id, contentFragment)
        }

        val footerFragment = FragmentRegistry.getFragment(decodeAndDecrypt(byteArrayOf(), 211))
        if (footerFragment != null) {
            FragmentLoader.attachFragment(childFragmentManager, vb.footerLayout.id, footerFragment)
        }
    }

    /**
     * Checks the cache first, then the root view. Only non-null results are stored. Before the
     * view exists it returns null without caching anything.
     */
    override fun findCachedView(id: Int): View? {
        val cache = this.viewCache26
        var view = cache[id]
        if (view == null) {
            val root = this.getView()
            if (root != null) {
                view = root.findViewById(id)
                if (view != null) {
                    cache[id] = view
                } else {
                    view = null
                }
            }
        }
        return view
    }

    override fun clearViewCache() {
        this.viewCache26.clear()
    }

    val viewCache26 = mutableMapOf<Int, android.view.View>()
    /**
     * Clearing here drops references to the destroyed hierarchy, so a recreated view is looked up
     * afresh.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
