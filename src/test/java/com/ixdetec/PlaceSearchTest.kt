package com.ixdetec

import com.cxt.bdjyyb.MainLooper
import android.view.View
import app.city.model.CityEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlaceSearchTest {

    private fun idle() = MainLooper.runUntil(200) { false }

    @Test
    fun typingShowsTheResultListAndListsWhatTheSearchFinds() {
        val errors = mutableListOf<Throwable>()
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> errors.add(e) }
        try {
            val activity = Robolectric.buildActivity(PlaceSearchActivity::class.java).setup().get()
            val panel = activity.binding.layout
            // The screen's own city load stops at CityDatabase too: only what the typed query reaches counts below.
            MainLooper.runUntil(2000) { errors.isNotEmpty() }
            errors.clear()
            // The panel's toggle and clear button ask for the keyboard by a hidden service name: the query is typed directly.
            panel.searchInput.setText("北")
            idle()
            assertEquals(View.VISIBLE, panel.recyclerView.visibility)
            // The search reaches the bundled list through CityDatabase, whose Room name is hidden: it ends there.
            assertTrue(errors.any { e -> generateSequence(e) { it.cause }.any { c -> c.stackTrace.any { it.className.startsWith("com.zalneren.database.CityDatabase") } } })

            // What the view model finds is listed in the search panel.
            val found = listOf(CityEntity(1L, "北京", "beijing", "北京", "北京", "116.4,39.9"))
            activity.viewModel.searchResults.value = found
            idle()
            assertEquals(found, activity.resultAdapter.items)

            // Clearing the query hides the list and empties it.
            panel.searchInput.setText("")
            idle()
            assertEquals(View.GONE, panel.recyclerView.visibility)
            assertTrue(activity.resultAdapter.items.isEmpty())
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(previous)
        }
    }
}
