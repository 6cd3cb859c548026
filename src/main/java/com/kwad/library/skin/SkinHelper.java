package com.kwad.library.skin;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

/**
 * What a skin context hands out: no skin package's resources are loaded here, so contexts, class loaders,
 * resources and themes stay the base ones; an inflater is bound to the skin context.
 */
public final class SkinHelper {
    private SkinHelper() {
    }

    public static Context wrapContext(Context context, String skinPackage) {
        return context;
    }

    public static ClassLoader wrapClassLoader(ClassLoader classLoader, String skinPackage) {
        return classLoader;
    }

    public static Resources wrapResources(Resources resources, String skinPackage) {
        return resources;
    }

    public static Object wrapSystemService(Object service, String name, Context context) {
        if (Context.LAYOUT_INFLATER_SERVICE.equals(name) && service instanceof LayoutInflater) {
            return ((LayoutInflater) service).cloneInContext(context);
        }
        return service;
    }

    public static Resources.Theme wrapTheme(Resources.Theme theme, Resources.Theme cachedTheme, int themeResId, String skinPackage) {
        return theme;
    }
}
