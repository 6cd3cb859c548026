/*
 * Turns a cached ad's JSON into a ParseResult whose AdResponse3 holds that one ad.
 */
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.core.settings.AdInfo4;
import com.bytedance.sdk.openadsdk.core.settings.AdResponse3;

import org.json.JSONObject;

import java.util.Collections;

// Reads back an ad answer the splash caches kept (AdResponse3.getJson: its ad's JSON)
public class AdResponseParser {
    /**
     * One shared instance; each parse builds its own result.
     */
    public static final AdResponseParser INSTANCE = new AdResponseParser();

    public ParseResult parse(JSONObject json) {
        return ParseResult.parse(json);
    }

    public static class ParseResult {
        public AdResponse3 adResponse;

        public static ParseResult parse(JSONObject json) {
            ParseResult result = new ParseResult();
            AdInfo4 ad = AdInfoParser.parse(json);
            // AdInfoParser gives null only for null JSON; then adResponse stays null, so callers
            // must check it before use.
            if (ad != null) {
                result.adResponse = new AdResponse3(Collections.singletonList(ad));
            }
            return result;
        }
    }
}
