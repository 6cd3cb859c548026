package app.ads.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import app.ads.core.AdsSdkManager;
import app.dispatch.stub.DispatchStub;
import app.lifecycle.bridge.PreloadManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The page's ad call (AdBridge.onAdShow): a preloaded ad shows, and the page hears of it once the ad is done. */
@RunWith(RobolectricTestRunner.class)
public class AdBridgeTest {

    @Test
    public void aPreloadedAdShowsAndThePageIsToldWhenItCloses() {
        AdsSdkManager.sharedInstance().attach(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WebView webView = new WebView(activity);
        // The place names are hidden strings (all ""), so the page's place is the one preloaded here.
        PreloadManager.getInstance().preload(activity, "", new DispatchStub());
        shadowOf(Looper.getMainLooper()).idle();

        new AdBridge(activity, webView).onAdShow(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(webView).getLastLoadedUrl());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        // the script called back is hidden text around the ad's index
        assertEquals("3", shadowOf(webView).getLastLoadedUrl());
    }
}
