package com.kwad.sdk.core.config.item;

/**
 * A JSON config item built with a null key and null default.
 */
public class CompositeConfigItem extends JsonConfigItem {

    public CompositeConfigItem() {
        super(null, null);
    }
}
