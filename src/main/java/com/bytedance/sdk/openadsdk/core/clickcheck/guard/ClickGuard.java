/*
 * Runs a caller-supplied condition when a click is checked and, if it returns false, either
 * reports an ad detail event with the collected extras, tag and price, or sets a message on an
 * attached empty view. Callers configure the guard through the setters before check runs. Every
 * path through check returns 0, so the guard only reports and never blocks the click.
 */
package com.bytedance.sdk.openadsdk.core.clickcheck.guard;

import app.codec.Base64DecoderKt;

import android.content.Context;

import com.strings.codec.runtime.StringDecoder;
import com.bytedance.sdk.openadsdk.core.EmptyView;
import com.bytedance.sdk.openadsdk.core.SdkContext;
import com.bytedance.sdk.openadsdk.core.clickcheck.AdTemplateHolder;
import com.bytedance.sdk.openadsdk.core.clickcheck.ClickCheckBase;
import com.bytedance.sdk.openadsdk.core.report.EventReporter;
import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;

import java.util.HashMap;
import java.util.Map;

public class ClickGuard extends ClickCheckBase {

    /**
     * While null, check does nothing.
     */
    public Condition condition;
    private String eventTag;
    private Map<String, Object> extras;
    private Double price;
    private EmptyView emptyView;

    public ClickGuard() {
    }

    public ClickGuard(AdInfo4 adInfo, Context context) {
        this.adInfo = adInfo;
        this.context = context;
        // Only this constructor creates the extras map that check adds to and reports.
        extras = new HashMap<>();
    }

    public void setEventTag(String eventTag) {
        this.eventTag = eventTag;
    }

    public void setCondition(Condition condition) {
        this.condition = condition;
    }

    public void setEmptyView(EmptyView emptyView) {
        this.emptyView = emptyView;
    }

    /**
     * With no map yet, the caller's map is adopted by reference, so later puts write into it;
     * otherwise its entries are merged in, overwriting equal keys.
     */
    public void addExtras(Map<String, Object> extras) {
        if (this.extras == null) {
            this.extras = extras;
        } else {
            this.extras.putAll(extras);
        }
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    @Override
    public int check(final Map<String, Object> map, AdTemplateHolder holder) {
        // Nothing happens before the SDK is initialized, without a condition, or when the
        // condition returns true.
        if (!SdkContext.getInstance().isInitialized()) {
            return 0;
        }
        if (condition == null) {
            return 0;
        }
        if (condition.test()) {
            return 0;
        }
        // Without an empty view, a flag entry set to 1 is added to extras and the event is passed
        // to EventReporter; with one, only its message is set and nothing is reported.
        if (emptyView == null) {
            extras.put(StringDecoder.decodeString(new byte[]{}, 199), 1);
            EventReporter.reportAdDetailsAsync(adInfo, eventTag, extras, price);
        } else {
            emptyView.setMessage(Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 111));
        }
        return 0;
    }

    public interface Condition {
        boolean test();
    }
}
