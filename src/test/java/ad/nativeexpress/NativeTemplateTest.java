package ad.nativeexpress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import ad.nativeview.template.NativeAdTemplateView;
import app.ads.core.AdsSdkManager;
import app.ads.core.nativead.NativeAdData;
import app.ads.manager.ActivityHost;
import app.ads.manager.AdItem;
import app.ads.manager.AdManager2;

import com.cxt.bdjyyb.R;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A native template binding the ad a network sent: the ad's view goes into the template's media box. */
@RunWith(RobolectricTestRunner.class)
public class NativeTemplateTest {

    @Test
    public void theTemplateHoldsTheAdViewAndGoesIntoTheHost() {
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
        NativeAdData data = item.getNativeAdData();
        assertNotNull(data);

        NativeAdTemplateView template = new NativeAdTemplateView(activity, data);
        template.showAd(host);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(template, container.getChildAt(0));
        ViewGroup media = template.findViewById(R.id.zws);
        // the ad network's logo row comes first, then the ad's own view
        assertTrue(media.getChildAt(media.getChildCount() - 1) instanceof NativeExpressADView);
    }
}
