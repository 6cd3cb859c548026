package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;

import com.cxt.bdjyyb.R;
import com.evnovo.MusicService;

import app.widget.pin.WidgetPinManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetPinTest {

    /** The tree has no concrete widget: the smallest one, on the app's icon. */
    public static class IconWidget extends ClickableWidgetProvider {
        @Override
        public int getImageResource() {
            return R.mipmap.ic_launcher;
        }
    }

    @Test
    public void pinManagerStartsTheServiceOnceAndRefusesAPinItCannotDraw() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(AppWidgetManager.getInstance(app)).setRequestPinAppWidgetSupported(true);

        // init starts the app's background service through the launch gate, the first time only
        WidgetPinManager pins = WidgetPinManager.getInstance();
        pins.init(app);
        Intent service = shadowOf(app).getNextStartedService();
        assertNotNull(service);
        assertEquals(MusicService.class.getName(), service.getComponent().getClassName());
        pins.init(app);
        assertNull(shadowOf(app).getNextStartedService());

        // the widget's click target needs AppManager's application, which nothing can set here
        // (AppManager.init asks for a system service by a hidden name): the request ends in false
        assertFalse(pins.requestPin(app, new IconWidget()));
    }
}
