package ad.nativeexpress;

import static org.junit.Assert.assertEquals;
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

import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A GDT express feed ad loaded for a placement (GdtAdapter's native express agent), then shown into its container. */
@RunWith(RobolectricTestRunner.class)
public class FeedAdTest {

    @Test
    public void aLoadedFeedAdGoesIntoItsContainerAndCountsAsShown() {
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
        new NativeExpressLoader().loadAd(item);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AdItem.STATE_LOADED, item.getStatus());

        // AdManager2 keeps what the item's listener hears, then hands it to the host when the placement shows.
        NativeProxy.getInstance().setOption(item.getId(), item.getClickTargets());
        assertTrue(NativeProxy.getInstance().submitRequest(item, host));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof NativeExpressADView);
        assertTrue(item.isShown());
    }
}
