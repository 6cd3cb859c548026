package com.kwad.sdk.core.json;

import static org.junit.Assert.assertEquals;

import com.kwad.sdk.contentalliance.coupon.model.ActivityInfo;
import com.kwad.sdk.core.response.model.AdStyleInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Models go to JSON text and back through their registered converters. The keys are hidden strings that the
 * decoder stand-in gives as one and the same text, so each model carries one set field.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonRoundTripTest {

    @Test
    public void parserConverterRoundTrip() throws Exception {
        AdStyleInfo.PlayDetailInfo.ActionBarInfo info = new AdStyleInfo.PlayDetailInfo.ActionBarInfo();
        info.cardShowTime = 1500L;

        AdStyleInfo.PlayDetailInfo.ActionBarInfo back = new AdStyleInfo.PlayDetailInfo.ActionBarInfo();
        back.parseJson(new JSONObject(info.toJson().toString()));

        assertEquals(1500L, back.cardShowTime);
    }

    @Test
    public void obfuscatedConverterRoundTrip() throws Exception {
        ActivityInfo info = new ActivityInfo();
        info.sceneTypeId = 7;

        ActivityInfo back = new ActivityInfo();
        back.parseJson(new JSONObject(info.toJson().toString()));

        assertEquals(7, back.sceneTypeId);
    }
}
