package app.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.evnovo.MusicService;
import com.pelroza.primary.first.FirstIconItem;

import app.widget.pin.WidgetPinManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WidgetPinTest {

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

        // the icon items, the default icon and the theme entry are the app's widgets: the manifest hands them the launcher's updates
        List<ResolveInfo> widgets = app.getPackageManager().queryBroadcastReceivers(
                new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setPackage(app.getPackageName()), 0);
        assertEquals(11, widgets.size());

        // the widget's click target needs AppManager's application, which nothing can set here
        // (AppManager.init asks for a system service by a hidden name): the request ends in false
        assertFalse(pins.requestPin(app, new FirstIconItem()));
    }
}
