/*
 * A JSON-object config item built with a null key and null default.
 */
package com.kwad.sdk.core.config.item;

public class FixedConfigItem extends JsonConfigItem {

    public FixedConfigItem() {
        super(null, null);
    }
}
