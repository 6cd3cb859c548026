package com.kwad.sdk.core.config;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.kwad.sdk.core.response.model.SdkConfigData;
import com.kwad.sdk.service.ServiceProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SdkConfigTest {

    @Test
    public void responseSetsItemsAndPreferencesKeepThem() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ServiceProvider.init(context);
        SdkConfigHolder.init();

        SdkConfigData data = new SdkConfigData();
        data.parseJson(new JSONObject("{\"showIntervalHours\":2,\"maxShowCount\":5,\"goodIdcThresholdMs\":150}"));
        SdkConfigManager.setConfig(data);

        assertEquals(2, SdkConfigManager.getShowIntervalHours());
        assertEquals(5, SdkConfigManager.getMaxShowCount());
        assertEquals(150, SdkConfigManager.getGoodIdcThresholdMs());

        ConfigRegistry.commitAll(context);
        SdkConfigHolder.maxShowCount.setValue(1);
        ConfigRegistry.loadAll(context);
        assertEquals(5, SdkConfigManager.getMaxShowCount());
    }
}
