/*
 * Shows realtime indicators as a three-column grid of six items, using a view model shared across
 * the activity. initViews starts it and attaches the adapter with the initial items; initListeners
 * registers ChartDataObserver, which rewrites those items and resets them on the adapter. Views
 * found by id are cached until the view is destroyed.
 */
package app.databinding4

import android.annotation.SuppressLint
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.databinding.layout5.ListPageBinding
import app.core.ui.viewmodel.BaseViewModel
import app.ui.base2.BaseFragment
import com.cxt.bdjyyb.R
import viewmodel.SpeechViewModel

class ReportFragment : BaseFragment<ListPageBinding, BaseViewModel>(R.layout.a7y) {

    companion object {
        @JvmField
        val INITIAL_INDEX = 0
    }


    override val viewCache: MutableMap<Int, View> = LinkedHashMap()
    val adapterDelegate = lazy { ReportItemAdapter() }
    /**
     * The observer writes these by index 0 to 5.
     */
    val items = ArrayList(List(6) { ReportItem() })


    override fun initViews() {
        val speechViewModel = viewModel as SpeechViewModel
        speechViewModel.start(viewLifecycleOwner)
        (binding as ListPageBinding).recyclerView.layoutManager = GridLayoutManager(context, 3)
        (binding as ListPageBinding).recyclerView.adapter = adapter
        adapter.setItems(items)
    }

    @SuppressLint("")
    override fun initListeners() {
        (viewModel as SpeechViewModel).errorState.observe(viewLifecycleOwner, ChartDataObserver(this))
    }


    /**
     * Activity scope means fragments of one activity share this instance; the casts to
     * SpeechViewModel rely on it.
     */
    override fun createViewModel(): BaseViewModel =
        ViewModelProvider(requireActivity())[SpeechViewModel::class.java]


    val adapter by adapterDelegate

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    /**
     * Lookups that find nothing are not cached and are retried on the next call.
     */
    override fun findCachedView(viewId: Int): View? {
        val cached = viewCache[viewId]
        if (cached != null) {
            return cached
        }
        val view = getView()?.findViewById<View>(viewId) ?: return null
        viewCache[viewId] = view
        return view
    }

    override fun clearViewCache() {
        // 清除视图缓存
        viewCache.clear()
    }


}
