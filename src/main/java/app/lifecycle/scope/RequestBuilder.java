/*
 * Carries the view, fragment and delay settings for an AdRequest; constructing it creates the
 * registry bound to the request, the runner collection, this builder and the callback.
 */
package app.lifecycle.scope;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.util.Collection;

/**
 * 对 {@link AdRequest} 的配置器。
 * 构造时为请求创建对应的 {@link LifecycleRequestRegistry}。
 */
public class RequestBuilder extends BaseBuilder<RequestBuilder> {

     public LifecycleRequestRegistry controller;

     public View view;
     public Fragment fragment;

     /**
      * Delay in milliseconds, 200 unless changed.
      */
     public int delayMillis = 200;

    public RequestBuilder(@NonNull AdRequest request,
                          @NonNull Collection<AdRequest> runnerRegistry, int position,
                          NavigationCallback callback) {
        this.controller = new LifecycleRequestRegistry(request, runnerRegistry, this, callback);
    }
}
