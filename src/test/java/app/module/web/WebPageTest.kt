package app.module.web

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tasks.serial.RouteStore
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WebPageTest {

    @Test
    fun theWebPageLoadsTheUrlItIsOpenedWith() {
        val page = File.createTempFile("page", ".html").apply { writeText("<html><body>page</body></html>") }
        val url = page.toURI().toString()
        // WebRouter hands the page its parameters through RouteStore (its key is hidden: ""); the route path that
        // would create the fragment is hidden too, so the test hosts the fragment itself.
        RouteStore.get().put("", WebRouter.RouteParams(url, "title"))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = WebPageFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val webView = fragment.binding.spillDeferredC
        assertEquals(url, fragment.url)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)

        // The reload button loads the page's address again through the view model.
        webView.loadUrl("about:blank")
        fragment.binding.max.performClick()
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
    }
}
