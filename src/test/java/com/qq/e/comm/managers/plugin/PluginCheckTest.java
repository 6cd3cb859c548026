/*
 * Checks two points where the plugin-based ad SDK stops. PluginValidator must refuse a plugin jar
 * even when its info file carries the jar's own hash. AbstractAD.loadAd must report error codes
 * through onAdError. The plugin files go into the app's private directory named by
 * PluginFileUtil.cacheDirName, the same place the validator was given.
 */
package com.qq.e.comm.managers.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.qq.e.ads.AbstractAD;
import com.qq.e.comm.managers.ManagerCenter;
import com.qq.e.comm.pi.POFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PluginCheckTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pluginWithoutVerifiedSignatureIsRejected() throws Exception {
        // getDir creates the private directory if it is missing, so the file streams below can
        // write into it.
        File dir = context.getDir(PluginFileUtil.cacheDirName, Context.MODE_PRIVATE);
        File plugin = new File(dir, "gdt_plugin.jar");
        File info = new File(dir, "gdt_plugin.info");
        PluginValidator validator = new PluginValidator(plugin, info);
        // no files yet
        assertFalse(validator.checkPlugin(context, true));

        try (FileOutputStream out = new FileOutputStream(plugin)) {
            // Only the zip local-header signature and four zero bytes: the file starts like a jar
            // but holds no entry.
            out.write(new byte[]{'P', 'K', 3, 4, 0, 0, 0, 0});
        }
        try (FileOutputStream out = new FileOutputStream(info)) {
            // The info text is "7|" followed by the hash FileHasher gives for the jar just
            // written, so the info and the jar agree by that hash.
            out.write(("7|" + FileHasher.hashFile(plugin)).getBytes("UTF-8"));
        }
        assertFalse(validator.checkPlugin(context, true));
        // A refused check leaves the version at 0 and the hash null, though the info file begins
        // with 7.
        assertEquals(0, validator.pluginVersion);
        assertNull(validator.pluginHash);
    }

    @Test
    public void adLoadStopsWhenTheManifestLacksTheSdkParts() {
        // The SDK is started with app id "1000" before any load is tried.
        ManagerCenter.getInstance().init(context, "1000");
        final List<Integer> errors = new ArrayList<>();
        AbstractAD<Object> ad = new AbstractAD<Object>() {
            @Override
            public void onAdCreated(Object o) {
            }

            @Override
            public void onAdError(int errorCode) {
                errors.add(errorCode);
            }

            @Override
            public Object createAd(Context c, POFactory f, String appId, String posId, String extra) {
                return new Object();
            }
        };
        // The first load passes an empty position id, the second "2000"; the errors arrive in call
        // order, 2001 for the empty id and 4002 for the second.
        ad.loadAd(context, "");
        ad.loadAd(context, "2000");
        // Runs what loadAd queued on the main looper before the errors are counted.
        ShadowLooper.idleMainLooper();
        assertEquals(2, errors.size());
        assertEquals(2001, (int) errors.get(0));
        assertEquals(4002, (int) errors.get(1));
    }
}
