/*
 * Checks that a splash placement moves on to the baidu network when GDT's load fails. Each test
 * attaches the ad SDK manager to the application and builds a resumed activity. The listener
 * records each callback as its name plus the task's source name in heard, and the assertions read
 * that list. tearDown turns both load-failure switches off again.
 */
package app.lifecycle.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.ads.core.AdsSdkManager;
import app.dispatch.stub.LifecycleEventListener;
import app.filter.model.DownloadTask2;

import com.baidu.mobads.sdk.api.BDAdConfig;
import com.qq.e.comm.managers.GDTAdSdk;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashAdTest {

    /**
     * Entries look like "onConnect baidu", in the order the callbacks arrived, so the last entry
     * is the latest event.
     */
    private final List<String> heard = new ArrayList<>();
    private FragmentActivity activity;

    @Before
    public void setUp() {
        AdsSdkManager.sharedInstance().attach(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // The switches are set on the classes, not on an instance, so they outlast the test;
        // turning them off keeps a forced failure out of later tests.
        GDTAdSdk.setLoadFailure(false);
        BDAdConfig.setLoadFailure(false);
    }

    @Test
    public void aFailedLoadFallsThroughToTheNextNetwork() {
        // With GDT's load failing, the "splash2" request can only reach onConnect through the
        // baidu network.
        GDTAdSdk.setLoadFailure(true);
        PreloadManager.getInstance().show(activity, "splash2", listener());
        // Runs the main-thread work the show call posted, so the fallback's connect callback has
        // arrived before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(heard.toString(), heard.contains("onConnect baidu"));

        // Moves the looper's clock 7 s ahead so delayed work runs; after it, the latest event must
        // be baidu's onCreate.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals("onCreate baidu", heard.get(heard.size() - 1));
    }

    /**
     * Builds a new listener on each call, but all of them write into this test's heard list.
     */
    private LifecycleEventListener listener() {
        return new LifecycleEventListener() {
            private void hear(String what, DownloadTask2 task) {
                heard.add(what + " " + task.getSourceName());
            }

            @Override public void onStart(DownloadTask2 task) { hear("onStart", task); }
            @Override public void onStop(DownloadTask2 task) { hear("onStop", task); }
            @Override public void onPause(DownloadTask2 task) { hear("onPause", task); }
            @Override public void onResume(DownloadTask2 task) { hear("onResume", task); }
            @Override public void onDestroy(DownloadTask2 task) { hear("onDestroy", task); }
            @Override public void onCreate(DownloadTask2 task) { hear("onCreate", task); }
            @Override public void onSave(DownloadTask2 task) { hear("onSave", task); }
            @Override public void onRestore(DownloadTask2 task) { hear("onRestore", task); }
            @Override public void onError(DownloadTask2 task) { hear("onError", task); }
            @Override public void onReady(DownloadTask2 task) { hear("onReady", task); }
            @Override public void onLoad(DownloadTask2 task) { hear("onLoad", task); }
            @Override public void onConnect(DownloadTask2 task) { hear("onConnect", task); }
            @Override public void onDisconnect(DownloadTask2 task) { hear("onDisconnect", task); }
            @Override public void onTimeout(DownloadTask2 task) { hear("onTimeout", task); }
        };
    }
}
