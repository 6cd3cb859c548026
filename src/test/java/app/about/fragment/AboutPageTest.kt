package app.about.fragment

import android.app.AlertDialog
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.bootstrap.AppBootstrap
import app.client.main.databinding.Level2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AboutPageTest {

    @Test
    fun theAboutPageListsTheVersionAndItsEntryShowsNameAndVersion() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = AboutFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val list = fragment.binding.recyclerView
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()

        // No account is signed in and the paid entry is off: the version, two share entries and the info page.
        assertEquals(4, list.adapter!!.itemCount)
        val versionRow = list.findViewHolderForAdapterPosition(0) as AboutFragment.ItemViewHolder
        assertEquals("v" + AppBootstrap.appVersion, (versionRow.binding as Level2).value.text.toString())

        versionRow.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(AppBootstrap.appVersion, shadowOf(dialog).message.toString())
        assertEquals(AppBootstrap.appName, (shadowOf(dialog).title ?: "").toString())
    }
}
