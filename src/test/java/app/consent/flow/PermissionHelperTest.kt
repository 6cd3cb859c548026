package app.consent.flow

import androidx.fragment.app.FragmentActivity
import app.agreement.dialog.PromptDialogFragment
import app.core.AppHolder
import app.settings2.TsUtils
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PermissionHelperTest {

    @Test
    fun aFirstLaunchAsksForConsentWithThePromptDialog() {
        TsUtils::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        AppHolder.getApplication().getSharedPreferences("ts_utils", 0).edit().clear().commit()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val answers = mutableListOf<Boolean>()

        PermissionHelper.checkAndRequest(activity) { answers.add(it) }
        // the dialog is added; making its view reads its emptied text table and throws (README: hidden strings)
        runCatching { activity.supportFragmentManager.executePendingTransactions() }

        // no accept time stored yet: the flow holds its answer and puts the consent dialog up
        assertTrue(answers.toString(), answers.isEmpty())
        assertTrue(activity.supportFragmentManager.fragments.toString(),
            activity.supportFragmentManager.fragments.any { it is PromptDialogFragment })
    }
}
