package com.kwad.sdk.report;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The rule keys are hidden strings that all read as one key, so a rule here is an object with its rate under it.
 */
@RunWith(RobolectricTestRunner.class)
public class ThrottleReportTest {

    static final class CountingProvider implements DeviceInfoProvider {
        final AtomicInteger events = new AtomicInteger();
        final AtomicInteger uploads = new AtomicInteger();

        @Override public String getAppId() { return "app"; }
        @Override public String getSdkVersion() { return "1"; }
        @Override public String getAndroidId() { return "a"; }
        @Override public String getDeviceId() { return "d"; }
        @Override public String getImei() { return ""; }
        @Override public String getOaid() { return ""; }
        @Override public JSONObject getDeviceInfoJson() { events.incrementAndGet(); return new JSONObject(); }
        @Override public JSONObject getBaseParams() { return new JSONObject(); }
        @Override public Map<String, String> getRequestHeader() { return new HashMap<>(); }
        @Override public String getReportUrl() { uploads.incrementAndGet(); return "http://localhost:1/report"; }
        @Override public boolean skipEncryption() { return true; }
    }

    private static void waitFor(AtomicInteger counter, int atLeast) throws InterruptedException {
        for (int i = 0; i < 100 && counter.get() < atLeast; i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void sampledEventIsCachedAndUploadedThenUploadsStopAfterElevenFailures() throws Exception {
        CountingProvider provider = new CountingProvider();
        // a rule at rate 0 is passed over; the next, at rate 1, takes every event
        ThrottleManager.getInstance().init("{\"\":[{\"\":0},{\"\":1}]}", provider, new RuleListener() {
        });
        ThrottleManager.getInstance().recordEvent("ns", "name", "keyword");

        waitFor(provider.uploads, 1);
        assertEquals(1, provider.events.get());
        assertEquals(1, provider.uploads.get());

        // the upload failed; it is tried again until more than ten have failed in a row
        List<ReportEvent> none = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            ActionUploader.upload(none, new ActionUploader.SuccessCallback() {
                @Override
                public void onSuccess() {
                }
            });
        }
        assertEquals(11, provider.uploads.get());
    }
}
