package com.bytedance.sdk.component.adexpress.template.manager;

import android.content.Context;
import android.os.Handler;

import com.bytedance.sdk.component.adexpress.template.model.TemplateBundle;

/**
 * Holds the host's template provider: the context, the handler UI work is posted to and the template bundle
 * the host's settings carry.
 */
public class TemplateManager {

    public interface Provider {
        Context getContext();

        Handler getHandler();

        TemplateBundle getTemplateBundle();
    }

    private static final TemplateManager INSTANCE = new TemplateManager();

    private volatile Provider provider;

    public static TemplateManager getInstance() {
        return INSTANCE;
    }

    public Provider getProvider() {
        return provider;
    }

    public void setProvider(Provider provider) {
        this.provider = provider;
    }
}
