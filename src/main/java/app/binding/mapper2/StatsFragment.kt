/*
 * Shows six statistic cells in a three-column grid, so two rows. The ViewModel comes from the
 * activity, so it is shared with other screens on that activity. initViews attaches the adapter to
 * the fixed item list, and StatsObserver later rewrites those same items when errorState changes.
 */
package app.binding.mapper2

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import viewmodel.SpeechViewModel
import app.binding.views.RecyclerBinding
import app.ui.base2.BaseFragment
import com.cxt.bdjyyb.R

class StatsFragment :
    BaseFragment<RecyclerBinding, SpeechViewModel>(R.layout.ozo) {
    companion object {
        const val INITIAL_INDEX = 0
    }

    val adapter by lazy {
        StatItemAdapter()
    }

    /**
     * Six empty placeholders. StatsObserver writes to indices 0 to 5, so this list must keep at
     * least six entries.
     */
    val items = ArrayList(List(6) { StatItem("", "", "") })

    override fun initViews() {
        viewModel.start(viewLifecycleOwner)
        binding.recyclerView.layoutManager = GridLayoutManager(context, 3)
        binding.recyclerView.adapter = adapter
        adapter.setList(items)
    }

    override fun initListeners() {
        // The observer holds this fragment and writes to its items and adapter. It is tied to the
        // view lifecycle, so it stops when the view is destroyed.
        viewModel.errorState.observe(viewLifecycleOwner, StatsObserver(this))
    }

    override fun createViewModel() =
        ViewModelProvider(requireActivity()).get(SpeechViewModel::class.java)
}
