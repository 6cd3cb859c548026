/*
 * Hosts a horizontal list of day entries fed by the activity-scoped SpeechViewModel. initViews
 * starts the view model, attaches a DayAdapter and seeds it with 24 placeholder items.
 * initListeners then registers a DayObserver that adds the real items whenever settingsState
 * changes.
 */
package app.databinding3

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.codec.text.string.cipher.StringCipher
import app.ui.base2.BaseFragment
import app.databinding.layout4.RecyclerBinding
import weather.forecast.daily.ForecastStamp
import viewmodel.SpeechViewModel
import app.location.geo.Compass
import com.cxt.bdjyyb.R
import com.protect.strings.decoder.StringDecoder
import java.util.Date

class CalendarFragment : BaseFragment<RecyclerBinding, SpeechViewModel>(R.layout.kmy) {
    /**
     * Built on first access; DayObserver fills and reselects this same instance.
     */
    val adapter by lazy {
        DayAdapter()
    }

    override fun createViewModel(): SpeechViewModel {
        // Activity scope lets other fragments of the same activity share this view model.
        return ViewModelProvider(requireActivity()).get(SpeechViewModel::class.java)
    }

    override fun initViews() {
        viewModel.start(viewLifecycleOwner)
        (binding as RecyclerBinding).recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        (binding as RecyclerBinding).recyclerView.adapter = adapter

        // Placeholder items shown until the data arrives
        adapter.addAll(
            List(24) {
                // A null date leaves the title unset unless this is the selected position.
                DayItem(
                    null,
                    StringCipher.decrypt(byteArrayOf(),153)
                )
            }
        )
    }

    override fun initListeners() {
        viewModel.settingsState.observe(viewLifecycleOwner, DayObserver(this))
    }

    // Index of the first record whose value matches the current time's, or 0
    fun findTodayPosition(records: List<ForecastStamp>): Int {
        records.forEachIndexed { index, record ->
            val todayDate = Compass.formatDate(Date(System.currentTimeMillis()), StringDecoder.decode(byteArrayOf(),157)).toInt()
            if (todayDate == Compass.formatDateAsInt(record.recordedAt)) {
                return index
            }
        }
        // Also the result for an empty list, so the first item stays selected.
        return 0
    }
}
