package com.web.config;

// Base of the app's config holders
public class BaseConfig {
    public BaseConfig() {
    }
}
