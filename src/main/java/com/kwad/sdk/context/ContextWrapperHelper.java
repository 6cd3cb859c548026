package com.kwad.sdk.context;

import android.content.Context;

import com.kwad.sdk.service.ServiceProvider;
import com.kwad.sdk.service.api.AppContextService;

/**
 * The SDK's own context wrapping, used when the host enables it: a wrapped context is a {@link DelegateContext}.
 */
public final class ContextWrapperHelper {
    private ContextWrapperHelper() {
    }

    public static boolean isEnabled() {
        AppContextService service = ServiceProvider.get(AppContextService.class);
        return service != null && service.isContextWrapEnabled();
    }

    public static Context getAppContext(Context context) {
        Context unwrapped = unwrapContextIfNeed(context);
        return unwrapped.getApplicationContext() != null ? unwrapped.getApplicationContext() : unwrapped;
    }

    /** The SDK's plugin resources are those of the host here, so a context is used as it is. */
    public static Context wrapContextIfNeed(Context context) {
        return context;
    }

    public static Context unwrapContextIfNeed(Context context) {
        while (context instanceof DelegateContext) {
            context = ((DelegateContext) context).getDelegatedContext();
        }
        return context;
    }
}
