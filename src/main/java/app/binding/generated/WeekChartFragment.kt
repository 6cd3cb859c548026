/*
 * Shows the weekly chart as a horizontal list backed by a WeekChartAdapter, with the view model
 * shared at activity scope and its progressState observed through ChartDataObserver for the
 * fragment's view lifecycle.
 */
package app.binding.generated

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.generated.layouts.ListLayoutBinding
import app.ui.base2.BaseFragment
import com.cxt.bdjyyb.R
import viewmodel.SpeechViewModel

class WeekChartFragment : BaseFragment<ListLayoutBinding, SpeechViewModel>(R.layout.lye) {
    val adapter by lazy {
        WeekChartAdapter()
    }

    override fun initViews() {
        viewModel.start(viewLifecycleOwner)
        binding.apply {
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = adapter
        }
    }

    override fun initListeners() {
        viewModel.progressState.observe(viewLifecycleOwner, ChartDataObserver(this))
    }

    /**
     * Scoping to the activity lets other fragments of the same activity get this same
     * SpeechViewModel instance.
     */
    override fun createViewModel(): SpeechViewModel =
        ViewModelProvider(requireActivity()).get(SpeechViewModel::class.java)

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
