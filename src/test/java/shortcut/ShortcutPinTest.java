/*
 * Pins the first icon item as a shortcut through ShortcutHelper and reads it back. The pin
 * receiver is registered first, and pinShortcutWithCallback then gets the item's key as id, its
 * image, its label and a main-action intent. Afterwards exactly one shortcut must be pinned, its
 * id must be the key, and hasPinnedShortcut must agree.
 */
package shortcut;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;

import com.pelroza.primary.first.FirstIconItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShortcutPinTest {

    @Test
    public void iconItemIsPinnedUnderItsKey() {
        Application app = RuntimeEnvironment.getApplication();
        ShortcutHelper.INSTANCE.registerPinReceiver(app);
        FirstIconItem item = new FirstIconItem();

        assertTrue(ShortcutHelper.INSTANCE.pinShortcutWithCallback(app, item.getKeyName(),
                Icon.createWithResource(app, item.getImageResource()), item.getLabel(), new Intent(Intent.ACTION_MAIN)));
        List<ShortcutInfo> pinned = ShortcutHelper.INSTANCE.getPinnedShortcuts(app);
        // Counts every pinned shortcut, so any other pin in the same app would fail this.
        assertEquals(1, pinned.size());
        assertEquals(item.getKeyName(), pinned.get(0).getId());
        assertTrue(ShortcutHelper.INSTANCE.hasPinnedShortcut(app, item.getKeyName()));
    }
}
