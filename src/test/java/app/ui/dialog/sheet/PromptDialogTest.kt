package app.ui.dialog.sheet

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.filter.model.AdPredicate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The prompt dialog that hosts a placement's content over a screen. */
@RunWith(RobolectricTestRunner::class)
class PromptDialogTest {
    @Test
    fun aPromptTheSystemRecreatesEndsForItHasNoArguments() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val answers = mutableListOf<AdPredicate>()
        PromptDialogHelper.showPrompt("splash", controller.get().supportFragmentManager) { answers.add(it) }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance<PromptDialogFragment>().size)
        // a rotation: the activity and its fragments are made again, the dialog by its no-argument constructor
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, controller.get().supportFragmentManager.fragments.filterIsInstance<PromptDialogFragment>().size)
    }
}
