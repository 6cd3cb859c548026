/*
 * Tests the about page and a second page. aboutPageList hosts an AboutFragment in a
 * FragmentActivity, commits it synchronously, then measures and lays out its RecyclerView at 1080
 * by 1920 so view holders exist. The tests check the entry count and that tapping the version row
 * opens a dialog with the app's name and version. They check that detaching and reattaching the
 * fragment does not duplicate entries, and that a BannerFragment with a hand-built binding handles
 * a tap. They also check that the share entry starts a chooser whose stream URI the file provider
 * can answer. The share test swaps AppHolder's private provider by reflection and restores it in
 * finally.
 */
package app.about.fragment

import android.app.AlertDialog
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.OpenableColumns
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.binding.extra.BannerFragment
import app.binding.extra.databinding.BannerBinding
import app.bootstrap.AppBootstrap
import app.client.main.databinding.Level2
import app.core.AppHolder
import app.provider.ContextProvider
import com.cxt.bdjyyb.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class AboutPageTest {

    /**
     * Set by aboutPageList, so any test that reads it must call that first.
     */
    private lateinit var activity: FragmentActivity

    private fun aboutPageList(): RecyclerView {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = AboutFragment()
        // commitNow runs the transaction at once, so the fragment's view and binding exist when
        // the next lines read them.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val list = fragment.binding.recyclerView
        // A RecyclerView creates no view holders before it is measured and laid out, and
        // findViewHolderForAdapterPosition would then return null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        return list
    }

    @Test
    fun theAboutPageListsTheVersionAndItsEntryShowsNameAndVersion() {
        val list = aboutPageList()

        // No account is signed in and the paid entry is off: the version, two share entries and the info page.
        assertEquals(4, list.adapter!!.itemCount)
        val versionRow = list.findViewHolderForAdapterPosition(0) as AboutFragment.ItemViewHolder
        // The version row's binding is a Level2. Its value text must be the app version with a "v"
        // in front.
        assertEquals("v" + AppBootstrap.appVersion, (versionRow.binding as Level2).value.text.toString())

        versionRow.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // getLatestDialog returns the most recent dialog Robolectric saw. The cast fails if the
        // tap produced any other kind of dialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(AppBootstrap.appVersion, shadowOf(dialog).message.toString())
        // A null title becomes an empty string, so a missing title fails on the comparison instead
        // of throwing.
        assertEquals(AppBootstrap.appName, (shadowOf(dialog).title ?: "").toString())
    }

    @Test
    fun thePageMadeAgainListsEachEntryOnce() {
        aboutPageList()
        // single() also checks that the activity holds exactly one fragment.
        val fragment = activity.supportFragmentManager.fragments.single() as AboutFragment
        // Detaching and then attaching destroys and rebuilds the fragment's view, so its view
        // setup runs twice. The count must still be four, which means entries are not appended
        // again.
        activity.supportFragmentManager.beginTransaction().detach(fragment).commitNow()
        activity.supportFragmentManager.beginTransaction().attach(fragment).commitNow()
        assertEquals(4, fragment.binding.recyclerView.adapter!!.itemCount)
    }

    @Test
    fun theOtherAboutPageTakesATapWithNoTextsToShow() {
        // Its binding is built directly: the layout's binding tag is hidden.
        val root = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(R.layout.i4d, null)
        // The hand-written PageBinding takes its views by id from the inflated layout.
        val page = BannerFragment().apply { binding = PageBinding(root) }
        page.onInitData()
        page.binding.spillDeferredC.performClick()
        // After onInitData and the tap, the text stays empty because the page has no texts to
        // show.
        assertEquals("", page.binding.midAdPos.text.toString())
    }

    /**
     * Passes four views found by id to BannerBinding's constructor. The data-binding hooks are
     * stubs: no variable is accepted, no bindings are pending, and nothing is executed.
     */
    private class PageBinding(root: View) : BannerBinding(null, root, 0, root.findViewById(R.id.spillDeferredC),
        root.findViewById(R.id.midAdPos), root.findViewById(R.id.loadedNames), root.findViewById(R.id.recyclerView)) {
        override fun setVariable(variableId: Int, value: Any?) = false
        override fun invalidateAll() {}
        override fun hasPendingBindings() = false
        override fun executeBindings() {}
        override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int) = false
    }

    @Test
    fun theShareEntryHandsTheAppIconOnThroughTheManifestsFileProvider() {
        // The app's holder keeps the process's first application; the share runs through it, so this test's start is
        // put there for the test and the first one put back after.
        val holderField = AppHolder::class.java.getDeclaredField("provider").apply { isAccessible = true }
        val first = holderField.get(AppHolder) as ContextProvider
        val app = RuntimeEnvironment.getApplication()
        // The replacement returns this test's application from both getters and reuses the first
        // provider's Gson, so only the context changes.
        holderField.set(AppHolder, object : ContextProvider {
            override fun getApplication(): Application = app
            override fun getContext(): Context = app
            override fun getGson() = first.gson
        })
        try {
            val list = aboutPageList()
            // the first of the last three entries (share icon, version, info) shares the app's icon
            list.findViewHolderForAdapterPosition(list.adapter!!.itemCount - 3)!!.itemView.performClick()

            // nextStartedActivity takes the oldest intent the application started and removes it
            // from Robolectric's queue. Here it is the chooser, whose EXTRA_INTENT holds the send
            // intent.
            val chooser = shadowOf(activity.application).nextStartedActivity
            val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
            val uri = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
            assertEquals("com.cxt.bdjyyb.fileprovider", uri.authority)
            // the provider (com.sydario.trl.ShareFileProvider) finds the file the share wrote (name and size)
            activity.contentResolver.query(uri, null, null, null, null)!!.use { row ->
                assertTrue(row.moveToFirst())
                assertEquals("share_icon.png", row.getString(row.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME)))
                assertTrue(row.getLong(row.getColumnIndexOrThrow(OpenableColumns.SIZE)) > 0)
            }
        } finally {
            // The first provider is put back even if an assert fails, so later tests in the
            // process see the original holder.
            holderField.set(AppHolder, first)
        }
    }
}
