/*
 * Checks that whenResumed, waiting on an activity that was created but never resumed, answers a
 * failure holding LifecycleDestroyedException once the activity is destroyed, not the block's 1.
 */
package app.lockscreen

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleDestroyedException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WhenResumedTest {

    @Test
    fun aScreenClosedBeforeItResumesAnswersAFailure() {
        // What AppLauncher's feature check waits on: a screen made but not yet resumed, then closed.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).create()
        var result: Result<Int>? = null
        GlobalScope.launch(Dispatchers.Main) { result = whenResumed(controller.get()) { 1 } }
        // The first idle lets the coroutine start waiting while the activity is only created.
        shadowOf(Looper.getMainLooper()).idle()
        controller.destroy()
        // The second idle delivers the destroy to the waiting coroutine, so result is set before
        // the assertion.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(result!!.exceptionOrNull() is LifecycleDestroyedException)
    }
}
