/*
 * A string config item with a required default; it adds nothing else.
 */
package com.kwad.sdk.core.config.item;

public class TextConfigItem extends StringConfigItem {

    public TextConfigItem(String key, String defaultValue) {
        super(key, defaultValue);
    }
}
