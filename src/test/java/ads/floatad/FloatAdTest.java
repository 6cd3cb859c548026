/*
 * Opens a popup through the AdUtils builder with a FloatAdView as its anchor. It checks that
 * PopupManager keeps the popup under the message text, then that AdUtils.logDebug with the same
 * text removes it. The SDK manager is attached to the Robolectric application first. The main
 * looper is idled after each step so posted work runs before the lookups.
 */
package ads.floatad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import ad.view.callback.AdInteractionListener;
import ads.floatad.view.FloatAdView;
import app.ads.core.AdsSdkManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FloatAdTest {

    @Test
    public void theFloatAdWindowIsKeptUnderItsKeyAndClosed() {
        // FloatAdManager.show opens the window this way once its remote switch is on (a hidden config name here).
        // The window manager is looked up under a hidden service name, so the window itself can't open here.
        AdsSdkManager.sharedInstance().attach(RuntimeEnvironment.getApplication());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FloatAdView floatAdView = new FloatAdView(activity);
        // Every listener method is empty, because the test checks only where the popup is kept and
        // when it is dropped, not its callbacks.
        AdUtils.builderFor(activity).setMessage("float").setCallback(new AdInteractionListener() {
            @Override public void onViewShown(View view) { }
            @Override public void dismiss() { }
            @Override public void onViewHidden(View view) { }
            @Override public void onViewTouched(View view, MotionEvent event) { }
            @Override public void onViewClicked(View view) { }
        }).setAnchor(floatAdView).show();
        shadowOf(Looper.getMainLooper()).idle();

        // The lookup key is the text given to setMessage above. PopupManager.instance is shared,
        // so the popup under this key is the one this builder opened.
        PopupController popup = PopupManager.instance.getPopup("float");
        assertNotNull(popup);
        assertEquals(floatAdView, popup.getConfig().view);

        // Despite its name, this is the call the assert below expects to close the popup kept
        // under "float" and remove it from the manager.
        AdUtils.logDebug("float");
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(PopupManager.instance.getPopup("float"));
    }
}
