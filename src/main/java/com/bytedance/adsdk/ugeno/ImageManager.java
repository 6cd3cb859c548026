package com.bytedance.adsdk.ugeno;

import com.bytedance.adsdk.ugeno.animation.delegate.DelegateFactory;
import com.bytedance.adsdk.ugeno.expr.FunctionRegistry;

/**
 * What the host app supplies to template rendering: the image loader, the click delegate factory and the
 * expression functions.
 */
public class ImageManager {

    private static final ImageManager INSTANCE = new ImageManager();

    private volatile ImageLoader loader;
    private volatile DelegateFactory delegateFactory;
    private volatile FunctionRegistry functionRegistry;

    public static ImageManager getInstance() {
        return INSTANCE;
    }

    public ImageLoader getLoader() {
        return loader;
    }

    public DelegateFactory getDelegateFactory() {
        return delegateFactory;
    }

    public FunctionRegistry getFunctionRegistry() {
        return functionRegistry;
    }
}
