/*
 * A cache filter that passes the policy, queue, a decoded string and the context to FilterBase,
 * and accepts only items that EventReporter says have pending status.
 */
package com.bytedance.sdk.component.ei.s.vf.filter;

import app.codec.Base64DecoderKt;

import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.SdkContext;
import com.bytedance.sdk.component.cache.policy.CachePolicy;
import com.bytedance.sdk.component.event.report.EventReporter;

import java.util.Queue;

public class ConfigFilter extends FilterBase<CacheItem> {

    public ConfigFilter(CachePolicy policy, Queue<String> cache, SdkContext context) {
        super(policy, cache, Base64DecoderKt.decodeAndDecrypt(new byte[]{}, 7), context);
    }

    /**
     * 接受对应状态的请求
     * 
     * @param values 待过滤元素
     * @return 是否接受
     */
    @Override
    public boolean accept(CacheItem values) {
        // The decision rests entirely on EventReporter, so changing which items pass means
        // changing that check.
        return EventReporter.isPendingStatus(values);
    }
}
