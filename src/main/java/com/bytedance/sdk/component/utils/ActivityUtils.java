package com.bytedance.sdk.component.utils;

import android.app.Activity;
import android.view.View;

import app.lifecycle.context.ActivityFinder;

/**
 * Finds the activity a view is shown in, through its context's wrappers.
 */
public class ActivityUtils {

    public static Activity getActivity(View view) {
        return view == null ? null : ActivityFinder.INSTANCE.findActivity(view.getContext());
    }
}
