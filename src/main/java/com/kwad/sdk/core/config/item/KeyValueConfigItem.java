/*
 * Only holds Entry, a JSON model pairing a string key with a string value.
 */
package com.kwad.sdk.core.config.item;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

public class KeyValueConfigItem {

    @KsJson
    public static class Entry extends BaseJsonModel {
        public String key;
        public String value;
    }
}
