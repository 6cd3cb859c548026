package app.binding.generated

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.generated.layouts.ListLayoutBinding
import app.ui.base2.BaseFragment
import app.core.ui.viewmodel.BaseViewModel
import com.cxt.bdjyyb.R
import viewmodel.SpeechViewModel

class WeekChartFragment : BaseFragment(R.layout.lye) {
    val adapter by lazy {
        WeekChartAdapter()
    }

    override fun initViews() {
        (vm() as SpeechViewModel).start(viewLifecycleOwner)
        (binding() as ListLayoutBinding).apply {
            recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            recyclerView.adapter = adapter
        }
    }

    override fun initListeners() {
        (vm() as SpeechViewModel).progressState.observe(viewLifecycleOwner, ChartDataObserver(this))
    }

    override fun createViewModel(): BaseViewModel =
        ViewModelProvider(requireActivity()).get(SpeechViewModel::class.java)

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
