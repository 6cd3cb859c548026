package app.data.config

import android.os.Looper
import app.location.model.PlaceInfo
import app.storage.kv2.KvStore
import com.cxt.bdjyyb.MainLooper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ConfigRepositoryTest {
    @Test
    fun theChosenPlaceIsKeptAndReadBack() {
        val place = PlaceInfo("上海", "上海", "101020100", "上海", 121.473701, 31.230416)
        // The app's start flags its first run from a thread it doesn't keep, under a hidden key ("" here, as is the
        // place's, in the same store): wait for that write, or it may land between the save and the read.
        MainLooper.runUntil(2000) { KvStore.get().getBoolean("", false) }

        ConfigRepository.saveConfig(place)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(place, ConfigRepository.liveData.value)
        // Read from the store, not the cached copy
        assertEquals(place, ConfigRepository.loadConfig())
    }
}
