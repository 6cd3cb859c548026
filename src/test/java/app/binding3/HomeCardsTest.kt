/*
 * Drives the home weather cards against the stub weather server. A place change fetches realtime
 * and hourly data into WeatherState, then each card's observer is handed that data, and the test
 * reads what the card's views, entries or adapter then hold. setUp starts the server and points
 * the app's weather service at it before each test; tearDown lets running fetches finish and
 * delivers their posts before stopping it. Two private binding classes give the hour and day lists
 * a binding whose generated hooks do nothing, so those cards can be built from an inflated layout
 * alone.
 */
package app.binding3

import com.cxt.bdjyyb.MainLooper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.cgs.InfoFragment
import app.binding.cgs.StatusObserver
import app.binding.cgs.view.CgsBindingImpl
import app.binding.layout3.ListLayoutBinding
import app.binding.mapper2.StatsFragment
import app.binding.mapper2.StatsObserver
import app.data.config.WeatherChangeObserver
import app.data.config.TestWeatherServer
import app.data.config.WeatherState
import app.databinding.layout4.RecyclerBinding
import app.databinding.layout5.ListPageBindingImpl
import app.databinding4.ChartDataObserver
import app.databinding4.ReportFragment
import app.databinding3.CalendarFragment as DayCardFragment
import app.databinding3.DayObserver
import app.location.model.PlaceInfo
import com.cxt.bdjyyb.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stub.server.WeatherServer

@RunWith(RobolectricTestRunner::class)
class HomeCardsTest {
    private lateinit var server: WeatherServer
    /**
     * A getter, so each use builds an inflater from the application context; the card layouts
     * below are inflated with no parent.
     */
    private val inflater get() = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Before
    fun setUp() {
        // Each test gets its own server, and start also gives WeatherState a fresh coroutine
        // scope.
        server = TestWeatherServer.start()
    }

    @After
    fun tearDown() = TestWeatherServer.stop(server)

    @Test
    fun cardsShowTheWeatherFetchedForTheChosenPlace() {
        // Both values are cleared so the wait below ends only on data from this fetch, not on
        // values an earlier test left.
        WeatherState.realtime.value = null
        WeatherState.hourlyForecast.value = null
        // Calling the observer directly with a place starts the fetch as a change of the chosen
        // place would.
        WeatherChangeObserver.onChanged(PlaceInfo("Beijing", "Beijing", "110000", "Beijing", 116.407387, 39.904179))
        // Keeps running the main looper until both the realtime and the hourly values are set,
        // with 10_000 as its limit.
        MainLooper.runUntil(10_000) { WeatherState.realtime.value != null && WeatherState.hourlyForecast.value != null }

        // The cards' bindings are built directly: the binder mappers' layout tags are hidden strings.
        val info = InfoFragment().apply { binding = CgsBindingImpl(null, inflater.inflate(R.layout.cgs, null)) }
        StatusObserver(info).onChanged(WeatherState.realtime.value)
        // The stub's Beijing realtime temperature is 2.0 (as WeatherFetchTest also expects), shown
        // here as "2".
        assertEquals("2", info.binding.y1nText.text.toString())
        // The report card shows the temperature in the same view (y1n) as this card, the sky's words in its title, and its entries.
        val report = ReportFragment().apply { binding = ListPageBindingImpl(null, inflater.inflate(R.layout.a7y, null)) }
        ChartDataObserver(report).onChanged(WeatherState.realtime.value)
        assertEquals("2", report.binding.root.findViewById<TextView>(R.id.y1n)!!.text.toString())
        assertEquals("晴", report.binding.root.findViewById<TextView>(R.id.ugn)!!.text.toString())
        // Entries 2 and 4 of the report card's list, read by position.
        assertEquals(listOf("30%", "cool"), listOf(report.items[2].value, report.items[4].value))
        // The air card lists the readings.
        val stats = StatsFragment()
        StatsObserver(stats).onChanged(WeatherState.realtime.value)
        assertEquals("35", stats.items[0].subtitle)

        val root = inflater.inflate(R.layout.kqz, null)
        // The hour card's binding wraps the inflated kqz layout and its nxq list.
        val hours = CalendarFragment().apply { binding = HourListBinding(root, root.findViewById<RecyclerView>(R.id.nxq)!!) }
        // runCatching keeps the exception, so the card's adapter can still be checked for the rows
        // it filled before the throw.
        val stop = runCatching { CalendarDataObserver(hours).onChanged(WeatherState.hourlyForecast.value) }.exceptionOrNull()
        assertEquals(listOf("CLEAR_DAY" to 2, "CLOUDY" to 3), hours.adapter.data.map { it.label to it.code })
        // The counter of each hourly row, in the same order as the labels above.
        assertEquals(listOf(50, 101), hours.adapter.data.map { it.counter })
        // Finding today's hour formats the date with a hidden pattern ("" here): that is where the card stops.
        assertTrue(stop is NumberFormatException)

        // The day card takes each new forecast (a refresh, another place) in place of the one before.
        val daysRoot = inflater.inflate(R.layout.kmy, null)
        val days = DayCardFragment().apply { binding = DayListBinding(daysRoot, daysRoot.findViewById<RecyclerView>(R.id.h6q)!!) }
        // Any throw is swallowed so the second call still runs; if that call appended, the count
        // would be twice what one call gives.
        repeat(2) { runCatching { DayObserver(days).onChanged(WeatherState.hourlyForecast.value) } }
        assertEquals(2, days.adapter.data.size)
    }

    /**
     * Only the list and root matter here: binding variables are refused, nothing is ever pending
     * and executing bindings does nothing.
     */
    private class DayListBinding(root: View, list: RecyclerView) : RecyclerBinding(null, root, 0, list, null, null) {
        override fun setVariable(variableId: Int, value: Any?) = false
        override fun invalidateAll() {}
        override fun hasPendingBindings() = false
        override fun executeBindings() {}
        override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    }

    /**
     * Same shape as DayListBinding, over the hour card's generated layout binding.
     */
    private class HourListBinding(root: View, list: RecyclerView) : ListLayoutBinding(null, root, 0, list, null, null) {
        override fun setVariable(variableId: Int, value: Any?) = false
        override fun invalidateAll() {}
        override fun hasPendingBindings() = false
        override fun executeBindings() {}
        override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    }
}
