/*
 * A BaseConfig subclass whose constructor only runs the base setup.
 */
package com.evnovo;

import com.web.config.BaseConfig;

import java.util.LinkedHashMap;

public final class ConfigHolder extends BaseConfig {

    public ConfigHolder() {
        super();
        new LinkedHashMap<String, String>();
    }
}
