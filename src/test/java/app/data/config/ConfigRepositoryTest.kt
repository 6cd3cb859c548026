package app.data.config

import android.os.Looper
import app.location.model.PlaceInfo
import com.cxt.bdjyyb.ShadowMMKV
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowMMKV::class])
class ConfigRepositoryTest {
    @Test
    fun theChosenPlaceIsKeptAndReadBack() {
        val app = RuntimeEnvironment.getApplication()
        MMKV.initialize(app, app.filesDir.absolutePath + "/mmkv") { }
        val place = PlaceInfo("上海", "上海", "101020100", "上海", 121.473701, 31.230416)

        ConfigRepository.saveConfig(place)
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(place, ConfigRepository.liveData.value)
        // Read from the store, not the cached copy
        assertEquals(place, ConfigRepository.loadConfig())
    }
}
