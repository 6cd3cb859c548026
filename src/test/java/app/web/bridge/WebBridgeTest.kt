package app.web.bridge

import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.bootstrap.AppBootstrap
import app.lifecycle2.AppManager
import app.tabs.TabManager
import com.bellanix.frj.TyphoonWebView
import com.cxt.bdjyyb.R
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebBridgeTest {

    @After
    fun forgetTheApplication() {
        // AppManager keeps it for the process; other tests expect it unset, as the start-up leaves it
        AppManager::class.java.getDeclaredField("application").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun typhoonPageLoadsWithTheBridgeAndAnswersItsThreeCalls() {
        // the page reads the location permission through AppManager's application; nothing in the start-up calls
        // AppManager.init yet, so the test does (it sets the application first; the rest may stop on a hidden name)
        runCatching { AppManager.init(false, RuntimeEnvironment.getApplication()) }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val page = TyphoonWebView(activity)
        activity.setContentView(page)
        shadowOf(Looper.getMainLooper()).idle()

        // attaching set the page up: JavaScript on, the bridge added (its name is hidden: ""), the page's URL loaded
        val web = shadowOf(page.webView)
        assertTrue(page.webView.settings.javaScriptEnabled)
        assertNotNull(web.lastLoadedUrl)
        val bridge = web.getJavascriptInterface("") as WebJsBridge

        // the calls a page makes
        assertEquals(activity.getString(R.string.app_name), bridge.getAppName())
        // getAppInfo's three keys are hidden strings, all "": the map keeps the last value, the app id
        val info = JsonParser.parseString(bridge.getAppInfo()).asJsonObject
        assertEquals(AppBootstrap.appId, info.get("").asString)
        bridge.switchTab(2)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, TabManager.getPositionLiveData().value)

        // a page load shows the spinner over the page until it ends; a later load (the reload after the location
        // permission, the one on resume) shows it again
        val chrome = web.webChromeClient!!
        val frame = page.webView.parent as ViewGroup
        fun spinners() = (0 until frame.childCount).count { frame.getChildAt(it) is ImageView }
        chrome.onProgressChanged(page.webView, 10)
        assertEquals(1, spinners())
        chrome.onProgressChanged(page.webView, 100)
        assertEquals(0, spinners())
        chrome.onProgressChanged(page.webView, 10)
        assertEquals(1, spinners())

    }
}
