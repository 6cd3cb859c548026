package app.module.web

import android.app.Activity
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import com.web.WebPageActivity
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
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

        // A file chooser that comes back without a file answers the page with none.
        var answered: Array<Uri>? = arrayOf()
        shadowOf(webView).webChromeClient!!.onShowFileChooser(webView, { answered = it }, null)
        val chooser = shadowOf(activity).nextStartedActivityForResult
        ViewModelProvider(activity, ViewModelProvider.NewInstanceFactory()).get(WebViewModel::class.java)
            .onFileChooserResult(chooser.requestCode, Activity.RESULT_OK, null)
        assertNull(answered)
    }

    @Test
    fun theWebPageScreenTakesTheTitleAndAddressItIsOpenedWith() {
        RouteStore.get().put("", WebRouter.RouteParams("https://example.com/", "title"))
        val controller = Robolectric.buildActivity(WebPageActivity::class.java)
        // Its top and bottom parts are found by hidden route paths: the screen stops there.
        runCatching { controller.create() }
        assertEquals("title", controller.get().pageTitle)
        assertEquals("https://example.com/", controller.get().pageUrl)
    }
}
