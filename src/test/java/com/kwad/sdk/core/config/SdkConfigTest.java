package com.kwad.sdk.core.config;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.kwad.sdk.core.config.item.IntConfigItem;
import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.service.ServiceProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The holder's own keys are hidden strings, so the response here carries an item with a key made for the test.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkConfigTest {

    @Test
    public void responseSetsItemsAndPreferencesKeepThem() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ServiceProvider.init(context);
        SdkConfigHolder.init();
        IntConfigItem item = new IntConfigItem("testCount", 1);

        SdkConfigData data = new SdkConfigData();
        data.parseJson(new JSONObject("{\"testCount\":5,\"maxShowCount\":3}"));
        SdkConfigManager.setConfig(data);

        assertEquals(5, item.getIntValue().intValue());
        // an item whose key the tree doesn't hold keeps its default
        assertEquals(Integer.MAX_VALUE, SdkConfigManager.getMaxShowCount());

        ConfigRegistry.commitAll(context);
        item.setValue(1);
        ConfigRegistry.loadAll(context);
        assertEquals(5, item.getIntValue().intValue());
    }
}
