/*
 * Checks that AdCountLoader.loadCount reads its count from the config JSON that RemoteConfig
 * saves, under the key the decoder call returns. Empty text or text that isn't valid JSON must
 * give 0.
 */
package ad.config;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import app.ads.core.AdsSdkManager;
import app.box.ad.RemoteConfig;
import app.codec.Base64DecoderKt;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdCountLoaderTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // Runs before each test, so every test starts with the SDK manager attached to
        // Robolectric's application.
        AdsSdkManager.sharedInstance().attach(app);
    }

    @Test
    public void theCountComesFromTheStoredConfig() throws Exception {
        String key = Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 121);
        RemoteConfig.saveRemoteConfig(new JSONObject().put(key, 3).toString());
        assertEquals(3, AdCountLoader.loadCount());
    }

    @Test
    public void noConfigOrABrokenOneCountsZero() {
        RemoteConfig.saveRemoteConfig("");
        assertEquals(0, AdCountLoader.loadCount());
        // "{broken" fails to parse, so this checks that a parse error counts as zero and doesn't
        // throw.
        RemoteConfig.saveRemoteConfig("{broken");
        assertEquals(0, AdCountLoader.loadCount());
    }
}
