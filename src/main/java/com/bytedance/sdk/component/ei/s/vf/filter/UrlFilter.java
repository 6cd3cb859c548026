/*
 * A cache filter that passes the policy, queue, a decoded string and the context to FilterBase,
 * and accepts only items that EventReporter says are in the error state.
 */
package com.bytedance.sdk.component.ei.s.vf.filter;

import com.text.codec.decoder.StringDecoder;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.SdkContext;
import com.bytedance.sdk.component.cache.policy.CachePolicy;
import com.bytedance.sdk.component.event.report.EventReporter;

import java.util.Queue;

public class UrlFilter extends FilterBase<CacheItem> {

    public UrlFilter(CachePolicy mPolicy, Queue<String> caches, SdkContext context) {
        super(mPolicy, caches, StringDecoder.decodeAndDecrypt(new byte[]{}, 67), context);
    }

    /**
     * The decision rests entirely on EventReporter, so changing which items pass means changing
     * that check.
     */
    @Override
    public boolean accept(CacheItem values) {
        // 接受对应状态的请求
        return EventReporter.isErrorState(values);
    }
}
