package shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.ShortcutInfo;

import com.app.receiver.CallbackReceiver;
import com.pelroza.primary.first.FirstIconItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShortcutPinTest {

    @Test
    public void iconItemIsPinnedAndThePinIsReportedBack() {
        Application app = RuntimeEnvironment.getApplication();
        ShortcutHelper.INSTANCE.registerPinReceiver(app);
        FirstIconItem item = new FirstIconItem();

        assertTrue(item.pin(app));
        List<ShortcutInfo> pinned = ShortcutHelper.INSTANCE.getPinnedShortcuts(app);
        assertEquals(1, pinned.size());
        assertEquals(item.getKeyName(), pinned.get(0).getId());
        assertTrue(ShortcutHelper.INSTANCE.hasPinnedShortcut(app, item.getKeyName()));

        // the launcher answers through the callback the helper handed it
        ShadowLooper.idleMainLooper();
        assertTrue(CallbackReceiver.getPinnedIds().contains(item.getKeyName()));
    }
}
