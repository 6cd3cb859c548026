package com.kwad.sdk.core.config.item;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

public class KeyConfigItem {

    @KsJson
    public static class ConfigItemHolder extends BaseJsonModel {
        public int primaryValue;
        public int secondaryValue;
    }
}
