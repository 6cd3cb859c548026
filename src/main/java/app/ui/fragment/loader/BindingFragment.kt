/*
 * Gives subclasses a screen that loads a child fragment by key and shows either that fragment or
 * an error. On each resume it shows the progress view and asks the activity-scoped
 * FragmentLoaderViewModel for the fragment named by getFragmentKey(). On success it hides progress
 * and places the fragment in the loadedNames container. On failure it keeps progress visible,
 * hides spillDeferredC and writes the result's message into midAdPos. Views found by id are cached
 * until the view is destroyed.
 */
package app.ui.fragment.loader

import app.info.StatusResult
import app.databinding.cns.FragmentLayoutBinding
import app.crash.FragmentSwitcher
import app.crash.LogHelper
import app.core.BaseBindingFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.guard.strings.runtime.StringDecoder

abstract class BindingFragment : BaseBindingFragment<FragmentLayoutBinding>() {

    /**
     * Maps a view id to the view found for it; entries stay until clearViewCache, so views from a
     * destroyed layout are never returned.
     */
    val viewCache13 = mutableMapOf<Int, View>()

    companion object {
        @JvmField
        val LOG_TAG: String = StringDecoder.decode(byteArrayOf(), 13)
    }

    /**
     * Subclasses return true to show spillDeferredF when the layout is inflated; otherwise it is
     * hidden.
     */
    open fun shouldShowPlaceholder(): Boolean = false

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentLayoutBinding {
        val binding = FragmentLayoutBinding.inflate(inflater, container, false)
        if (shouldShowPlaceholder()) {
            binding.spillDeferredF.visibility = View.VISIBLE
        } else {
            binding.spillDeferredF.visibility = View.GONE
        }
        return binding
    }

    abstract fun getFragmentKey(): String

    /**
     * Lazy, so requireActivity() is only called on first use, after attach; all fragments in the
     * same activity share one instance.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(requireActivity()).get(FragmentLoaderViewModel::class.java)
    }

    private val viewModel: FragmentLoaderViewModel
        get() = viewModelLazy.value

    /**
     * Runs on every resume, so coming back to the fragment requests and replaces the child again.
     */
    override fun onResumeTask() {
        super.onResumeTask()
        loadFragmentContent()
    }

    private fun loadFragmentContent() {
        LogHelper.logInfo(StringDecoder.decode(byteArrayOf(), 255), StringDecoder.decode(byteArrayOf(), 132) + getFragmentKey())
        showProgress()
        viewModel.requestFragment(requireActivity(), getFragmentKey()) { showFragmentResult(it) }
    }

    /**
     * A result with no data is treated as failure, and a null message shows as empty text.
     */
    private fun showFragmentResult(result: StatusResult<Fragment>) {
        val fragment = result.data
        if (fragment != null) {
            hideProgress()
            FragmentSwitcher.replaceFragment(
                childFragmentManager,
                fragment,
                binding2.loadedNames.id,
            )
        } else {
            showProgress()
            binding2.spillDeferredC.visibility = View.GONE
            binding2.midAdPos.text = result.message ?: ""
        }
    }

    private fun hideProgress() {
        binding2.progressView.visibility = View.GONE
    }

    private fun showProgress() {
        binding2.progressView.visibility = View.VISIBLE
    }

    override fun findCachedView(viewId: Int): View? {
        // A miss searches the current root view; when there is no view or no match, null is
        // returned and nothing is cached.
        val view = viewCache13[viewId] ?: view?.findViewById<View>(viewId)?.also {
            viewCache13[viewId] = it
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    override fun clearViewCache() {
        viewCache13.clear()
    }
}
