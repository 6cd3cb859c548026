/*
 * An object config item with a null default, so absent keys give null.
 */
package com.kwad.sdk.core.config.item;

public class GenericConfigItem<T> extends ObjectConfigItem<T> {

    public GenericConfigItem(String key) {
        super(key, null);
    }
}
