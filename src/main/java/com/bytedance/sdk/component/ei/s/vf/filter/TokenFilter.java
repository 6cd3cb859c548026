/*
 * A cache filter that passes the policy, queue, a decoded string and the context to FilterBase,
 * and accepts only items that EventReporter says are in the completed state.
 */
package com.bytedance.sdk.component.ei.s.vf.filter;

import com.text.codec.decoder.StringDecoder;
import com.bytedance.sdk.component.event.api.CacheItem;
import com.bytedance.sdk.component.event.api.SdkContext;
import com.bytedance.sdk.component.cache.policy.CachePolicy;
import com.bytedance.sdk.component.event.report.EventReporter;

import java.util.Queue;

public class TokenFilter extends FilterBase<CacheItem> {

    public TokenFilter(CachePolicy mPolicy, Queue<String> caches, SdkContext context) {
        super(mPolicy, caches, StringDecoder.decodeAndDecrypt(new byte[]{}, 174), context);
    }

    /**
     * Same check as LogFilter, so the two filters accept exactly the same items.
     */
    @Override
    public boolean accept(CacheItem values) {
        // 接受对应状态的请求
        return EventReporter.isCompletedState(values);
    }
}
