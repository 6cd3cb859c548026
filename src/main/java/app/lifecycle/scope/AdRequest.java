/*
 * One routing request built from a uri, with an id made from a process-wide counter and the
 * creation time. navigate looks the uri up in RouteRegistry. An activity route starts an Intent
 * carrying the extras inherited from BaseBuilder, while a fragment or view route makes the
 * component and stores it on a RequestBuilder result. Every path ends by reporting the request to
 * LifecycleRequestRegistry as complete or not_found.
 */
package app.lifecycle.scope;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.core.cache.ReflectUtils;
import app.navigation.model.DeepLinkRoute;
import app.navigation.model.RouteRegistry;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A request for the route its uri names: {@link #navigate} finds the route in {@link RouteRegistry}, starts its
 * activity or makes its fragment or view, and ends the request, which tells the callback.
 */
public class AdRequest extends BaseBuilder<AdRequest> {

    public static final String RESULT_COMPLETE = "complete";
    public static final String RESULT_NOT_FOUND = "not_found";

    /**
     * Shared by all requests, so ids stay distinct even when two requests are made in the same
     * millisecond; the third request's id starts with "3_".
     */
    private static final AtomicInteger counter = new AtomicInteger();

    @NonNull
    public final Uri uri;
    @NonNull
    public final String requestId;
    /** The route asked for, as the logs show it. */
    @NonNull
    public final String adType;
    public LifecycleOwner owner;
    public Lifecycle lifecycle;

    public AdRequest(@NonNull Uri uri) {
        this.uri = uri;
        this.adType = uri.toString();
        this.requestId = counter.incrementAndGet() + "_" + System.currentTimeMillis();
    }

    public void navigate(Context context, NavigationCallback callback) {
        // The result is built before the lookup, and only the fragment and view branches fill it.
        RequestBuilder result = new RequestBuilder(this, Collections.singletonList(this), 0, callback);
        DeepLinkRoute route = RouteRegistry.findRoute(uri);
        // A missing route, or one without a target class, ends the request as not_found without
        // starting anything.
        if (route == null || route.targetClass == null) {
            LifecycleRequestRegistry.onRequestFinished(this, RESULT_NOT_FOUND);
            return;
        }
        // The route's factory makes the component when present; otherwise the fragment and view
        // branches fall back to reflection on the target class. The activity branch does not use
        // it.
        Object target = route.componentFactory != null ? route.componentFactory.create(context) : null;
        if (route.kind == RouteRegistry.ACTIVITY) {
            Intent intent = new Intent(context, route.targetClass);
            intent.putExtras(extras);
            // A context that is not an Activity has no task to start in, so the platform requires
            // NEW_TASK here.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } else if (route.kind == RouteRegistry.FRAGMENT) {
            Fragment fragment = (Fragment) (target != null ? target : ReflectUtils.newInstance(route.targetClass));
            // Arguments are set only on a real fragment, but the result stores the fragment even
            // when it is null.
            if (fragment != null) {
                fragment.setArguments(extras);
            }
            result.fragment = fragment;
        } else if (route.kind == RouteRegistry.VIEW) {
            result.view = (View) (target != null ? target : ReflectUtils.newInstance(route.targetClass, context));
        }
        // Reached for every found route, including a kind that matches none of the three branches.
        LifecycleRequestRegistry.onRequestFinished(this, RESULT_COMPLETE);
    }
}
