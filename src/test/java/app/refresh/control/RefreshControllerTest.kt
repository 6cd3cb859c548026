package app.refresh.control

import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import app.state.monitor.StateManager
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RefreshControllerTest {

    @Test
    fun theStartQueuesTheDailyRefreshAndTheUsersSwitchTurnsItOff() {
        // The app's set-up started the refresh control: it queued the refresh worker for what is left of a day's
        // interval since the time record began (a few milliseconds of the start have passed).
        val work = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication())
        val infos = work.getWorkInfosForUniqueWork(RefreshWorker::class.java.name).get(10, TimeUnit.SECONDS)
        assertEquals(1, infos.size)
        assertEquals(WorkInfo.State.ENQUEUED, infos[0].state)
        val spec = CompletableFuture.supplyAsync { // Room refuses reads on the main thread
            work.workDatabase.workSpecDao().getWorkSpec(infos[0].id.toString())
        }.get()!!
        val day = TimeUnit.DAYS.toMillis(1)
        assertTrue(spec.initialDelay.toString(), spec.initialDelay in day - 60_000..day)
        assertTrue(StateManager.enabledState.value == true)

        // The user's switch off: the next refresh turns the control off.
        PrefStore.setEnabled(false)
        RefreshController.refresh()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(StateManager.enabledState.value!!)
        assertFalse(RefreshController.enabled)
    }
}
