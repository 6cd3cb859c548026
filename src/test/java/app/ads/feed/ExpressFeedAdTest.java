package app.ads.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.ads.core.AdsSdkManager;
import app.ads.manager.ActivityHost;
import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;
import app.ads.manager.NativeProxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A Pangle express feed ad loaded for a placement (HeadlineAdAdapter's express loader), then shown into its container. */
@RunWith(RobolectricTestRunner.class)
public class ExpressFeedAdTest {

    @Test
    public void aLoadedExpressFeedAdGoesIntoItsContainer() {
        AdsSdkManager.sharedInstance().attach(RuntimeEnvironment.getApplication());
        AdManager2.getInstance().applicationOnCreate(RuntimeEnvironment.getApplication());
        final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        final FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ActivityHost host = new ActivityHost() {
            @Override public Activity getActivity() { return activity; }
            @Override public void bindView(View view, String label) { container.addView(view); }
        };

        AdItem item = new AdItem();
        // the express width comes in the placement's params under a hidden key (it decodes to ""); 0 = the app's width
        item.putParam("", "0");
        NativeExpressAdLoader loader = new NativeExpressAdLoader();
        loader.loadAd(item);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdItem.STATE_LOADED, item.getStatus());
        assertTrue(loader.ads.get(item.getSlotId()) != null);

        NativeProxy.getInstance().setOption(item.getId(), item.getClickTargets());
        assertTrue(NativeProxy.getInstance().submitRequest(item, host));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, container.getChildCount());
        assertSame(loader.ads.get(item.getSlotId()).getExpressAdView(), container.getChildAt(0));
    }
}
