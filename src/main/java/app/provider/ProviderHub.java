/*
 * Implements ContextProvider by forwarding application and context to an AppProvider that the
 * Builder must be given. Gson comes from appProvider.createGson on the first getGson and is reused
 * after; synchronization keeps concurrent first calls from creating two.
 */
package app.provider;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

/** Builds the app's {@link ContextProvider} from its {@link AppProvider}. */
public final class ProviderHub implements ContextProvider {
    private final AppProvider appProvider;
    private Gson gson;

    /**
     * Private, so instances come only from Builder.build.
     */
    private ProviderHub(AppProvider appProvider) {
        this.appProvider = appProvider;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public Application getApplication() {
        return appProvider.getApplication();
    }

    @Override
    public Context getContext() {
        return appProvider.getContext();
    }

    @Override
    public synchronized Gson getGson() {
        if (gson == null) {
            gson = appProvider.createGson();
        }
        return gson;
    }

    public static final class Builder {
        private AppProvider appProvider;

        public Builder appProvider(AppProvider appProvider) {
            this.appProvider = appProvider;
            return this;
        }

        public ContextProvider build() {
            // Failing here exposes a missing provider at build time rather than at the first
            // getter.
            if (appProvider == null) {
                throw new IllegalStateException("appProvider not set");
            }
            return new ProviderHub(appProvider);
        }
    }
}
