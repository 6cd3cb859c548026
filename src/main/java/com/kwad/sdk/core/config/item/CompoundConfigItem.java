package com.kwad.sdk.core.config.item;

/**
 * A JSON config item built with a null key and null default.
 */
public class CompoundConfigItem extends JsonConfigItem {

    public CompoundConfigItem() {
        super(null, null);
    }
}
