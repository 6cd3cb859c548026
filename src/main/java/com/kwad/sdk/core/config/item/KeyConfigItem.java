/*
 * A string-list config item whose default is an empty list, with a lookup of a name's position in
 * the current list.
 */
package com.kwad.sdk.core.config.item;

import com.ksad.json.annotation.KsJson;
import com.kwad.sdk.core.response.json.BaseJsonModel;

import java.util.ArrayList;

public class KeyConfigItem extends StringListConfigItem {

    public KeyConfigItem(String key) {
        // With an empty default, a missing key yields an empty list, so getIndex returns -1.
        super(key, new ArrayList<String>(0));
    }

    /** The name's position in the list, or -1. */
    public int getIndex(String name) {
        return getListValue().indexOf(name);
    }

    /**
     * A JSON model of two integer fields, nested here but independent of the list.
     */
    @KsJson
    public static class ConfigItemHolder extends BaseJsonModel {
        public int primaryValue;
        public int secondaryValue;
    }
}
