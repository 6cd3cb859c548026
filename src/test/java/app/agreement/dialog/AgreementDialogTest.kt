package app.agreement.dialog

import android.os.Looper
import android.view.View
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import androidx.fragment.app.FragmentActivity
import com.cxt.bdjyyb.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import app.bootstrap.AppBootstrap
import app.core.AppHolder
import app.settings2.TsUtils
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AgreementDialogTest {

    // The dialog's title is painted in a colour named by a hidden string (Color.parseColor("") throws), so the
    // dialog's window may never lay out here: the test runs the fragment transactions only, not the main looper.
    private lateinit var activity: FragmentActivity

    @Before
    fun freshSettingsStore() {
        // the settings store and the app holder keep what they first got for the process; each test has its own
        // preferences, so the store opens them again
        TsUtils::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        prefs().edit().clear().commit()
    }

    private fun prefs() = AppHolder.getApplication().getSharedPreferences("ts_utils", 0)

    private fun idle() = activity.supportFragmentManager.executePendingTransactions()

    private fun show(results: MutableList<Int>): AgreementDialog {
        val dialog = AgreementDialog.newInstance()
        dialog.show2(activity.supportFragmentManager, "agreement").subscribe { results.add(it) }
        idle()
        return dialog
    }

    @Test
    fun agreeingNeedsTheTickThenAnswersAcceptedAndRemembersWhen() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = mutableListOf<Int>()
        val dialog = show(results)
        val root = dialog.requireView()
        assertFalse(dialog.isCancelable)

        // the view model's texts are bound: the privacy text (the app's string hst) on the first link line
        assertEquals(activity.getString(R.string.hst), root.findViewById<android.widget.TextView>(R.id.firstLinkText)!!.text.toString())

        // confirming without the tick only says why
        root.findViewById<View>(R.id.confirmButton)!!.performClick()
        idle()
        assertEquals(activity.getString(R.string.ezo), ShadowToast.getTextOfLatestToast())
        assertTrue(results.isEmpty())
        assertTrue(dialog.isAdded)

        root.findViewById<android.widget.CheckBox>(R.id.agreeCheckBox)!!.isChecked = true
        root.findViewById<View>(R.id.confirmButton)!!.performClick()
        idle()
        assertEquals(listOf(-1), results)
        assertFalse(dialog.isAdded)
        assertTrue(prefs().getLong("timestamp_four", 0L) > 0L)
    }

    @Test
    fun refusingAnswersDeclinedAndCloses() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = mutableListOf<Int>()
        val dialog = show(results)
        dialog.requireView().findViewById<View>(R.id.cancelButton)!!.performClick()
        idle()
        assertEquals(listOf(-2), results)
        assertFalse(dialog.isAdded)
        assertEquals(0L, prefs().getLong("timestamp_four", 0L))
    }

    @Test
    fun aSecondDialogUnderATagInUseAnswersTheDefaultAndEnds() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        show(mutableListOf())
        val results = mutableListOf<Int>()
        var ended = false
        AgreementDialog.newInstance().show2(activity.supportFragmentManager, "agreement")
            .subscribe({ results.add(it) }, {}, { ended = true })
        assertEquals(listOf(0), results)
        assertTrue(ended)
    }

    @Test
    fun animatedDialogAcceptsOnlyOnceItsAnimationHasRun() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = mutableListOf<Int>()
        val dialog = AnimatedDialogFragment.newInstance()
        dialog.show2(activity.supportFragmentManager, "animated").subscribe { results.add(it) }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        // its two text views show the view model's texts of their names: the user agreement (its hidden prefix and
        // the app's name) and the privacy policy (the app's string hst)
        assertEquals(AppBootstrap.appName.toString(), dialog.requireView().findViewById<android.widget.TextView>(R.id.userAgreementText)!!.text.toString())
        assertEquals(activity.getString(R.string.hst), dialog.requireView().findViewById<android.widget.TextView>(R.id.privacyPolicyText)!!.text.toString())

        dialog.requireView().findViewById<View>(R.id.startButton)!!.performClick()
        looper.idleFor(Duration.ofMillis(400))
        assertTrue(results.isEmpty())
        looper.idleFor(Duration.ofMillis(100))
        assertEquals(listOf(-1), results)
        assertFalse(dialog.isAdded)
        assertTrue(prefs().getLong("timestamp_four", 0L) > 0L)
    }

    @Test
    fun listDialogShowsItsOptionsAndAcceptsWithTheTick() {
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = mutableListOf<Int>()
        val dialog = AgreementDialog2.newInstance()
        dialog.show2(activity.supportFragmentManager, "list").subscribe { results.add(it) }
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val root = dialog.requireView()
        val options = root.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.optionList)!!
        assertEquals(2, options.adapter!!.itemCount)
        val firstRow = options.getChildAt(0).findViewById<android.widget.TextView>(R.id.rowTitle)!!
        assertEquals(activity.getString(R.string.change_idea), firstRow.text.toString())

        root.findViewById<android.widget.CheckBox>(R.id.agreeCheckBox)!!.isChecked = true
        root.findViewById<View>(R.id.confirmButton)!!.performClick()
        looper.idle()
        assertEquals(listOf(android.app.Activity.RESULT_OK), results)
        assertTrue(prefs().getLong("timestamp_four", 0L) > 0L)
    }
}
