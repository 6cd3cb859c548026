package app.lifecycle.scope;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;

import app.navigation.model.DeepLinkRoute;
import app.navigation.model.RouteRegistry;

import java.util.Collections;
import java.util.UUID;

/**
 * A navigation request for a page uri: the route the router tables give for it makes the page, which the
 * callback receives. A uri no route names navigates nowhere and the callback is not called.
 */
public class AdRequest {
    @NonNull
    public final Uri uri;
    @NonNull
    public final String requestId = UUID.randomUUID().toString();
    public LifecycleOwner owner;
    /** The kind of route the request is for (the route's kind once found). */
    public int adType;

    public AdRequest(@NonNull Uri uri) {
        this.uri = uri;
    }

    public void navigate(Context context, NavigationCallback callback) {
        DeepLinkRoute route = RouteRegistry.findByUri(uri.toString());
        if (route == null || route.targetClass == null) {
            return;
        }
        adType = route.kind;
        RequestBuilder result = new RequestBuilder(this, Collections.singletonList(this), 0, callback);
        Object page = route.componentFactory != null ? route.componentFactory.create(context) : null;
        if (page instanceof Fragment) {
            result.fragment = (Fragment) page;
        }
        // Finishing the request hands the result to the callback.
        LifecycleRequestRegistry.onRequestFinished(this, "complete");
    }
}
