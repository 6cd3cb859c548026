package com.kwad.sdk.mvp;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import app.lifecycle.context.ActivityFinder;

/**
 * One piece of a screen's logic over its view tree. A screen builds a tree of presenters, creates it over its root
 * view (each presenter finds its views), binds it to the screen's shared context (each presenter starts its work),
 * then unbinds and destroys it; children follow their parent in that order.
 */
public class Presenter {
    private final List<Presenter> mChildren = new ArrayList<>();
    private View mRootView;
    private Object mCallerContext;
    private boolean mCreated;

    public final void addPresenter(Presenter presenter) {
        mChildren.add(presenter);
        if (mCreated) {
            presenter.create(mRootView);
        }
    }

    public final void create(View rootView) {
        mRootView = rootView;
        mCreated = true;
        onCreate();
        for (Presenter child : mChildren) {
            child.create(rootView);
        }
    }

    public final void bind(Object callerContext) {
        mCallerContext = callerContext;
        onBind();
        for (Presenter child : mChildren) {
            child.bind(callerContext);
        }
    }

    public final void unbind() {
        for (Presenter child : mChildren) {
            child.unbind();
        }
        onUnbind();
    }

    public final void destroy() {
        for (Presenter child : mChildren) {
            child.destroy();
        }
        onDestroy();
        mCreated = false;
    }

    public void onCreate() {
    }

    public void onBind() {
    }

    public void onUnbind() {
    }

    public void onDestroy() {
    }

    public View getRootView() {
        return mRootView;
    }

    public Object getCallerContext() {
        return mCallerContext;
    }

    public Context getContext() {
        return mRootView == null ? null : mRootView.getContext();
    }

    @Nullable
    public Activity getActivity() {
        Context context = getContext();
        return context == null ? null : ActivityFinder.INSTANCE.findActivity(context);
    }

    public View findViewById(int id) {
        return mRootView == null ? null : mRootView.findViewById(id);
    }
}
