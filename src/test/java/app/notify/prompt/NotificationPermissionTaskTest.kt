/*
 * Checks that once a consent timestamp is stored, checkEnabled answers success(true) on a fresh
 * activity without adding any fragment, so no prompt dialog is shown.
 */
package app.notify.prompt

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.core.AppHolder
import app.settings2.TsUtils
import com.cxt.bdjyyb.MainLooper
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationPermissionTaskTest {

    @Test
    fun aStartAfterConsentPassesThePromptStepWithoutADialog() {
        // Clears TsUtils' cached instance through reflection, so getInstance builds a new one over
        // the emptied preferences instead of reusing one from another test.
        TsUtils::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // commit writes the clear synchronously, before the timestamp below is stored.
        AppHolder.getApplication().getSharedPreferences("ts_utils", 0).edit().clear().commit()
        // the time PermissionHelper checks is set (the consent dialogs store theirs as timestamp four: README, Known limits)
        TsUtils.getInstance().writeTimestampOne(System.currentTimeMillis())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        var result: Result<Boolean>? = null

        activity.lifecycleScope.launch { result = NotificationPermissionTask(activity).checkEnabled() }
        // checkEnabled suspends, so the main looper runs until result is set, for at most 5 000
        // ms.
        MainLooper.runUntil(5_000) { result != null }

        assertEquals(Result.success(true), result)
        assertTrue(activity.supportFragmentManager.fragments.toString(), activity.supportFragmentManager.fragments.isEmpty())
    }
}
