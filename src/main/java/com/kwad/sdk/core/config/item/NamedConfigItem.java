/*
 * Keeps a JSON object setting whose default is an empty object and answers integer lookups by
 * name.
 */
package com.kwad.sdk.core.config.item;

import org.json.JSONObject;

/**
 * A JSON object of named numbers.
 */
public class NamedConfigItem extends JsonConfigItem {

    public NamedConfigItem(String key) {
        super(key, new JSONObject());
    }

    public Integer getValue(String name) {
        JSONObject value = getValue();
        // An absent name gives null, so a stored 0 stays distinct from a missing entry. A
        // non-numeric value gives 0 through optInt.
        return value != null && value.has(name) ? value.optInt(name) : null;
    }
}
