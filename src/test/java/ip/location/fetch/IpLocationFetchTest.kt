package ip.location.fetch

import app.bootstrap.AppBootstrap
import app.data.config.ConfigRepository
import app.data.config.reportAd
import com.cxt.bdjyyb.MainLooper
import app.info2.AppInfo
import java.lang.reflect.Proxy
import java.nio.file.Paths
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stub.server.IpLocationServer

// A sandbox of its own (its own instrumentation list): HttpConfig builds its request once, from the address set
// when the class first loads, and the cards' start (SpeechViewModel.start) in another test may load it first.
@Config(instrumentedPackages = ["ip.location.fetch"])
@RunWith(RobolectricTestRunner::class)
class IpLocationFetchTest {
    private val server = IpLocationServer(Paths.get(javaClass.getResource("/stub/ip-table.json")!!.toURI()))

    private val previous = AppBootstrap.config

    @After
    fun tearDown() {
        server.stop()
        AppBootstrap.initAsync(RuntimeEnvironment.getApplication(), previous, "")
    }

    @Test
    fun theCallersAddressYieldsItsCity() {
        val base = server.start()
        // The setting that points the (hidden) configured address at the stub server
        val info = Proxy.newProxyInstance(AppInfo::class.java.classLoader, arrayOf(AppInfo::class.java)) { _, m, args ->
            if (m.name == "getRawValue") base else m.invoke(previous, *(args ?: emptyArray()))
        } as AppInfo
        AppBootstrap.initAsync(RuntimeEnvironment.getApplication(), info, "")

        val location = runBlocking { IpLocationFetcher().fetch() }!!

        assertEquals("北京市", location.city)
        assertEquals(116.407387, location.parseLocation().longitude, 1e-9)

        // The start's lookup (reportAd) keeps that place as the current one.
        ConfigRepository.cachedConfig = null
        GlobalScope.launch { reportAd() }
        MainLooper.runUntil(10_000) { ConfigRepository.cachedConfig != null }
        assertEquals(116.407387, ConfigRepository.cachedConfig!!.longitude, 1e-9)
        assertEquals(39.904179, ConfigRepository.cachedConfig!!.latitude, 1e-9)
    }
}
