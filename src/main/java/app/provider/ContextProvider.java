package app.provider;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;

/** The app-wide objects the start-up provides: application, context and the shared Gson. */
public interface ContextProvider {
    Application getApplication();

    Context getContext();

    Gson getGson();
}
