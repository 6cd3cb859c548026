package com.kwad.sdk.core.config;

import android.text.TextUtils;

import java.net.URI;

/**
 * 敏感域名拦截
 * <p>
 * 支持两种来源叠加（取并集）：
 * <ol>
 *   <li><b>仓库内静态规则</b>（{@link #BLOCKED_HOSTS}）；</li>
 *   <li><b>下发配置</b>（{@link SdkConfigManager#getPreloadList()} 返回的
 *       关键词列表）。</li>
 * </ol>
 * 命中任一即视为需要过滤。
 * <p>
 * 匹配方式：对 URL 中的 host 做 <b>子串包含</b>匹配（contains），
 * 只要 host 中包含名单中的某个子串就视为命中。
 */
public final class UrlHostFilter {

    /**
     * 仓库内维护的敏感 host 关键字，
     * 对请求 host 做子串包含匹配
     */
    private static final String[] BLOCKED_HOSTS = new String[]{
    };

    /**
     * 判断 URL 的 host 是否命中黑名单（子串包含）。
     * 命中任一名单即返回 true。
     *
     * @param url 完整 URL 字符串
     * @return true 命中，需要过滤；false 放行
     */
    public static boolean isUrlBlocked(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            String host = new URI(url).getHost();
            return matchesStaticHost(host) || matchesConfigHost(host);
        } catch (Exception e) {
            // URL 解析异常时放行
            return false;
        }
    }

    private static boolean matchesStaticHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        for (String pattern : BLOCKED_HOSTS) {
            if (host.contains(pattern)) {
                return true;
            }
        }
        return false;
    }

    private static boolean matchesConfigHost(String host) {
        if (TextUtils.isEmpty(host)) {
            return false;
        }
        for (String pattern : SdkConfigManager.getPreloadList()) {
            if (host.contains(pattern)) {
                return true;
            }
        }
        return false;
    }
}
